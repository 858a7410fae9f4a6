/*
 * Binds one currency option row from layout_currency_option_view: a RelativeLayout root with a
 * checked icon, a flag image, a radio button, and text views for the currency code and name.
 * inflate inflates the row and calls bind. bind finds the five children in a fixed order and
 * builds the binding only when every one exists. A missing child ends the labeled block with id
 * left at that child's id, which goes into the exception message.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

public final class LayoutCurrencyOptionViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView checkedIcon;

  @NonNull
  public final ImageView flag;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextView code;

  @NonNull
  public final TextView name;

  private LayoutCurrencyOptionViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView checkedIcon, @NonNull ImageView flag, @NonNull RadioButton radioButton,
      @NonNull TextView code, @NonNull TextView name) {
    this.rootView = rootView;
    this.checkedIcon = checkedIcon;
    this.flag = flag;
    this.radioButton = radioButton;
    this.code = code;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCurrencyOptionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards gives the root parent's
    // layout params. If attachToParent is true and parent is null, the call fails at addView.
    View root = inflater.inflate(R.layout.layout_currency_option_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCurrencyOptionViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order is ivChecked, ivCurrencyFlag, radioButton, tvCurrencyCode, tvCurrencyName.
      // For example, with both the flag and the name missing, only ivCurrencyFlag is reported,
      // because the block is left at the first failure.
      id = R.id.ivChecked;
      ImageView checkedIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkedIcon == null) {
        break missingId;
      }

      id = R.id.ivCurrencyFlag;
      ImageView flag = ViewBindings.findChildViewById(rootView, id);
      if (flag == null) {
        break missingId;
      }

      id = R.id.radioButton;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.tvCurrencyCode;
      TextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.tvCurrencyName;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new LayoutCurrencyOptionViewBinding((RelativeLayout) rootView, checkedIcon, flag,
          radioButton, code, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
