/*
 * Holds typed references to the views of the flight_layout_from_to_grouping_leg layout: a CardView
 * root with three barriers, a guideline, a constraint container, a flight view, a stops view, an
 * icon and seven text views. inflate builds the view tree from the layout resource and hands it to
 * bind. bind looks up each required child by id in a fixed order. It then either passes every view
 * to the private constructor or throws, naming the first id it could not find. Every field is
 * final and points into the one tree returned by getRoot.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.flight.views.AirlineViewLeg;
import com.elnerel.flight.views.StopsView;
import com.newtravel.R;

/**
 * Instances come only from inflate or bind, since the constructor is private.
 */
public final class FlightLayoutFromToGroupingLegBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final Barrier bar0;

  @NonNull
  public final Barrier bar1;

  @NonNull
  public final Barrier bar2;

  /**
   * Same object as rootView, because bind passes the root cast to CardView for both.
   */
  @NonNull
  public final CardView cardView;

  /**
   * Found under id clContainer.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Guideline g1;

  /**
   * Found under id ivDirectFlight.
   */
  @NonNull
  public final ImageView directFlightIcon;

  /**
   * Found under id ivFlight.
   */
  @NonNull
  public final AirlineViewLeg flightView;

  /**
   * Found under id stopView.
   */
  @NonNull
  public final StopsView stopsView;

  @NonNull
  public final TextView tvAppliedCoupon;

  /**
   * Fields ending in Text are found under ids with a tv prefix; for example, arrivalTimeText comes
   * from tvArrivalTime.
   */
  @NonNull
  public final TextView arrivalTimeText;

  @NonNull
  public final TextView daysCountText;

  @NonNull
  public final TextView departureTimeText;

  @NonNull
  public final TextView tvSpecialOffer;

  @NonNull
  public final TextView stopAirportsText;

  @NonNull
  public final TextView totalTripTimeText;

  /**
   * Parameters keep the layout id names while fields use other names. Seven parameters are
   * TextViews, so swapping two in bind's call would compile and silently bind the wrong views.
   */
  private FlightLayoutFromToGroupingLegBinding(@NonNull CardView rootView, @NonNull Barrier bar0,
      @NonNull Barrier bar1, @NonNull Barrier bar2, @NonNull CardView lButton,
      @NonNull ConstraintLayout clContainer, @NonNull Guideline g1,
      @NonNull ImageView ivDirectFlight, @NonNull AirlineViewLeg ivFlight,
      @NonNull StopsView stopView, @NonNull TextView tvAppliedCoupon,
      @NonNull TextView tvArrivalTime, @NonNull TextView tvDaysCount,
      @NonNull TextView tvDepartureTime, @NonNull TextView tvSpecialOffer,
      @NonNull TextView tvStopAirports, @NonNull TextView tvTotalTripTime) {
    this.rootView = rootView;
    this.bar0 = bar0;
    this.bar1 = bar1;
    this.bar2 = bar2;
    this.cardView = lButton;
    this.container = clContainer;
    this.g1 = g1;
    this.directFlightIcon = ivDirectFlight;
    this.flightView = ivFlight;
    this.stopsView = stopView;
    this.tvAppliedCoupon = tvAppliedCoupon;
    this.arrivalTimeText = tvArrivalTime;
    this.daysCountText = tvDaysCount;
    this.departureTimeText = tvDepartureTime;
    this.tvSpecialOffer = tvSpecialOffer;
    this.stopAirportsText = tvStopAirports;
    this.totalTripTimeText = tvTotalTripTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightLayoutFromToGroupingLegBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without
    // attaching the view. The view is added below only on request, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.flight_layout_from_to_grouping_leg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs the same lookups whether or not the view was attached.
    return bind(root);
  }

  @NonNull
  public static FlightLayoutFromToGroupingLegBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    // Lookups run in this order, so if both bar0 and tvTotalTripTime are missing, only bar0 is
    // reported.
    missingId: {
      id = R.id.bar0;
      Barrier bar0 = ViewBindings.findChildViewById(rootView, id);
      if (bar0 == null) {
        break missingId;
      }

      id = R.id.bar1;
      Barrier bar1 = ViewBindings.findChildViewById(rootView, id);
      if (bar1 == null) {
        break missingId;
      }

      id = R.id.bar2;
      Barrier bar2 = ViewBindings.findChildViewById(rootView, id);
      if (bar2 == null) {
        break missingId;
      }

      // This is a cast of the root, not a lookup. A root that is not a CardView throws
      // ClassCastException here instead of the missing-view error.
      CardView lButton = (CardView) rootView;

      id = R.id.clContainer;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.g1;
      Guideline g1 = ViewBindings.findChildViewById(rootView, id);
      if (g1 == null) {
        break missingId;
      }

      id = R.id.ivDirectFlight;
      ImageView ivDirectFlight = ViewBindings.findChildViewById(rootView, id);
      if (ivDirectFlight == null) {
        break missingId;
      }

      id = R.id.ivFlight;
      AirlineViewLeg ivFlight = ViewBindings.findChildViewById(rootView, id);
      if (ivFlight == null) {
        break missingId;
      }

      id = R.id.stopView;
      StopsView stopView = ViewBindings.findChildViewById(rootView, id);
      if (stopView == null) {
        break missingId;
      }

      id = R.id.tvAppliedCoupon;
      TextView tvAppliedCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvAppliedCoupon == null) {
        break missingId;
      }

      id = R.id.tvArrivalTime;
      TextView tvArrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvArrivalTime == null) {
        break missingId;
      }

      id = R.id.tvDaysCount;
      TextView tvDaysCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDaysCount == null) {
        break missingId;
      }

      id = R.id.tvDepartureTime;
      TextView tvDepartureTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartureTime == null) {
        break missingId;
      }

      id = R.id.tvSpecialOffer;
      TextView tvSpecialOffer = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialOffer == null) {
        break missingId;
      }

      id = R.id.tvStopAirports;
      TextView tvStopAirports = ViewBindings.findChildViewById(rootView, id);
      if (tvStopAirports == null) {
        break missingId;
      }

      id = R.id.tvTotalTripTime;
      TextView tvTotalTripTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTripTime == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded.
      return new FlightLayoutFromToGroupingLegBinding((CardView) rootView, bar0, bar1, bar2,
          lButton, clContainer, g1, ivDirectFlight, ivFlight, stopView, tvAppliedCoupon,
          tvArrivalTime, tvDaysCount, tvDepartureTime, tvSpecialOffer, tvStopAirports,
          tvTotalTripTime);
    }
    // Turns the numeric id left by the failed step into its resource name, so the message says
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
