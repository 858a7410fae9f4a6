/*
 * Wraps the LinearLayout inflated from layout_collapsed_package_details and holds typed references
 * to its card, hotel image, calendar view, star rating bar and two text views. Callers get an
 * instance from inflate, which inflates the layout and then calls bind, or from bind on a view
 * tree that already exists. bind looks up each required child in a fixed order and builds the
 * instance only when all six are found. If one is missing, it throws with that view's resource
 * name.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.main.view.MainSearchCalender;
import com.newtravel.R;

public final class LayoutCollapsedPackageDetailsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView hotelImage;

  @NonNull
  public final MainSearchCalender mainSearchCalender;

  @NonNull
  public final AppCompatRatingBar hotelStars;

  @NonNull
  public final TextView hotelName;

  @NonNull
  public final TextView reservationDetails;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private LayoutCollapsedPackageDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull CardView card, @NonNull ImageView hotelImage,
      @NonNull MainSearchCalender mainSearchCalender, @NonNull AppCompatRatingBar hotelStars,
      @NonNull TextView hotelName, @NonNull TextView reservationDetails) {
    this.rootView = rootView;
    this.card = card;
    this.hotelImage = hotelImage;
    this.mainSearchCalender = mainSearchCalender;
    this.hotelStars = hotelStars;
    this.hotelName = hotelName;
    this.reservationDetails = reservationDetails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passing parent while inflating with attachToRoot false lets the inflater build layout params
   * from parent without adding the view. The view is added by hand afterwards only when
   * attachToParent is true, and that case needs a non-null parent.
   */
  @NonNull
  public static LayoutCollapsedPackageDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_collapsed_package_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCollapsedPackageDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when several views are missing.
      // For example, if both ivHotelImage and tvHotelName are absent, the block is left at
      // ivHotelImage and the message names package:id/ivHotelImage.
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.ivHotelImage;
      ImageView hotelImage = ViewBindings.findChildViewById(rootView, id);
      if (hotelImage == null) {
        break missingId;
      }

      id = R.id.mainSearchCalender;
      MainSearchCalender mainSearchCalender = ViewBindings.findChildViewById(rootView, id);
      if (mainSearchCalender == null) {
        break missingId;
      }

      id = R.id.rbHotelStars;
      AppCompatRatingBar hotelStars = ViewBindings.findChildViewById(rootView, id);
      if (hotelStars == null) {
        break missingId;
      }

      id = R.id.tvHotelName;
      TextView hotelName = ViewBindings.findChildViewById(rootView, id);
      if (hotelName == null) {
        break missingId;
      }

      id = R.id.tvReservationDetails;
      TextView reservationDetails = ViewBindings.findChildViewById(rootView, id);
      if (reservationDetails == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root passed in is not a LinearLayout.
      return new LayoutCollapsedPackageDetailsBinding((LinearLayout) rootView, card, hotelImage,
          mainSearchCalender, hotelStars, hotelName, reservationDetails);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
