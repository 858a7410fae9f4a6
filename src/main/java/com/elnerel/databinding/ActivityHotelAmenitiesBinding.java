/*
 * Binds the activity_hotel_amenities layout, whose root is a LinearLayout, to an app bar, a
 * HotelAmenitiesView and a toolbar. Both inflate overloads inflate the layout and pass its root to
 * bind. bind looks up each view under the root and throws a NullPointerException naming the first
 * missing id, so the private constructor only receives a complete set.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.accommodation.details.hotelDetails.view.HotelAmenitiesView;
import com.google.android.material.appbar.AppBarLayout;
import com.newtravel.R;

public final class ActivityHotelAmenitiesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final HotelAmenitiesView hotelAmenitiesView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityHotelAmenitiesBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull HotelAmenitiesView hotelAmenitiesView,
      @NonNull Toolbar toolbar) {
    this.rootLayout = rootView;
    this.appBarLayout = appBarLayout;
    this.hotelAmenitiesView = hotelAmenitiesView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityHotelAmenitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHotelAmenitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching by hand below keeps bind working on the
    // layout's own root.
    View root = inflater.inflate(R.layout.activity_hotel_amenities, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHotelAmenitiesBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block to the throw, with id still set to the
    // missing view's id.
    missingId: {
      // The id here is appbarLayout, while the field it fills is named appBarLayout.
      id = R.id.appbarLayout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.hotelAmenitiesView;
      HotelAmenitiesView hotelAmenitiesView = ViewBindings.findChildViewById(rootView, id);
      if (hotelAmenitiesView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityHotelAmenitiesBinding((LinearLayout) rootView, appbarLayout,
          hotelAmenitiesView, toolbar);
    }
    // For example, with hotelAmenitiesView absent, id is R.id.hotelAmenitiesView and its full
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
