/*
 * Binds a stay card for a map view. It exposes the rating, details button, image container and
 * image, apartment container, a nested price binding, and address and name texts. inflate creates
 * the card and delegates to bind. bind resolves each child by id in a fixed order, wraps the price
 * layout in its own binding, and throws a NullPointerException naming the first id absent at this
 * level. The root must be a CardView for the final cast to succeed.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.stay.view.ApartmentRatingView;
import com.newtravel.R;

public final class LayoutStaysDataMapBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ApartmentRatingView arvStayStars;

  @NonNull
  public final Button btnViewStayDetails;

  @NonNull
  public final FrameLayout flImageContainer;

  @NonNull
  public final ImageView ivStayImage;

  @NonNull
  public final LinearLayout llApartmentContainer;

  @NonNull
  public final LayoutStaysPriceMapBinding mapPriceLayout;

  @NonNull
  public final TextView tvStayAddress;

  @NonNull
  public final TextView tvStayName;

  private LayoutStaysDataMapBinding(@NonNull CardView rootView,
      @NonNull ApartmentRatingView arvStayStars, @NonNull Button btnViewStayDetails,
      @NonNull FrameLayout flImageContainer, @NonNull ImageView ivStayImage,
      @NonNull LinearLayout llApartmentContainer, @NonNull LayoutStaysPriceMapBinding mapPriceLayout,
      @NonNull TextView tvStayAddress, @NonNull TextView tvStayName) {
    this.rootView = rootView;
    this.arvStayStars = arvStayStars;
    this.btnViewStayDetails = btnViewStayDetails;
    this.flImageContainer = flImageContainer;
    this.ivStayImage = ivStayImage;
    this.llApartmentContainer = llApartmentContainer;
    this.mapPriceLayout = mapPriceLayout;
    this.tvStayAddress = tvStayAddress;
    this.tvStayName = tvStayName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStaysDataMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.layout_stays_data_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStaysDataMapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order. The first null breaks out with id still naming it, so later
      // views are never searched.
      id = R.id.arvStayStars;
      ApartmentRatingView arvStayStars = ViewBindings.findChildViewById(rootView, id);
      if (arvStayStars == null) {
        break missingId;
      }

      id = R.id.btnViewStayDetails;
      Button btnViewStayDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnViewStayDetails == null) {
        break missingId;
      }

      id = R.id.flImageContainer;
      FrameLayout flImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (flImageContainer == null) {
        break missingId;
      }

      // flImageContainer and ivStayImage are each searched from the root, so each lookup succeeds
      // wherever that view sits below the root.
      id = R.id.ivStayImage;
      ImageView ivStayImage = ViewBindings.findChildViewById(rootView, id);
      if (ivStayImage == null) {
        break missingId;
      }

      id = R.id.llApartmentContainer;
      LinearLayout llApartmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (llApartmentContainer == null) {
        break missingId;
      }

      // The price area is found as a plain View because LayoutStaysPriceMapBinding.bind resolves
      // the views inside it.
      id = R.id.mapPriceLayout;
      View mapPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapPriceLayout == null) {
        break missingId;
      }
      // This nested bind runs before tvStayAddress and tvStayName are checked. A failure inside
      // the price layout is therefore reported, under an inner id, even if those later views are
      // also missing.
      LayoutStaysPriceMapBinding binding = LayoutStaysPriceMapBinding.bind(mapPriceLayout);

      id = R.id.tvStayAddress;
      TextView tvStayAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvStayAddress == null) {
        break missingId;
      }

      id = R.id.tvStayName;
      TextView tvStayName = ViewBindings.findChildViewById(rootView, id);
      if (tvStayName == null) {
        break missingId;
      }

      // The nested price binding is stored in the mapPriceLayout field. The root is cast to
      // CardView, so another root type throws ClassCastException here.
      return new LayoutStaysDataMapBinding((CardView) rootView, arvStayStars, btnViewStayDetails,
          flImageContainer, ivStayImage, llApartmentContainer, binding, tvStayAddress, tvStayName);
    }
    // Reached only through a break, with id set to the top-level lookup that returned null; errors
    // from the nested price binding never arrive here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
