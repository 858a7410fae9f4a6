/*
 * Exposes the views of layout_hotel_details_reviews, whose root is a MaterialCardView, as typed
 * fields, including four nested bindings. bind looks up each child by id. For four of them it
 * passes the found view to another binding class's bind, so the result holds bindings as well as
 * views. A missing id at this level stops the lookups and throws an exception with that id's name.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.newtravel.R;

public final class LayoutHotelDetailsReviewsBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  /**
   * Same object as rootView, because bind assigns the cast root to both.
   */
  @NonNull
  public final MaterialCardView cardView;

  /**
   * styleTagLayout and recommendationTagLayout are two separate TagviewBinding instances, each
   * bound to its own view, with the ids llStyleHotel and llTagHotel.
   */
  @NonNull
  public final TagviewBinding styleTagLayout;

  @NonNull
  public final TagviewBinding recommendationTagLayout;

  @NonNull
  public final LinearLayout tagsLayout;

  @NonNull
  public final LayoutPriceGuaranteeHotelBinding priceGuaranteeLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvSlogan;

  @NonNull
  public final TextView tvCurrentViews;

  @NonNull
  public final HotelReviewsViewBinding ratingsLayout;

  /**
   * The parameters carry the layout ids, while some fields are renamed: llTagsView becomes
   * tagsLayout, tvViewsCount becomes tvCurrentViews and viewHotelRating becomes ratingsLayout.
   */
  private LayoutHotelDetailsReviewsBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardView, @NonNull TagviewBinding llStyleHotel,
      @NonNull TagviewBinding llTagHotel, @NonNull LinearLayout llTagsView,
      @NonNull LayoutPriceGuaranteeHotelBinding priceGuarantee, @NonNull ProgressBar progressBar,
      @NonNull TextView tvSlogan, @NonNull TextView tvViewsCount,
      @NonNull HotelReviewsViewBinding viewHotelRating) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.styleTagLayout = llStyleHotel;
    this.recommendationTagLayout = llTagHotel;
    this.tagsLayout = llTagsView;
    this.priceGuaranteeLayout = priceGuarantee;
    this.progressBar = progressBar;
    this.tvSlogan = tvSlogan;
    this.tvCurrentViews = tvViewsCount;
    this.ratingsLayout = viewHotelRating;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHotelDetailsReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so bind gets the MaterialCardView root. An attachToParent of
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_hotel_details_reviews, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHotelDetailsReviewsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can name it.
    int id;
    missingId: {
      // The root cast comes before any lookup and is not covered by the missing-id path. A root
      // that is not a MaterialCardView throws ClassCastException before any id is checked.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.llStyleHotel;
      // This view is found as a plain View because it is only handed to TagviewBinding.bind.
      View llStyleHotel = ViewBindings.findChildViewById(rootView, id);
      if (llStyleHotel == null) {
        break missingId;
      }
      // Exceptions from a nested bind are not caught here, so they leave this method directly
      // instead of going through the missing-id message below.
      TagviewBinding binding_llStyleHotel = TagviewBinding.bind(llStyleHotel);

      id = R.id.llTagHotel;
      View llTagHotel = ViewBindings.findChildViewById(rootView, id);
      if (llTagHotel == null) {
        break missingId;
      }
      TagviewBinding binding_llTagHotel = TagviewBinding.bind(llTagHotel);

      id = R.id.llTagsView;
      LinearLayout llTagsView = ViewBindings.findChildViewById(rootView, id);
      if (llTagsView == null) {
        break missingId;
      }

      id = R.id.priceGuarantee;
      View priceGuarantee = ViewBindings.findChildViewById(rootView, id);
      if (priceGuarantee == null) {
        break missingId;
      }
      LayoutPriceGuaranteeHotelBinding binding_priceGuarantee = LayoutPriceGuaranteeHotelBinding.bind(priceGuarantee);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvSlogan;
      TextView tvSlogan = ViewBindings.findChildViewById(rootView, id);
      if (tvSlogan == null) {
        break missingId;
      }

      id = R.id.tvViewsCount;
      TextView tvViewsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvViewsCount == null) {
        break missingId;
      }

      // This is the last lookup. Its view is wrapped by HotelReviewsViewBinding.bind and stored in
      // the ratingsLayout field.
      id = R.id.viewHotelRating;
      View viewHotelRating = ViewBindings.findChildViewById(rootView, id);
      if (viewHotelRating == null) {
        break missingId;
      }
      HotelReviewsViewBinding binding_viewHotelRating = HotelReviewsViewBinding.bind(viewHotelRating);

      return new LayoutHotelDetailsReviewsBinding((MaterialCardView) rootView, cardView,
          binding_llStyleHotel, binding_llTagHotel, llTagsView, binding_priceGuarantee, progressBar,
          tvSlogan, tvViewsCount, binding_viewHotelRating);
    }
    // id is the last value assigned before the break, so the message names the lookup at this
    // level that returned null, never an id inside a nested binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
