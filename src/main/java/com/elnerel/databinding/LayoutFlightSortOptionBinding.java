/*
 * Binds one sort option row whose LinearLayout root holds a check icon, a radio button and a
 * label. inflate builds the row and hands it to bind. bind finds those three children by id,
 * reuses the root itself as the container, and passes them to the private constructor. The first
 * child that cannot be found stops binding with a NullPointerException naming its id.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

public final class LayoutFlightSortOptionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView checkedIcon;

  /**
   * The same object as rootView; bind passes the cast root for both.
   */
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextView sortOptionText;

  /**
   * Parameters arrive in bind's order: the root, ivChecked, the root again, radioButton and
   * tvOptionSort.
   */
  private LayoutFlightSortOptionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivChecked, @NonNull LinearLayout layoutContainer,
      @NonNull RadioButton radioButton, @NonNull TextView tvOptionSort) {
    this.rootView = rootView;
    this.checkedIcon = ivChecked;
    this.containerLayout = layoutContainer;
    this.radioButton = radioButton;
    this.sortOptionText = tvOptionSort;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFlightSortOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_flight_sort_option, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFlightSortOptionBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      // Checked in the order ivChecked, radioButton, tvOptionSort; the first absent one is the id
      // reported.
      id = R.id.ivChecked;
      ImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      // No lookup happens here, because the container is the root itself, so it cannot be missing
      // and id is left unchanged. A root that is not a LinearLayout throws ClassCastException at
      // this line, before radioButton and tvOptionSort are checked.
      LinearLayout layoutContainer = (LinearLayout) rootView;

      id = R.id.radioButton;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.tvOptionSort;
      TextView tvOptionSort = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionSort == null) {
        break missingId;
      }

      return new LayoutFlightSortOptionBinding((LinearLayout) rootView, ivChecked,
          layoutContainer, radioButton, tvOptionSort);
    }
    // id holds the value from the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
