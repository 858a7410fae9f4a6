/*
 * Wraps the amenities layout, whose root is itself the FlexboxLayout that holds the amenities.
 * bind makes no child lookups, so it cannot fail for a missing id, only for a null or wrongly
 * typed root.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.newtravel.R;

public final class LayoutHotelAmenitiesViewBinding implements ViewBinding {
  @NonNull
  public final FlexboxLayout rootView;

  @NonNull
  public final FlexboxLayout amenitiesLayout;

  private LayoutHotelAmenitiesViewBinding(@NonNull FlexboxLayout rootView,
      @NonNull FlexboxLayout amenitiesLayout) {
    this.rootView = rootView;
    this.amenitiesLayout = amenitiesLayout;
  }

  @Override
  @NonNull
  public FlexboxLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHotelAmenitiesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_hotel_amenities_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHotelAmenitiesViewBinding bind(@NonNull View rootView) {
    // Casting null would not throw and would leave both fields null, so this check stops a null
    // root before any binding is built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // amenitiesLayout and rootView end up as the same object; a root that is not a FlexboxLayout
    // throws ClassCastException here.
    FlexboxLayout amenitiesLayout = (FlexboxLayout) rootView;

    return new LayoutHotelAmenitiesViewBinding((FlexboxLayout) rootView, amenitiesLayout);
  }
}
