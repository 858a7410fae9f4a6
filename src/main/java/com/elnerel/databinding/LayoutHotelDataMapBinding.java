/*
 * Binds the hotel layout used with a map: a LinearLayout root holding a card with the hotel image,
 * name, address, stars, price, discount, tags, reviews, loyalty and installment views, plus an
 * expand icon, a Compose host for map filter options and a total-hotels text. bind finds each view
 * by id under the root in a fixed order. The price, reviews and tags includes are wrapped in
 * nested bindings from their own bind methods. inflate creates the views and delegates to bind, so
 * both paths share one set of checks.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.accommodation.views.LoyaltyHotelView;
import com.elnerel.common.views.TamaraOptionsHotelView;
import com.google.android.material.imageview.ShapeableImageView;
import com.newtravel.R;

public final class LayoutHotelDataMapBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CardView cardMain;

  @NonNull
  public final ImageView expand;

  @NonNull
  public final TamaraOptionsHotelView installmentOptions;

  /**
   * Found under id ivHotelImage.
   */
  @NonNull
  public final ShapeableImageView hotelImage;

  /**
   * Despite the ll prefix in its id, this container is a RelativeLayout, and the lookup below is
   * typed to match.
   */
  @NonNull
  public final RelativeLayout llHotelContainer;

  @NonNull
  public final LinearLayout loyalityAndInstallmentContainer;

  @NonNull
  public final LoyaltyHotelView loyaltyView;

  /**
   * A ComposeView whose content comes from Compose code through setContent; bind only locates the
   * view and does not set any content.
   */
  @NonNull
  public final ComposeView mapFilterOptions;

  @NonNull
  public final LayoutHotelPriceBinding priceLayout;

  @NonNull
  public final AppCompatRatingBar rbHotelStars;

  /**
   * Nested binding made from the view with id reviewsContainer, which differs from the
   * reviewReviewLayout id used by the non-map hotel layout.
   */
  @NonNull
  public final ReviewCountsLayoutBinding reviewsLayout;

  /**
   * Nested binding made from the view with id tagsContainer.
   */
  @NonNull
  public final HotelTagsLayoutBinding tagsLayout;

  @NonNull
  public final TextView totalHotels;

  /**
   * This field and the three after it come from ids with a tv prefix: tvDiscountAmount,
   * tvHotelAddress, tvHotelName and tvOtherViewers.
   */
  @NonNull
  public final TextView discountAmount;

  @NonNull
  public final TextView hotelAddress;

  @NonNull
  public final TextView hotelName;

  @NonNull
  public final TextView otherViewers;

  /**
   * Private, so a binding exists only once bind has found every view. Several parameters are named
   * after layout ids and are stored under shorter field names.
   */
  private LayoutHotelDataMapBinding(@NonNull LinearLayout rootView, @NonNull CardView cardMain,
      @NonNull ImageView expand, @NonNull TamaraOptionsHotelView installmentOptions,
      @NonNull ShapeableImageView ivHotelImage, @NonNull RelativeLayout llHotelContainer,
      @NonNull LinearLayout loyalityAndInstallmentContainer, @NonNull LoyaltyHotelView loyaltyView,
      @NonNull ComposeView mapFilterOptions, @NonNull LayoutHotelPriceBinding priceLayout,
      @NonNull AppCompatRatingBar rbHotelStars,
      @NonNull ReviewCountsLayoutBinding reviewsContainer,
      @NonNull HotelTagsLayoutBinding tagsContainer, @NonNull TextView totalHotels,
      @NonNull TextView tvDiscountAmount, @NonNull TextView tvHotelAddress,
      @NonNull TextView tvHotelName, @NonNull TextView tvOtherViewers) {
    this.rootView = rootView;
    this.cardMain = cardMain;
    this.expand = expand;
    this.installmentOptions = installmentOptions;
    this.hotelImage = ivHotelImage;
    this.llHotelContainer = llHotelContainer;
    this.loyalityAndInstallmentContainer = loyalityAndInstallmentContainer;
    this.loyaltyView = loyaltyView;
    this.mapFilterOptions = mapFilterOptions;
    this.priceLayout = priceLayout;
    this.rbHotelStars = rbHotelStars;
    this.reviewsLayout = reviewsContainer;
    this.tagsLayout = tagsContainer;
    this.totalHotels = totalHotels;
    this.discountAmount = tvDiscountAmount;
    this.hotelAddress = tvHotelAddress;
    this.hotelName = tvHotelName;
    this.otherViewers = tvOtherViewers;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHotelDataMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the root gets layout params that fit it. Attaching is done by hand
    // with addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_hotel_data_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHotelDataMapBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a miss reports which one is absent.
    int id;
    // Lookups stop at the first null, so the error names the earliest missing id in this order,
    // not every absent view.
    missingId: {
      id = R.id.cardMain;
      // The card here is a plain CardView, unlike the MaterialCardView in the list layout, so the
      // lookup is typed to match.
      CardView cardMain = ViewBindings.findChildViewById(rootView, id);
      if (cardMain == null) {
        break missingId;
      }

      id = R.id.expand;
      ImageView expand = ViewBindings.findChildViewById(rootView, id);
      if (expand == null) {
        break missingId;
      }

      id = R.id.installmentOptions;
      TamaraOptionsHotelView installmentOptions = ViewBindings.findChildViewById(rootView, id);
      if (installmentOptions == null) {
        break missingId;
      }

      id = R.id.ivHotelImage;
      ShapeableImageView ivHotelImage = ViewBindings.findChildViewById(rootView, id);
      if (ivHotelImage == null) {
        break missingId;
      }

      id = R.id.llHotelContainer;
      RelativeLayout llHotelContainer = ViewBindings.findChildViewById(rootView, id);
      if (llHotelContainer == null) {
        break missingId;
      }

      id = R.id.loyalityAndInstallmentContainer;
      LinearLayout loyalityAndInstallmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (loyalityAndInstallmentContainer == null) {
        break missingId;
      }

      id = R.id.loyaltyView;
      LoyaltyHotelView loyaltyView = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyView == null) {
        break missingId;
      }

      id = R.id.mapFilterOptions;
      ComposeView mapFilterOptions = ViewBindings.findChildViewById(rootView, id);
      if (mapFilterOptions == null) {
        break missingId;
      }

      id = R.id.priceLayout;
      View priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }
      // A failure inside the nested bind is raised here, before rbHotelStars and the later ids are
      // looked up.
      LayoutHotelPriceBinding binding_priceLayout = LayoutHotelPriceBinding.bind(priceLayout);

      id = R.id.rbHotelStars;
      AppCompatRatingBar rbHotelStars = ViewBindings.findChildViewById(rootView, id);
      if (rbHotelStars == null) {
        break missingId;
      }

      id = R.id.reviewsContainer;
      View reviewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (reviewsContainer == null) {
        break missingId;
      }
      // The id reviewsContainer is wrapped here and stored in the field reviewsLayout.
      ReviewCountsLayoutBinding binding_reviewsContainer = ReviewCountsLayoutBinding.bind(reviewsContainer);

      id = R.id.tagsContainer;
      View tagsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagsContainer == null) {
        break missingId;
      }
      // The id tagsContainer is wrapped here and stored in the field tagsLayout.
      HotelTagsLayoutBinding binding_tagsContainer = HotelTagsLayoutBinding.bind(tagsContainer);

      // totalHotels is the one text view in this layout with no tv prefix in its id.
      id = R.id.totalHotels;
      TextView totalHotels = ViewBindings.findChildViewById(rootView, id);
      if (totalHotels == null) {
        break missingId;
      }

      id = R.id.tvDiscountAmount;
      TextView tvDiscountAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountAmount == null) {
        break missingId;
      }

      id = R.id.tvHotelAddress;
      TextView tvHotelAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvHotelAddress == null) {
        break missingId;
      }

      id = R.id.tvHotelName;
      TextView tvHotelName = ViewBindings.findChildViewById(rootView, id);
      if (tvHotelName == null) {
        break missingId;
      }

      id = R.id.tvOtherViewers;
      TextView tvOtherViewers = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherViewers == null) {
        break missingId;
      }

      // The order must match the constructor exactly. Five TextViews sit next to each other at the
      // end, so swapping two would compile and bind the wrong text. The cast needs a LinearLayout
      // root.
      return new LayoutHotelDataMapBinding((LinearLayout) rootView, cardMain, expand,
          installmentOptions, ivHotelImage, llHotelContainer, loyalityAndInstallmentContainer,
          loyaltyView, mapFilterOptions, binding_priceLayout, rbHotelStars, binding_reviewsContainer,
          binding_tagsContainer, totalHotels, tvDiscountAmount, tvHotelAddress, tvHotelName,
          tvOtherViewers);
    }
    // id is on the first missing view. For example, with cardMain found but expand absent, the
    // message ends in package:id/expand.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
