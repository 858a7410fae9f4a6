/*
 * Binds a collapsed stay package summary: a rating view, a stay image, a search calendar view, and
 * reservation and name texts inside a root linear layout. Unlike the other bindings, it offers
 * only bind, so the caller must supply an already inflated root. bind looks up each child in order
 * and throws a NullPointerException naming the first id it cannot find. The root is also exposed a
 * second time as containerLayout.
 */
package com.elnerel.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.main.view.MainSearchCalender;
import com.elnerel.stay.view.ApartmentRatingView;
import com.google.android.material.imageview.ShapeableImageView;
import com.newtravel.R;

public final class LayoutStaysCollapsedPackageDetailsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ApartmentRatingView apartmentRatingView;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final ShapeableImageView ivStayImage;

  @NonNull
  public final MainSearchCalender mainSearchCalender;

  @NonNull
  public final TextView tvReservationDetails;

  @NonNull
  public final TextView tvStayName;

  private LayoutStaysCollapsedPackageDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ApartmentRatingView apartmentRatingView,
      @NonNull LinearLayout containerLayout, @NonNull ShapeableImageView ivStayImage,
      @NonNull MainSearchCalender mainSearchCalender,
      @NonNull TextView tvReservationDetails, @NonNull TextView tvStayName) {
    this.rootView = rootView;
    this.apartmentRatingView = apartmentRatingView;
    this.containerLayout = containerLayout;
    this.ivStayImage = ivStayImage;
    this.mainSearchCalender = mainSearchCalender;
    this.tvReservationDetails = tvReservationDetails;
    this.tvStayName = tvStayName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStaysCollapsedPackageDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The rating view is checked before the root is cast. A root lacking it throws the
      // NullPointerException even if the root is not a LinearLayout.
      id = R.id.apartmentRatingView;
      ApartmentRatingView apartmentRatingView = ViewBindings.findChildViewById(rootView, id);
      if (apartmentRatingView == null) {
        break missingId;
      }

      // containerLayout and rootView always refer to the same object. A root of another type
      // throws ClassCastException here, after the rating view check has passed.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = R.id.ivStayImage;
      ShapeableImageView ivStayImage = ViewBindings.findChildViewById(rootView, id);
      if (ivStayImage == null) {
        break missingId;
      }

      // The id and field keep the spelling mainSearchCalender, matching the MainSearchCalender
      // class name.
      id = R.id.mainSearchCalender;
      MainSearchCalender mainSearchCalender = ViewBindings.findChildViewById(rootView, id);
      if (mainSearchCalender == null) {
        break missingId;
      }

      id = R.id.tvReservationDetails;
      TextView tvReservationDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvReservationDetails == null) {
        break missingId;
      }

      id = R.id.tvStayName;
      TextView tvStayName = ViewBindings.findChildViewById(rootView, id);
      if (tvStayName == null) {
        break missingId;
      }

      // The root is cast a second time here for the rootView field; both casts yield the same
      // LinearLayout.
      return new LayoutStaysCollapsedPackageDetailsBinding((LinearLayout) rootView,
          apartmentRatingView, containerLayout, ivStayImage, mainSearchCalender,
          tvReservationDetails, tvStayName);
    }
    // Reached only through a break, with id holding the first lookup in the order above that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
