/*
 * Binds the stay price layout, rooted at a RelativeLayout, to its price text views, info icon,
 * containers and star rating. One child is an included layout, exposed as a nested
 * LayoutTamaraOptionsVerticalViewBinding rather than as a view. inflate creates the layout against
 * parent, optionally attaches it, and passes the root to bind. bind looks up each ID in order,
 * builds the nested binding as soon as its container is found, and either returns the full binding
 * or throws, naming the first missing ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.stay.view.ApartmentRatingView;
import com.newtravel.R;

public final class LayoutStayPriceViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivInfoPrice;

  @NonNull
  public final LinearLayout llPriceContainerView;

  @NonNull
  public final LinearLayout llRateView;

  /**
   * Holds a binding object rather than a View. Callers reach the included layout's views through
   * this object, which bind builds from the view found under R.id.llTamaraContainer.
   */
  @NonNull
  public final LayoutTamaraOptionsVerticalViewBinding llTamaraContainer;

  @NonNull
  public final ApartmentRatingView rbApartmentStars;

  @NonNull
  public final TextView tvLowestPrice;

  @NonNull
  public final TextView tvNightPrice;

  @NonNull
  public final TextView tvNightPriceFor;

  @NonNull
  public final TextView tvPriceBeforeDiscount;

  @NonNull
  public final TextView tvTotalPrice;

  /**
   * Takes the nested binding rather than the raw container view, so the container view itself is
   * not kept in a field here.
   */
  private LayoutStayPriceViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivInfoPrice, @NonNull LinearLayout llPriceContainerView,
      @NonNull LinearLayout llRateView, @NonNull LayoutTamaraOptionsVerticalViewBinding llTamaraContainer,
      @NonNull ApartmentRatingView rbApartmentStars, @NonNull TextView tvLowestPrice,
      @NonNull TextView tvNightPrice, @NonNull TextView tvNightPriceFor,
      @NonNull TextView tvPriceBeforeDiscount, @NonNull TextView tvTotalPrice) {
    this.rootView = rootView;
    this.ivInfoPrice = ivInfoPrice;
    this.llPriceContainerView = llPriceContainerView;
    this.llRateView = llRateView;
    this.llTamaraContainer = llTamaraContainer;
    this.rbApartmentStars = rbApartmentStars;
    this.tvLowestPrice = tvLowestPrice;
    this.tvNightPrice = tvNightPrice;
    this.tvNightPriceFor = tvNightPriceFor;
    this.tvPriceBeforeDiscount = tvPriceBeforeDiscount;
    this.tvTotalPrice = tvTotalPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStayPriceViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the price view, which bind casts to
    // RelativeLayout. Adding it to parent is left to attachToParent.
    View root = inflater.inflate(R.layout.layout_stay_price_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStayPriceViewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.ivInfoPrice;
      ImageView ivInfoPrice = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoPrice == null) {
        break missingId;
      }

      id = R.id.llPriceContainerView;
      LinearLayout llPriceContainerView = ViewBindings.findChildViewById(rootView, id);
      if (llPriceContainerView == null) {
        break missingId;
      }

      id = R.id.llRateView;
      LinearLayout llRateView = ViewBindings.findChildViewById(rootView, id);
      if (llRateView == null) {
        break missingId;
      }

      // Found as a plain View, because only the nested bind call needs it and that call decides
      // how to treat it.
      id = R.id.llTamaraContainer;
      View llTamaraContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTamaraContainer == null) {
        break missingId;
      }
      // Runs right after the container is found and before the later lookups. If this call throws,
      // it does so ahead of any later missing ID, and the NullPointerException path below does not
      // run for it.
      LayoutTamaraOptionsVerticalViewBinding llTamaraContainerBinding = LayoutTamaraOptionsVerticalViewBinding.bind(llTamaraContainer);

      // From this step on, id is reassigned, so a later break reports the later ID rather than
      // llTamaraContainer.
      id = R.id.rbApartmentStars;
      ApartmentRatingView rbApartmentStars = ViewBindings.findChildViewById(rootView, id);
      if (rbApartmentStars == null) {
        break missingId;
      }

      id = R.id.tvLowestPrice;
      TextView tvLowestPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvLowestPrice == null) {
        break missingId;
      }

      id = R.id.tvNightPrice;
      TextView tvNightPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvNightPrice == null) {
        break missingId;
      }

      id = R.id.tvNightPriceFor;
      TextView tvNightPriceFor = ViewBindings.findChildViewById(rootView, id);
      if (tvNightPriceFor == null) {
        break missingId;
      }

      id = R.id.tvPriceBeforeDiscount;
      TextView tvPriceBeforeDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceBeforeDiscount == null) {
        break missingId;
      }

      id = R.id.tvTotalPrice;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      // The root cast happens only after all ten lookups and the nested bind have succeeded.
      return new LayoutStayPriceViewBinding((RelativeLayout) rootView, ivInfoPrice,
          llPriceContainerView, llRateView, llTamaraContainerBinding, rbApartmentStars, tvLowestPrice,
          tvNightPrice, tvNightPriceFor, tvPriceBeforeDiscount, tvTotalPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
