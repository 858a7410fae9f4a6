/*
 * Holds typed references to the destination section of the single-direction flight details layout.
 * It has no inflate method: it is built only by bind on an existing view, such as the child that
 * FlightLayoutSingleDirectionDetailsBinding.bind finds and passes in. bind looks up nine required
 * children by ID in a fixed order, casts the given root to RelativeLayout and hands everything to
 * the private constructor, or throws naming the first missing ID.
 */
package com.elnerel.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.common.views.TicketView;
import com.newtravel.R;

public final class FlightLayoutSingleDirectionDetailsDestinationBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Found under the same ID that the outer layout uses for this section's root; the lookup still
   * reaches this child because the search starts below the given root, not at it.
   */
  @NonNull
  public final TicketView flightSingleDirectionDetailsTicketView;

  @NonNull
  public final ImageView ivDestinationFlight;

  @NonNull
  public final LinearLayout llDestinationAirlineDetails;

  @NonNull
  public final LinearLayout rlDestinationTime;

  @NonNull
  public final TextView airportLocation;

  @NonNull
  public final TextView airportName;

  @NonNull
  public final TextView flightDate;

  @NonNull
  public final TextView flightTerminal;

  @NonNull
  public final TextView flightTime;

  /**
   * Field names drop the tv prefix and the Destination part of the IDs, so tvDestinationFlightTime
   * is stored in flightTime and tvDestinationFlightAirportName in airportName.
   */
  private FlightLayoutSingleDirectionDetailsDestinationBinding(@NonNull RelativeLayout rootView,
      @NonNull TicketView flightSingleDirectionDetailsTicketView,
      @NonNull ImageView ivDestinationFlight,
      @NonNull LinearLayout llDestinationAirlineDetails, @NonNull LinearLayout rlDestinationTime,
      @NonNull TextView tvDestinationAirportLocation,
      @NonNull TextView tvDestinationFlightAirportName,
      @NonNull TextView tvDestinationFlightDate, @NonNull TextView tvDestinationFlightTerminal,
      @NonNull TextView tvDestinationFlightTime) {
    this.rootView = rootView;
    this.flightSingleDirectionDetailsTicketView = flightSingleDirectionDetailsTicketView;
    this.ivDestinationFlight = ivDestinationFlight;
    this.llDestinationAirlineDetails = llDestinationAirlineDetails;
    this.rlDestinationTime = rlDestinationTime;
    this.airportLocation = tvDestinationAirportLocation;
    this.airportName = tvDestinationFlightAirportName;
    this.flightDate = tvDestinationFlightDate;
    this.flightTerminal = tvDestinationFlightTerminal;
    this.flightTime = tvDestinationFlightTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a RelativeLayout; the cast sits in the return, so a wrong root type raises
   * ClassCastException only after all nine lookups succeed.
   */
  @NonNull
  public static FlightLayoutSingleDirectionDetailsDestinationBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the ID that was searched,
    // which the code after the block uses for the message.
    missingId: {
      id = R.id.flightSingleDirectionDetailsTicketView;
      TicketView flightSingleDirectionDetailsTicketView = ViewBindings.findChildViewById(rootView, id);
      if (flightSingleDirectionDetailsTicketView == null) {
        break missingId;
      }

      id = R.id.ivDestinationFlight;
      ImageView ivDestinationFlight = ViewBindings.findChildViewById(rootView, id);
      if (ivDestinationFlight == null) {
        break missingId;
      }

      id = R.id.llDestinationAirlineDetails;
      LinearLayout llDestinationAirlineDetails = ViewBindings.findChildViewById(rootView, id);
      if (llDestinationAirlineDetails == null) {
        break missingId;
      }

      id = R.id.rlDestinationTime;
      LinearLayout rlDestinationTime = ViewBindings.findChildViewById(rootView, id);
      if (rlDestinationTime == null) {
        break missingId;
      }

      id = R.id.tvDestinationAirportLocation;
      TextView tvDestinationAirportLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvDestinationAirportLocation == null) {
        break missingId;
      }

      id = R.id.tvDestinationFlightAirportName;
      TextView tvDestinationFlightAirportName = ViewBindings.findChildViewById(rootView, id);
      if (tvDestinationFlightAirportName == null) {
        break missingId;
      }

      // Order matters for reporting: if both tvDestinationFlightDate and tvDestinationFlightTime
      // were absent, only tvDestinationFlightDate would be named.
      id = R.id.tvDestinationFlightDate;
      TextView tvDestinationFlightDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDestinationFlightDate == null) {
        break missingId;
      }

      id = R.id.tvDestinationFlightTerminal;
      TextView tvDestinationFlightTerminal = ViewBindings.findChildViewById(rootView, id);
      if (tvDestinationFlightTerminal == null) {
        break missingId;
      }

      id = R.id.tvDestinationFlightTime;
      TextView tvDestinationFlightTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDestinationFlightTime == null) {
        break missingId;
      }

      return new FlightLayoutSingleDirectionDetailsDestinationBinding((RelativeLayout) rootView,
          flightSingleDirectionDetailsTicketView, ivDestinationFlight, llDestinationAirlineDetails,
          rlDestinationTime, tvDestinationAirportLocation, tvDestinationFlightAirportName,
          tvDestinationFlightDate, tvDestinationFlightTerminal, tvDestinationFlightTime);
    }
    // getResourceName converts the numeric ID into a readable resource name for the message; this
    // line runs only when a lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
