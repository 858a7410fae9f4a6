/*
 * Binds the flight_layout_legs_card layout, a ConstraintLayout root holding a price frame, three
 * linear layouts, a loyalty view, a separator, two recycler views, an options view and six text
 * views. inflate creates the tree and calls bind. bind looks up fifteen children by id in a fixed
 * order and passes them to the private constructor. If any lookup fails, it throws naming the
 * first missing id. The root is exposed only through rootView and getRoot.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.accommodation.views.LoyaltyView;
import com.elnerel.common.views.TamaraOptionsView;
import com.newtravel.R;

public final class FlightLayoutLegsCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under the id of the same name, as are llContainer, llFlightsContainer, llPrice,
   * loyaltyView and both recycler views.
   */
  @NonNull
  public final FrameLayout PriceGroupingLayout;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llFlightsContainer;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final LoyaltyView loyaltyView;

  /**
   * Found under id rlSeparatorView.
   */
  @NonNull
  public final RelativeLayout separatorView;

  /**
   * bind sets no adapter or layout manager on this list or on rvFlightsContainerDeparture, so
   * callers must set both before either can show items.
   */
  @NonNull
  public final RecyclerView rvFlightsContainerArrival;

  @NonNull
  public final RecyclerView rvFlightsContainerDeparture;

  /**
   * The field name differs from its layout id; see bind for the id.
   */
  @NonNull
  public final TamaraOptionsView tamaraOptionsView;

  /**
   * Found under id tvFlightPrice, which is a different view from priceText (id tvPrice).
   */
  @NonNull
  public final TextView flightPriceText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView tvPriceBeforeDiscount;

  @NonNull
  public final TextView tvPriceGrouping;

  /**
   * Found under id tvPriceInSAR.
   */
  @NonNull
  public final TextView priceInSarText;

  @NonNull
  public final TextView tvTotal;

  /**
   * Six parameters are TextViews and two are RecyclerViews, so the argument order in bind is the
   * only thing keeping, for example, arrival and departure lists apart.
   */
  private FlightLayoutLegsCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout PriceGroupingLayout, @NonNull LinearLayout llContainer,
      @NonNull LinearLayout llFlightsContainer, @NonNull LinearLayout llPrice,
      @NonNull LoyaltyView loyaltyView, @NonNull RelativeLayout rlSeparatorView,
      @NonNull RecyclerView rvFlightsContainerArrival,
      @NonNull RecyclerView rvFlightsContainerDeparture, @NonNull TamaraOptionsView tamaraOptions,
      @NonNull TextView tvFlightPrice, @NonNull TextView tvPrice,
      @NonNull TextView tvPriceBeforeDiscount, @NonNull TextView tvPriceGrouping,
      @NonNull TextView tvPriceInSAR, @NonNull TextView tvTotal) {
    // Each assignment links a parameter to its public field; for example, tamaraOptions goes to
    // tamaraOptionsView and tvPriceInSAR to priceInSarText.
    this.rootView = rootView;
    this.PriceGroupingLayout = PriceGroupingLayout;
    this.llContainer = llContainer;
    this.llFlightsContainer = llFlightsContainer;
    this.llPrice = llPrice;
    this.loyaltyView = loyaltyView;
    this.separatorView = rlSeparatorView;
    this.rvFlightsContainerArrival = rvFlightsContainerArrival;
    this.rvFlightsContainerDeparture = rvFlightsContainerDeparture;
    this.tamaraOptionsView = tamaraOptions;
    this.flightPriceText = tvFlightPrice;
    this.priceText = tvPrice;
    this.tvPriceBeforeDiscount = tvPriceBeforeDiscount;
    this.tvPriceGrouping = tvPriceGrouping;
    this.priceInSarText = tvPriceInSAR;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightLayoutLegsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching the view. When attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.flight_layout_legs_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is checked by bind the same way whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static FlightLayoutLegsCardBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    // The first missing id in this order is the one reported.
    missingId: {
      id = R.id.PriceGroupingLayout;
      FrameLayout PriceGroupingLayout = ViewBindings.findChildViewById(rootView, id);
      if (PriceGroupingLayout == null) {
        break missingId;
      }

      id = R.id.llContainer;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.llFlightsContainer;
      LinearLayout llFlightsContainer = ViewBindings.findChildViewById(rootView, id);
      if (llFlightsContainer == null) {
        break missingId;
      }

      id = R.id.llPrice;
      LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.loyaltyView;
      LoyaltyView loyaltyView = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyView == null) {
        break missingId;
      }

      id = R.id.rlSeparatorView;
      RelativeLayout rlSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (rlSeparatorView == null) {
        break missingId;
      }

      // Arrival is checked before departure, so if both are missing, the arrival id is named.
      id = R.id.rvFlightsContainerArrival;
      RecyclerView rvFlightsContainerArrival = ViewBindings.findChildViewById(rootView, id);
      if (rvFlightsContainerArrival == null) {
        break missingId;
      }

      id = R.id.rvFlightsContainerDeparture;
      RecyclerView rvFlightsContainerDeparture = ViewBindings.findChildViewById(rootView, id);
      if (rvFlightsContainerDeparture == null) {
        break missingId;
      }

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

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // Root is cast here, after all lookups; a root that is not a ConstraintLayout throws
      // ClassCastException, not the missing-view error.
      return new FlightLayoutLegsCardBinding((ConstraintLayout) rootView, PriceGroupingLayout,
          llContainer, llFlightsContainer, llPrice, loyaltyView, rlSeparatorView,
          rvFlightsContainerArrival, rvFlightsContainerDeparture, tamaraOptions, tvFlightPrice,
          tvPrice, tvPriceBeforeDiscount, tvPriceGrouping, tvPriceInSAR, tvTotal);
    }
    // The failing id's resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
