/*
 * Wraps the amenities layout, whose root is itself the FlexboxLayout that holds the amenity items,
 * so both fields point at one object.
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

public final class LayoutStayDetailsAmenitiesBinding implements ViewBinding {
  @NonNull
  public final FlexboxLayout rootView;

  @NonNull
  public final FlexboxLayout amenitiesLayout;

  private LayoutStayDetailsAmenitiesBinding(@NonNull FlexboxLayout rootView,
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
  public static LayoutStayDetailsAmenitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_stay_details_amenities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStayDetailsAmenitiesBinding bind(@NonNull View rootView) {
    // The explicit check fails fast with a NullPointerException naming the argument, since the
    // annotation alone does not stop a null at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens here: the root is cast, so a root that is not a FlexboxLayout throws
    // ClassCastException, and amenitiesLayout is the same object as rootView.
    FlexboxLayout amenitiesLayout = (FlexboxLayout) rootView;

    return new LayoutStayDetailsAmenitiesBinding((FlexboxLayout) rootView, amenitiesLayout);
  }
}
