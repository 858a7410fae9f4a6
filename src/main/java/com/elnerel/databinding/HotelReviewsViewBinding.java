/*
 * Binds the views of a ratings layout rooted in a LinearLayout: a card container, a title, four
 * rating TextViews, three rate layouts, three logo ImageViews and two separator views. bind
 * resolves each view by id in a fixed order and passes them all to the private constructor. If any
 * id is not found, it throws with the name of the first absent one. There is no inflate method, so
 * callers must pass a view tree that is already inflated, and getRoot returns that tree's root.
 */
package com.elnerel.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.newtravel.R;

/**
 * Some constructor parameters are stored under other field names, such as cardMainReview into
 * reviewsContainer, so a field cannot always be found by searching for its layout id.
 */
public final class HotelReviewsViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialCardView reviewsContainer;

  @NonNull
  public final LinearLayout ownRateLayout;

  @NonNull
  public final LinearLayout bookingRateLayout;

  @NonNull
  public final LinearLayout googleRateLayout;

  @NonNull
  public final TextView ownRateText;

  @NonNull
  public final TextView tvBookingRating;

  @NonNull
  public final TextView tvGoogleRating;

  @NonNull
  public final TextView titleText;

  /**
   * Typed as plain View, so callers get only View methods such as visibility changes on the
   * separators without a cast.
   */
  @NonNull
  public final View bookingSeparator;

  @NonNull
  public final View googleSeparator;

  @NonNull
  public final TextView tvTripAdvisorRating;

  @NonNull
  public final ImageView googleLogo;

  @NonNull
  public final ImageView bookingLogo;

  @NonNull
  public final ImageView tripAdvisorLogo;

  /**
   * Parameters are positional, and the four TextView and three ImageView parameters come in runs,
   * so reordering the arguments in bind would still compile but wire texts or logos to the wrong
   * fields.
   */
  private HotelReviewsViewBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cardMainReview, @NonNull LinearLayout ownRateLayout,
      @NonNull LinearLayout bookingRateLayout, @NonNull LinearLayout googleRateLayout,
      @NonNull TextView ownRateText, @NonNull TextView bookingRateText,
      @NonNull TextView googleRateText, @NonNull TextView titleText, @NonNull View bookingSeparator,
      @NonNull View googleSeparator, @NonNull TextView tvTripAdvisorRating,
      @NonNull ImageView googleLogo, @NonNull ImageView bookingLogo,
      @NonNull ImageView tripAdvisorLogo) {
    this.rootView = rootView;
    this.reviewsContainer = cardMainReview;
    this.ownRateLayout = ownRateLayout;
    this.bookingRateLayout = bookingRateLayout;
    this.googleRateLayout = googleRateLayout;
    this.ownRateText = ownRateText;
    this.tvBookingRating = bookingRateText;
    this.tvGoogleRating = googleRateText;
    this.titleText = titleText;
    this.bookingSeparator = bookingSeparator;
    this.googleSeparator = googleSeparator;
    this.tvTripAdvisorRating = tvTripAdvisorRating;
    this.googleLogo = googleLogo;
    this.bookingLogo = bookingLogo;
    this.tripAdvisorLogo = tripAdvisorLogo;
  }

  /**
   * Returns the LinearLayout root given to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Unlike the card-rooted bindings, this method does not cast the root before the lookups, so a
   * root of the wrong type passes every lookup and only then fails with ClassCastException.
   */
  @NonNull
  public static HotelReviewsViewBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it names the view that was missing.
    int id;
    // Any null lookup leaves this block for the throw below; the return inside runs only when all
    // fourteen views are found.
    missingId: {
      id = R.id.cardMainReview;
      MaterialCardView cardMainReview = ViewBindings.findChildViewById(rootView, id);
      if (cardMainReview == null) {
        break missingId;
      }

      id = R.id.llAlmtarRate;
      LinearLayout ownRateLayout = ViewBindings.findChildViewById(rootView, id);
      if (ownRateLayout == null) {
        break missingId;
      }

      id = R.id.lltvBookingViewRate;
      LinearLayout bookingRateLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookingRateLayout == null) {
        break missingId;
      }

      id = R.id.lltvGoogleViewRate;
      LinearLayout googleRateLayout = ViewBindings.findChildViewById(rootView, id);
      if (googleRateLayout == null) {
        break missingId;
      }

      id = R.id.tvAlmatarRate;
      TextView ownRateText = ViewBindings.findChildViewById(rootView, id);
      if (ownRateText == null) {
        break missingId;
      }

      id = R.id.tvBookingRate;
      TextView bookingRateText = ViewBindings.findChildViewById(rootView, id);
      if (bookingRateText == null) {
        break missingId;
      }

      id = R.id.tvGoogleViewRate;
      TextView googleRateText = ViewBindings.findChildViewById(rootView, id);
      if (googleRateText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.vBookingSeparator;
      View bookingSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bookingSeparator == null) {
        break missingId;
      }

      id = R.id.vGoogleSeparator;
      View googleSeparator = ViewBindings.findChildViewById(rootView, id);
      if (googleSeparator == null) {
        break missingId;
      }

      // The rating text and the three logos are checked after the separators, so a missing logo is
      // reported only when every earlier id was found.
      id = R.id.tvTripAdvisorRating;
      TextView tvTripAdvisorRating = ViewBindings.findChildViewById(rootView, id);
      if (tvTripAdvisorRating == null) {
        break missingId;
      }

      id = R.id.googleLogo;
      ImageView googleLogo = ViewBindings.findChildViewById(rootView, id);
      if (googleLogo == null) {
        break missingId;
      }

      id = R.id.bookingLogo;
      ImageView bookingLogo = ViewBindings.findChildViewById(rootView, id);
      if (bookingLogo == null) {
        break missingId;
      }

      id = R.id.tripAdvisorLogo;
      ImageView tripAdvisorLogo = ViewBindings.findChildViewById(rootView, id);
      if (tripAdvisorLogo == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, the first point where its type is checked.
      return new HotelReviewsViewBinding((LinearLayout) rootView, cardMainReview, ownRateLayout,
          bookingRateLayout, googleRateLayout, ownRateText, bookingRateText, googleRateText,
          titleText, bookingSeparator, googleSeparator, tvTripAdvisorRating, googleLogo, bookingLogo,
          tripAdvisorLogo);
    }
    // Example: if cardMainReview and a logo are both missing, the first lookup breaks at once, so
    // the message names only cardMainReview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
