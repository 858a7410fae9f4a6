/*
 * Gives typed access to the main search calendar layout: a check-in group and a check-out group
 * with their label and date texts, an icon container, a remove icon, a separator and an
 * add-arrival-date text. Callers use inflate, which inflates the layout detached and optionally
 * adds it to a parent, or call bind directly on a root that is already inflated. Both paths end in
 * bind, which looks up each required child by id and passes them all to the private constructor.
 * Every field is final, so a binding describes exactly one inflated tree.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

public final class LayoutMainSearchCalendarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout checkInLayout;

  /**
   * Looked up under R.id.checkoutLayout, with a lower-case o, so the field name and the id differ
   * in case.
   */
  @NonNull
  public final LinearLayout checkOutLayout;

  @NonNull
  public final FrameLayout iconLayout;

  @NonNull
  public final ImageView removeCheckOutDateIcon;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView tvAddArrivalDate;

  /**
   * Filled from R.id.tvCheckInDate. The other three check-in and check-out texts follow the same
   * pattern: a tv-prefixed id is stored in a field ending in Text.
   */
  @NonNull
  public final TextView checkInDateText;

  @NonNull
  public final TextView checkInLabelText;

  @NonNull
  public final TextView checkOutDateText;

  @NonNull
  public final TextView checkOutLabelText;

  private LayoutMainSearchCalendarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout checkInLayout, @NonNull LinearLayout checkOutLayout,
      @NonNull FrameLayout iconLayout, @NonNull ImageView removeCheckOutDateIcon,
      @NonNull View separator, @NonNull TextView tvAddArrivalDate, @NonNull TextView tvCheckInDate,
      @NonNull TextView tvCheckInLabel, @NonNull TextView tvCheckOutDate,
      @NonNull TextView tvCheckOutLabel) {
    this.rootView = rootView;
    this.checkInLayout = checkInLayout;
    this.checkOutLayout = checkOutLayout;
    this.iconLayout = iconLayout;
    this.removeCheckOutDateIcon = removeCheckOutDateIcon;
    this.separator = separator;
    this.tvAddArrivalDate = tvAddArrivalDate;
    this.checkInDateText = tvCheckInDate;
    this.checkInLabelText = tvCheckInLabel;
    this.checkOutDateText = tvCheckOutDate;
    this.checkOutLabelText = tvCheckOutLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainSearchCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false even when attachToParent is true, so the inflater returns the
    // layout's own root rather than the parent. The addView below does the attaching, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_main_search_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainSearchCalendarBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id set for the error below.
    int id;
    // Lookups run in a fixed order and stop at the first null, so only one missing view is ever
    // reported. For example, if both tvCheckInLabel and tvCheckOutDate were absent, id would hold
    // R.id.tvCheckInLabel.
    missingId: {
      id = R.id.checkInLayout;
      LinearLayout checkInLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkInLayout == null) {
        break missingId;
      }

      id = R.id.checkoutLayout;
      LinearLayout checkOutLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkOutLayout == null) {
        break missingId;
      }

      id = R.id.iconLayout;
      FrameLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.ivRemoveCheckOutDate;
      ImageView removeCheckOutDateIcon = ViewBindings.findChildViewById(rootView, id);
      if (removeCheckOutDateIcon == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tvAddArrivalDate;
      TextView tvAddArrivalDate = ViewBindings.findChildViewById(rootView, id);
      if (tvAddArrivalDate == null) {
        break missingId;
      }

      id = R.id.tvCheckInDate;
      TextView tvCheckInDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckInDate == null) {
        break missingId;
      }

      id = R.id.tvCheckInLabel;
      TextView tvCheckInLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckInLabel == null) {
        break missingId;
      }

      id = R.id.tvCheckOutDate;
      TextView tvCheckOutDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckOutDate == null) {
        break missingId;
      }

      id = R.id.tvCheckOutLabel;
      TextView tvCheckOutLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckOutLabel == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose top element is another type fails here
      // with a ClassCastException. The arguments must follow the constructor's order, because
      // neighbouring TextViews would still compile if swapped.
      return new LayoutMainSearchCalendarBinding((LinearLayout) rootView, checkInLayout,
          checkOutLayout, iconLayout, removeCheckOutDateIcon, separator, tvAddArrivalDate,
          tvCheckInDate, tvCheckInLabel, tvCheckOutDate, tvCheckOutLabel);
    }
    // getResourceName turns the int id into its package:type/entry form, so the message ends in
    // something like id/checkoutLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
