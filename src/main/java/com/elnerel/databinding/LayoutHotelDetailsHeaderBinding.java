/*
 * Exposes the views of layout_hotel_details_header as typed fields. inflate builds the view tree
 * and hands its root to bind. bind looks up each required child by id and returns a binding
 * holding those views, or throws naming the first id it could not find. A binding keeps no state
 * beyond these final view references.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.accommodation.details.hotelDetails.view.HotelDetailsEditSearch;
import com.elnerel.accommodation.details.hotelDetails.view.HotelDetailsReviews;
import com.newtravel.R;

public final class LayoutHotelDetailsHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final HotelDetailsEditSearch HotelDetailsEditSearchView;

  @NonNull
  public final ComposeView gallery;

  @NonNull
  public final HotelDetailsReviews reviews;

  /**
   * Same object as rootView, because bind passes the root, cast to LinearLayout, for both
   * parameters.
   */
  @NonNull
  public final LinearLayout root;

  private LayoutHotelDetailsHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull HotelDetailsEditSearch HotelDetailsEditSearchView, @NonNull ComposeView gallery,
      @NonNull HotelDetailsReviews hotelDetailsReviewsView, @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.HotelDetailsEditSearchView = HotelDetailsEditSearchView;
    this.gallery = gallery;
    // The field is named reviews, but bind finds this view under the id hotelDetailsReviewsView,
    // so search the layout by that id.
    this.reviews = hotelDetailsReviewsView;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHotelDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns this layout's own root for bind, while parent can
    // still supply layout params. When attachToParent is true, parent must not be null or the
    // addView call below throws.
    View root = inflater.inflate(R.layout.layout_hotel_details_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHotelDetailsHeaderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can name it.
    int id;
    // A break leaves the labeled block and skips the return, so the code after the block runs only
    // when a lookup returned null. The checks run in this order, so HotelDetailsEditSearchView is
    // reported before gallery when both are absent.
    missingId: {
      id = R.id.HotelDetailsEditSearchView;
      HotelDetailsEditSearch HotelDetailsEditSearchView = ViewBindings.findChildViewById(rootView, id);
      if (HotelDetailsEditSearchView == null) {
        break missingId;
      }

      id = R.id.gallery;
      ComposeView gallery = ViewBindings.findChildViewById(rootView, id);
      if (gallery == null) {
        break missingId;
      }

      id = R.id.hotelDetailsReviewsView;
      HotelDetailsReviews hotelDetailsReviewsView = ViewBindings.findChildViewById(rootView, id);
      if (hotelDetailsReviewsView == null) {
        break missingId;
      }

      LinearLayout root = (LinearLayout) rootView;

      return new LayoutHotelDetailsHeaderBinding((LinearLayout) rootView,
          HotelDetailsEditSearchView, gallery, hotelDetailsReviewsView, root);
    }
    // getResourceName turns the int id into its full resource name, so the message identifies the
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
