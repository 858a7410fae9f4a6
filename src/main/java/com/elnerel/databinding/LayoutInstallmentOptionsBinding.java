/*
 * Binds an installment-options row: a LinearLayout root holding three provider icons. inflate
 * inflates detached, optionally adds the root to the parent, and passes it to bind. bind requires
 * all three icons, in order, and throws naming the first one it cannot find. The container field
 * is the same object as rootView.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

public final class LayoutInstallmentOptionsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView tabbyIcon;

  @NonNull
  public final ImageView tamamIcon;

  @NonNull
  public final ImageView tamaraIcon;

  @NonNull
  public final LinearLayout container;

  /**
   * The three ImageView parameters share a type, so their order here must match the call in bind;
   * a swap would compile and attach each field to the wrong icon.
   */
  private LayoutInstallmentOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView tabbyIcon, @NonNull ImageView tamamIcon, @NonNull ImageView tamaraIcon,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.tabbyIcon = tabbyIcon;
    this.tamamIcon = tamamIcon;
    this.tamaraIcon = tamaraIcon;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInstallmentOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the row itself; when attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_installment_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInstallmentOptionsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.ivTabbyInstallment;
      ImageView tabbyIcon = ViewBindings.findChildViewById(rootView, id);
      if (tabbyIcon == null) {
        break missingId;
      }

      id = R.id.ivTamamInstallment;
      ImageView tamamIcon = ViewBindings.findChildViewById(rootView, id);
      if (tamamIcon == null) {
        break missingId;
      }

      id = R.id.ivTamaraInstallment;
      ImageView tamaraIcon = ViewBindings.findChildViewById(rootView, id);
      if (tamaraIcon == null) {
        break missingId;
      }

      // The root is cast only after all three icons are found, so an absent icon is reported
      // before a wrong root type.
      LinearLayout container = (LinearLayout) rootView;

      return new LayoutInstallmentOptionsBinding((LinearLayout) rootView, tabbyIcon, tamamIcon,
          tamaraIcon, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
