/*
 * Binds the leg-and-fare selection layout: two FlightCards for the departure and return trips, a
 * FlightSelectLegsIteneraryFooter, two RecyclerViews for the onward and return fares, a
 * NestedScrollView, a MaterialToolbar, and four TextViews for titles and no-fare notices. inflate
 * inflates R.layout.activity_select_legs_fares and passes the root to bind. bind checks all eleven
 * children in order and only then constructs the binding, so its public final fields are never
 * null. Most field names differ from the layout ids, so bind and the constructor are the place to
 * map a field to its id.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.flight.views.FlightCard;
import com.elnerel.flight.views.FlightSelectLegsIteneraryFooter;
import com.google.android.material.appbar.MaterialToolbar;
import com.newtravel.R;

public final class ActivitySelectLegsFaresBinding implements ViewBinding {
  /**
   * The root must be a ConstraintLayout; bind casts it without checking.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from id fcDepartureTrip, while returnCard below comes from fcReturnTrip. Both have the
   * same type, so only the id keeps them apart.
   */
  @NonNull
  public final FlightCard departureCard;

  @NonNull
  public final FlightCard returnCard;

  /**
   * Filled from id flightSelectFooter.
   */
  @NonNull
  public final FlightSelectLegsIteneraryFooter footer;

  /**
   * Filled from id rvOnwardLegFares, and returnFares below from rvReturnLegFares. Both are
   * RecyclerViews, so swapping ids would compile and bind without error.
   */
  @NonNull
  public final RecyclerView onwardFares;

  @NonNull
  public final RecyclerView returnFares;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Typed MaterialToolbar, so the element with id toolbar must be a MaterialToolbar or a subclass,
   * or the lookup's cast fails.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Filled from id tvDepartureHasNoFare; returnNoFareText below comes from tvReturnHasNoFare.
   */
  @NonNull
  public final TextView departureNoFareText;

  /**
   * Filled from id tvDepartureTitle; returnTitle below comes from tvReturnTitle.
   */
  @NonNull
  public final TextView departureTitle;

  @NonNull
  public final TextView returnNoFareText;

  @NonNull
  public final TextView returnTitle;

  /**
   * The parameters carry the layout id names and are assigned to the renamed fields below. Their
   * order must match the arguments passed in bind.
   */
  private ActivitySelectLegsFaresBinding(@NonNull ConstraintLayout rootView,
      @NonNull FlightCard fcDepartureTrip, @NonNull FlightCard fcReturnTrip,
      @NonNull FlightSelectLegsIteneraryFooter flightSelectFooter,
      @NonNull RecyclerView rvOnwardLegFares, @NonNull RecyclerView rvReturnLegFares,
      @NonNull NestedScrollView scrollView, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvDepartureHasNoFare, @NonNull TextView tvDepartureTitle,
      @NonNull TextView tvReturnHasNoFare, @NonNull TextView tvReturnTitle) {
    this.rootView = rootView;
    this.departureCard = fcDepartureTrip;
    this.returnCard = fcReturnTrip;
    this.footer = flightSelectFooter;
    this.onwardFares = rvOnwardLegFares;
    this.returnFares = rvReturnLegFares;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.departureNoFareText = tvDepartureHasNoFare;
    this.departureTitle = tvDepartureTitle;
    this.returnNoFareText = tvReturnHasNoFare;
    this.returnTitle = tvReturnTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectLegsFaresBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectLegsFaresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the flag false and then calling addView adds the view at most once;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_select_legs_fares, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectLegsFaresBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // The first absent id ends the lookups. If fcReturnTrip and tvReturnTitle are both missing,
    // the error names fcReturnTrip.
    missingId: {
      id = R.id.fcDepartureTrip;
      FlightCard fcDepartureTrip = ViewBindings.findChildViewById(rootView, id);
      if (fcDepartureTrip == null) {
        break missingId;
      }

      id = R.id.fcReturnTrip;
      FlightCard fcReturnTrip = ViewBindings.findChildViewById(rootView, id);
      if (fcReturnTrip == null) {
        break missingId;
      }

      id = R.id.flightSelectFooter;
      // The generic lookup casts to FlightSelectLegsIteneraryFooter at this assignment, so a
      // differently typed element under this id throws a ClassCastException instead of reaching
      // the null check.
      FlightSelectLegsIteneraryFooter flightSelectFooter = ViewBindings.findChildViewById(rootView, id);
      if (flightSelectFooter == null) {
        break missingId;
      }

      id = R.id.rvOnwardLegFares;
      RecyclerView rvOnwardLegFares = ViewBindings.findChildViewById(rootView, id);
      if (rvOnwardLegFares == null) {
        break missingId;
      }

      id = R.id.rvReturnLegFares;
      RecyclerView rvReturnLegFares = ViewBindings.findChildViewById(rootView, id);
      if (rvReturnLegFares == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvDepartureHasNoFare;
      TextView tvDepartureHasNoFare = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartureHasNoFare == null) {
        break missingId;
      }

      id = R.id.tvDepartureTitle;
      TextView tvDepartureTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartureTitle == null) {
        break missingId;
      }

      id = R.id.tvReturnHasNoFare;
      TextView tvReturnHasNoFare = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnHasNoFare == null) {
        break missingId;
      }

      id = R.id.tvReturnTitle;
      TextView tvReturnTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnTitle == null) {
        break missingId;
      }

      // Several neighbouring arguments share a type (two FlightCards, two RecyclerViews, four
      // TextViews), so this order has to match the constructor exactly.
      return new ActivitySelectLegsFaresBinding((ConstraintLayout) rootView, fcDepartureTrip,
          fcReturnTrip, flightSelectFooter, rvOnwardLegFares, rvReturnLegFares, scrollView, toolbar,
          tvDepartureHasNoFare, tvDepartureTitle, tvReturnHasNoFare, tvReturnTitle);
    }
    // The failing numeric id becomes its package:type/entry resource name, so the message reads,
    // for example, as ending in id/scrollView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
