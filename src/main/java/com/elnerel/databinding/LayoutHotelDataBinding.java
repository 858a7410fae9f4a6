/*
 * Binds the hotel data layout: a FrameLayout root around a card with the hotel image, name,
 * address, star rating, price, discount, tags, reviews, loyalty and installment views, and a heart
 * icon with its loading spinner. bind looks up each view by id under the root in one fixed
 * sequence. Four included sub-layouts (sold out, price, reviews, tags) are found as plain views
 * and handed to their own bind methods, so their children are reached through nested binding
 * objects. inflate builds the views and ends in bind, so both entry points run the same checks.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.accommodation.views.LoyaltyHotelView;
import com.elnerel.common.views.TamaraOptionsHotelView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.newtravel.R;

public final class LayoutHotelDataBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MaterialCardView cardMain;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final TamaraOptionsHotelView installmentOptions;

  @NonNull
  public final ImageView ivHeart;

  /**
   * Found under id ivHotelImage; the field name differs from the layout id.
   */
  @NonNull
  public final ShapeableImageView hotelImage;

  /**
   * Nested binding built by LayoutSoldOutBinding.bind from the view with id layoutSoldOut, so that
   * layout's children are reached through this object.
   */
  @NonNull
  public final LayoutSoldOutBinding soldOut;

  @NonNull
  public final LinearLayout loyalityAndInstallmentContainer;

  @NonNull
  public final LoyaltyHotelView loyaltyView;

  @NonNull
  public final ProgressBar pbHeartLoading;

  /**
   * Nested binding made from the view with id priceLayout, not the view itself.
   */
  @NonNull
  public final LayoutHotelPriceBinding priceLayout;

  /**
   * Found under id rbHotelStars.
   */
  @NonNull
  public final AppCompatRatingBar starsRating;

  /**
   * Nested binding made from the view with id reviewReviewLayout.
   */
  @NonNull
  public final ReviewCountsLayoutBinding reviewsLayout;

  @NonNull
  public final RelativeLayout rlHearLayout;

  @NonNull
  public final RelativeLayout rlInfo;

  /**
   * Nested binding made from the view with id tagsContainer.
   */
  @NonNull
  public final HotelTagsLayoutBinding tagsLayout;

  @NonNull
  public final TextView tvDiscountAmount;

  /**
   * Found under id tvHotelAddress, and hotelName below under tvHotelName.
   */
  @NonNull
  public final TextView hotelAddress;

  @NonNull
  public final TextView hotelName;

  @NonNull
  public final TextView tvOtherViewers;

  /**
   * Private, so instances come only from bind after every view has been checked for null.
   * Parameters carry the layout id names and are stored under the field names, which is why
   * several of them differ.
   */
  private LayoutHotelDataBinding(@NonNull FrameLayout rootView, @NonNull MaterialCardView cardMain,
      @NonNull LinearLayout header, @NonNull TamaraOptionsHotelView installmentOptions,
      @NonNull ImageView ivHeart, @NonNull ShapeableImageView ivHotelImage,
      @NonNull LayoutSoldOutBinding layoutSoldOut,
      @NonNull LinearLayout loyalityAndInstallmentContainer, @NonNull LoyaltyHotelView loyaltyView,
      @NonNull ProgressBar pbHeartLoading, @NonNull LayoutHotelPriceBinding priceLayout,
      @NonNull AppCompatRatingBar rbHotelStars,
      @NonNull ReviewCountsLayoutBinding reviewReviewLayout, @NonNull RelativeLayout rlHearLayout,
      @NonNull RelativeLayout rlInfo, @NonNull HotelTagsLayoutBinding tagsContainer,
      @NonNull TextView tvDiscountAmount, @NonNull TextView tvHotelAddress,
      @NonNull TextView tvHotelName, @NonNull TextView tvOtherViewers) {
    this.rootView = rootView;
    this.cardMain = cardMain;
    this.header = header;
    this.installmentOptions = installmentOptions;
    this.ivHeart = ivHeart;
    this.hotelImage = ivHotelImage;
    this.soldOut = layoutSoldOut;
    this.loyalityAndInstallmentContainer = loyalityAndInstallmentContainer;
    this.loyaltyView = loyaltyView;
    this.pbHeartLoading = pbHeartLoading;
    this.priceLayout = priceLayout;
    this.starsRating = rbHotelStars;
    this.reviewsLayout = reviewReviewLayout;
    this.rlHearLayout = rlHearLayout;
    this.rlInfo = rlInfo;
    this.tagsLayout = tagsContainer;
    this.tvDiscountAmount = tvDiscountAmount;
    this.hotelAddress = tvHotelAddress;
    this.hotelName = tvHotelName;
    this.tvOtherViewers = tvOtherViewers;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHotelDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout params that fit it. false keeps the inflater
    // from attaching, and the attach is done below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_hotel_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHotelDataBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a miss reports which one is absent.
    int id;
    // The first null lookup breaks out of this block, so only one missing view is reported even
    // when several are absent. Which one it is depends on the order of the steps below.
    missingId: {
      id = R.id.cardMain;
      MaterialCardView cardMain = ViewBindings.findChildViewById(rootView, id);
      if (cardMain == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.installmentOptions;
      TamaraOptionsHotelView installmentOptions = ViewBindings.findChildViewById(rootView, id);
      if (installmentOptions == null) {
        break missingId;
      }

      id = R.id.ivHeart;
      ImageView ivHeart = ViewBindings.findChildViewById(rootView, id);
      if (ivHeart == null) {
        break missingId;
      }

      id = R.id.ivHotelImage;
      ShapeableImageView ivHotelImage = ViewBindings.findChildViewById(rootView, id);
      if (ivHotelImage == null) {
        break missingId;
      }

      id = R.id.layoutSoldOut;
      View layoutSoldOut = ViewBindings.findChildViewById(rootView, id);
      if (layoutSoldOut == null) {
        break missingId;
      }
      // The nested bind runs mid-sequence, so any exception it raises for the sold-out layout
      // comes before later ids such as loyaltyView are checked.
      LayoutSoldOutBinding binding_layoutSoldOut = LayoutSoldOutBinding.bind(layoutSoldOut);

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

      id = R.id.pbHeartLoading;
      ProgressBar pbHeartLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbHeartLoading == null) {
        break missingId;
      }

      id = R.id.priceLayout;
      View priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }
      // Only the nested binding is kept; the raw priceLayout view is not stored in a field.
      LayoutHotelPriceBinding binding_priceLayout = LayoutHotelPriceBinding.bind(priceLayout);

      id = R.id.rbHotelStars;
      AppCompatRatingBar rbHotelStars = ViewBindings.findChildViewById(rootView, id);
      if (rbHotelStars == null) {
        break missingId;
      }

      id = R.id.reviewReviewLayout;
      View reviewReviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (reviewReviewLayout == null) {
        break missingId;
      }
      // The id is reviewReviewLayout, but the result is stored in the field reviewsLayout.
      ReviewCountsLayoutBinding binding_reviewReviewLayout = ReviewCountsLayoutBinding.bind(reviewReviewLayout);

      id = R.id.rlHearLayout;
      RelativeLayout rlHearLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlHearLayout == null) {
        break missingId;
      }

      id = R.id.rlInfo;
      RelativeLayout rlInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlInfo == null) {
        break missingId;
      }

      id = R.id.tagsContainer;
      View tagsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagsContainer == null) {
        break missingId;
      }
      // The id is tagsContainer, but the result is stored in the field tagsLayout.
      HotelTagsLayoutBinding binding_tagsContainer = HotelTagsLayoutBinding.bind(tagsContainer);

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

      // Last lookup; reaching the return below means all twenty references are non-null.
      id = R.id.tvOtherViewers;
      TextView tvOtherViewers = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherViewers == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Neighbours often share a type,
      // such as the four trailing TextViews and the two RelativeLayouts, so a swap would still
      // compile and bind the wrong views. The cast needs a FrameLayout root.
      return new LayoutHotelDataBinding((FrameLayout) rootView, cardMain, header,
          installmentOptions, ivHeart, ivHotelImage, binding_layoutSoldOut,
          loyalityAndInstallmentContainer, loyaltyView, pbHeartLoading, binding_priceLayout,
          rbHotelStars, binding_reviewReviewLayout, rlHearLayout, rlInfo, binding_tagsContainer,
          tvDiscountAmount, tvHotelAddress, tvHotelName, tvOtherViewers);
    }
    // id holds the first missing view. For example, if every view through pbHeartLoading is found
    // but priceLayout is not, the message ends in package:id/priceLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
