/*
 * Wraps a layout whose LinearLayout root is also exposed as llReview, plus two TextViews found by
 * id. bind is the only entry point. It throws a NullPointerException naming tvHotelRate or
 * tvHotelReViews, whichever is found missing first.
 */
package com.elnerel.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

public final class ReviewCountsLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llReview;

  @NonNull
  public final TextView hotelRate;

  @NonNull
  public final TextView hotelReviews;

  /**
   * container is the root itself and is stored as llReview; tvHotelReViews keeps its id spelling
   * in the parameter and becomes hotelReviews.
   */
  private ReviewCountsLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView tvHotelRate, @NonNull TextView tvHotelReViews) {
    this.rootView = rootView;
    this.llReview = container;
    this.hotelRate = tvHotelRate;
    this.hotelReviews = tvHotelReViews;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewCountsLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException even when both TextViews exist.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tvHotelRate;
      TextView tvHotelRate = ViewBindings.findChildViewById(rootView, id);
      if (tvHotelRate == null) {
        break missingId;
      }

      id = R.id.tvHotelReViews;
      TextView tvHotelReViews = ViewBindings.findChildViewById(rootView, id);
      if (tvHotelReViews == null) {
        break missingId;
      }

      return new ReviewCountsLayoutBinding((LinearLayout) rootView, container, tvHotelRate,
          tvHotelReViews);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
