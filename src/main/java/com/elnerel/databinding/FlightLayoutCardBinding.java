/*
 * Binds the flight_layout_card resource, rooted in a MaterialCardView, to sixteen typed children.
 * They cover price and seat labels, container layouts, a nested fare card, an image, and two
 * custom views for loyalty and payment options. inflate builds the tree and passes it to bind.
 * bind resolves each id in field order and throws a NullPointerException naming the first missing
 * view; otherwise it returns a binding whose final fields hold the root and all sixteen children.
 * Callers then read and update the card's widgets through those fields.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.accommodation.views.LoyaltyView;
import com.elnerel.common.views.TamaraOptionsView;
import com.google.android.material.card.MaterialCardView;
import com.newtravel.R;

public final class FlightLayoutCardBinding implements ViewBinding {
  /**
   * getRoot returns this card, which is distinct from the nested card in cvSelectedLegFare.
   */
  @NonNull
  public final MaterialCardView rootView;

  /**
   * Named exactly like its id, PriceGroupingLayout, including the leading capital.
   */
  @NonNull
  public final FrameLayout PriceGroupingLayout;

  /**
   * A second MaterialCardView below the root, found by id like the other children; it is not the
   * root itself.
   */
  @NonNull
  public final MaterialCardView cvSelectedLegFare;

  @NonNull
  public final ImageView ivUmrahIcon;

  @NonNull
  public final LinearLayout llFlightContent;

  @NonNull
  public final LinearLayout llFlightsContainer;

  @NonNull
  public final LinearLayout llPriceContainer;

  /**
   * The lookup result is assigned to this field's type. If the view with this id has another
   * class, the assignment in bind throws ClassCastException instead of returning null.
   */
  @NonNull
  public final LoyaltyView loyaltyView;

  @NonNull
  public final TamaraOptionsView tamaraOptions;

  @NonNull
  public final TextView tvFlightPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceBeforeDiscount;

  @NonNull
  public final TextView tvPriceGrouping;

  @NonNull
  public final TextView tvPriceInSAR;

  @NonNull
  public final TextView tvSeatsAvailable;

  @NonNull
  public final TextView tvSelectedLegFare;

  @NonNull
  public final TextView tvStartFromPrice;

  /**
   * Stores the arguments in the same order as the fields. Many trailing parameters are TextViews,
   * so swapping two in the call would still compile but would bind the wrong widgets.
   */
  private FlightLayoutCardBinding(@NonNull MaterialCardView rootView,
      @NonNull FrameLayout PriceGroupingLayout, @NonNull MaterialCardView cvSelectedLegFare,
      @NonNull ImageView ivUmrahIcon, @NonNull LinearLayout llFlightContent,
      @NonNull LinearLayout llFlightsContainer, @NonNull LinearLayout llPriceContainer,
      @NonNull LoyaltyView loyaltyView, @NonNull TamaraOptionsView tamaraOptions,
      @NonNull TextView tvFlightPrice, @NonNull TextView tvPrice,
      @NonNull TextView tvPriceBeforeDiscount, @NonNull TextView tvPriceGrouping,
      @NonNull TextView tvPriceInSAR, @NonNull TextView tvSeatsAvailable,
      @NonNull TextView tvSelectedLegFare, @NonNull TextView tvStartFromPrice) {
    this.rootView = rootView;
    this.PriceGroupingLayout = PriceGroupingLayout;
    this.cvSelectedLegFare = cvSelectedLegFare;
    this.ivUmrahIcon = ivUmrahIcon;
    this.llFlightContent = llFlightContent;
    this.llFlightsContainer = llFlightsContainer;
    this.llPriceContainer = llPriceContainer;
    this.loyaltyView = loyaltyView;
    this.tamaraOptions = tamaraOptions;
    this.tvFlightPrice = tvFlightPrice;
    this.tvPrice = tvPrice;
    this.tvPriceBeforeDiscount = tvPriceBeforeDiscount;
    this.tvPriceGrouping = tvPriceGrouping;
    this.tvPriceInSAR = tvPriceInSAR;
    this.tvSeatsAvailable = tvSeatsAvailable;
    this.tvSelectedLegFare = tvSelectedLegFare;
    this.tvStartFromPrice = tvStartFromPrice;
  }

  /**
   * Narrows the ViewBinding return type to MaterialCardView.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * The parent, if given, shapes the root's layout parameters. It must be non-null when
   * attachToParent is true, because the root is then added to it.
   */
  @NonNull
  public static FlightLayoutCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.flight_layout_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the sixteen child ids in field order. For example, if the layout lacked both tvPrice and
   * tvSeatsAvailable, the nine lookups through tvFlightPrice would succeed and the break at
   * tvPrice would leave id as R.id.tvPrice. The message would name tvPrice, and tvSeatsAvailable
   * would never be checked.
   */
  @NonNull
  public static FlightLayoutCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every break exits to the throw below; the block otherwise leaves only through its return.
    missingId: {
      id = R.id.PriceGroupingLayout;
      FrameLayout PriceGroupingLayout = ViewBindings.findChildViewById(rootView, id);
      if (PriceGroupingLayout == null) {
        break missingId;
      }

      id = R.id.cvSelectedLegFare;
      MaterialCardView cvSelectedLegFare = ViewBindings.findChildViewById(rootView, id);
      if (cvSelectedLegFare == null) {
        break missingId;
      }

      id = R.id.ivUmrahIcon;
      ImageView ivUmrahIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUmrahIcon == null) {
        break missingId;
      }

      id = R.id.llFlightContent;
      LinearLayout llFlightContent = ViewBindings.findChildViewById(rootView, id);
      if (llFlightContent == null) {
        break missingId;
      }

      id = R.id.llFlightsContainer;
      LinearLayout llFlightsContainer = ViewBindings.findChildViewById(rootView, id);
      if (llFlightsContainer == null) {
        break missingId;
      }

      id = R.id.llPriceContainer;
      LinearLayout llPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (llPriceContainer == null) {
        break missingId;
      }

      id = R.id.loyaltyView;
      LoyaltyView loyaltyView = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyView == null) {
        break missingId;
      }

      // Uses the same generic lookup as the plain widgets; the declared type on the left selects
      // the view class.
      id = R.id.tamaraOptions;
      TamaraOptionsView tamaraOptions = ViewBindings.findChildViewById(rootView, id);
      if (tamaraOptions == null) {
        break missingId;
      }

      id = R.id.tvFlightPrice;
      TextView tvFlightPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvFlightPrice == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvPriceBeforeDiscount;
      TextView tvPriceBeforeDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceBeforeDiscount == null) {
        break missingId;
      }

      id = R.id.tvPriceGrouping;
      TextView tvPriceGrouping = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceGrouping == null) {
        break missingId;
      }

      id = R.id.tvPriceInSAR;
      TextView tvPriceInSAR = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceInSAR == null) {
        break missingId;
      }

      id = R.id.tvSeatsAvailable;
      TextView tvSeatsAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvSeatsAvailable == null) {
        break missingId;
      }

      id = R.id.tvSelectedLegFare;
      TextView tvSelectedLegFare = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedLegFare == null) {
        break missingId;
      }

      id = R.id.tvStartFromPrice;
      TextView tvStartFromPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvStartFromPrice == null) {
        break missingId;
      }

      // The root cast comes last, so a missing child is reported before a wrong root type; a wrong
      // root type throws ClassCastException here.
      return new FlightLayoutCardBinding((MaterialCardView) rootView, PriceGroupingLayout,
          cvSelectedLegFare, ivUmrahIcon, llFlightContent, llFlightsContainer, llPriceContainer,
          loyaltyView, tamaraOptions, tvFlightPrice, tvPrice, tvPriceBeforeDiscount, tvPriceGrouping,
          tvPriceInSAR, tvSeatsAvailable, tvSelectedLegFare, tvStartFromPrice);
    }
    // getResourceName expands the int id to package:type/entry, so the message points at the exact
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
