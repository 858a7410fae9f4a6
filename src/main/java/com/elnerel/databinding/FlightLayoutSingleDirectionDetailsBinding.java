/*
 * Holds typed references to the views of the flight_layout_single_direction_details layout, so
 * callers read fields instead of looking up IDs. inflate builds the view tree from that layout and
 * passes its root to bind. bind finds each required child by ID, builds the nested destination
 * section through FlightLayoutSingleDirectionDetailsDestinationBinding.bind, and passes everything
 * to the private constructor. All fields are final and set once, so a binding always reflects the
 * tree it was built from. If a required view is absent, bind throws rather than returning a partly
 * filled binding.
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
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.common.views.TicketView;
import com.newtravel.R;

public final class FlightLayoutSingleDirectionDetailsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Nested binding for the destination section; its root is the child found under the ID
   * flightSingleDirectionDetailsTicketView, which the nested bind casts to RelativeLayout.
   */
  @NonNull
  public final FlightLayoutSingleDirectionDetailsDestinationBinding destinationBinding;

  @NonNull
  public final TicketView flightTicketView;

  @NonNull
  public final ImageView flightIcon;

  @NonNull
  public final ImageView operatedByIcon;

  @NonNull
  public final ImageView originFlightIcon;

  @NonNull
  public final LinearLayout llAirlineDetails;

  @NonNull
  public final LinearLayout airlineNameLayout;

  @NonNull
  public final RelativeLayout rlFlightDetails;

  @NonNull
  public final RelativeLayout operatedByLayout;

  @NonNull
  public final RelativeLayout rlOriginFlight;

  @NonNull
  public final RelativeLayout rlOriginTime;

  @NonNull
  public final TextView airlineClass;

  @NonNull
  public final TextView airlineName;

  @NonNull
  public final TextView airlineType;

  @NonNull
  public final TextView operatedByText;

  @NonNull
  public final TextView originAirportLocation;

  @NonNull
  public final TextView originAirportName;

  @NonNull
  public final TextView originFlightDate;

  @NonNull
  public final TextView originFlightTerminal;

  @NonNull
  public final TextView originFlightTime;

  @NonNull
  public final TextView totalTripDuration;

  @NonNull
  public final View operatedByDivider;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument;
   * several fields are renamed from their IDs, for example tvAirlineName is stored in airlineName
   * and ivFlight in flightIcon.
   */
  private FlightLayoutSingleDirectionDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull FlightLayoutSingleDirectionDetailsDestinationBinding flightSingleDirectionDetailsTicketView,
      @NonNull TicketView flightTicketView, @NonNull ImageView ivFlight,
      @NonNull ImageView ivOperatedBy, @NonNull ImageView ivOriginFlight,
      @NonNull LinearLayout llAirlineDetails, @NonNull LinearLayout llAirlineName,
      @NonNull RelativeLayout rlFlightDetails, @NonNull RelativeLayout rlOperatedBy,
      @NonNull RelativeLayout rlOriginFlight, @NonNull RelativeLayout rlOriginTime,
      @NonNull TextView tvAirlineClass, @NonNull TextView tvAirlineName,
      @NonNull TextView tvAirlineType, @NonNull TextView tvOperatedBy,
      @NonNull TextView tvOriginAirportLocation, @NonNull TextView tvOriginFlightAirportName,
      @NonNull TextView tvOriginFlightDate, @NonNull TextView tvOriginFlightTerminal,
      @NonNull TextView tvOriginFlightTime, @NonNull TextView tvTotalTripDuration,
      @NonNull View viewOperatedBy) {
    this.rootView = rootView;
    this.destinationBinding = flightSingleDirectionDetailsTicketView;
    this.flightTicketView = flightTicketView;
    this.flightIcon = ivFlight;
    this.operatedByIcon = ivOperatedBy;
    this.originFlightIcon = ivOriginFlight;
    this.llAirlineDetails = llAirlineDetails;
    this.airlineNameLayout = llAirlineName;
    this.rlFlightDetails = rlFlightDetails;
    this.operatedByLayout = rlOperatedBy;
    this.rlOriginFlight = rlOriginFlight;
    this.rlOriginTime = rlOriginTime;
    this.airlineClass = tvAirlineClass;
    this.airlineName = tvAirlineName;
    this.airlineType = tvAirlineType;
    this.operatedByText = tvOperatedBy;
    this.originAirportLocation = tvOriginAirportLocation;
    this.originAirportName = tvOriginFlightAirportName;
    this.originFlightDate = tvOriginFlightDate;
    this.originFlightTerminal = tvOriginFlightTerminal;
    this.originFlightTime = tvOriginFlightTime;
    this.totalTripDuration = tvTotalTripDuration;
    this.operatedByDivider = viewOperatedBy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false so the parent is used only to give the root suitable layout
   * parameters, then adds the root itself when attachToParent is true, which requires a non-null
   * parent. bind runs after any attachment, so a layout lacking a required ID fails here.
   */
  @NonNull
  public static FlightLayoutSingleDirectionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.flight_layout_single_direction_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightLayoutSingleDirectionDetailsBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it still holds the ID of the view that
    // was not found.
    int id;
    // Every failed lookup breaks out of this labeled block; only the return inside it leaves
    // normally, so reaching the code after the block means a view was missing.
    missingId: {
      id = R.id.flightSingleDirectionDetailsTicketView;
      // findChildViewById searches below rootView rather than matching rootView itself; the view
      // found here becomes the root of the nested destination binding.
      View flightSingleDirectionDetailsTicketView = ViewBindings.findChildViewById(rootView, id);
      if (flightSingleDirectionDetailsTicketView == null) {
        break missingId;
      }
      // The nested bind runs before the remaining outer lookups, so a view missing inside the
      // destination section is reported with that section's ID even if outer views are also
      // missing.
      FlightLayoutSingleDirectionDetailsDestinationBinding binding_flightSingleDirectionDetailsTicketView = FlightLayoutSingleDirectionDetailsDestinationBinding.bind(flightSingleDirectionDetailsTicketView);

      id = R.id.flightTicketView;
      TicketView flightTicketView = ViewBindings.findChildViewById(rootView, id);
      if (flightTicketView == null) {
        break missingId;
      }

      id = R.id.ivFlight;
      ImageView ivFlight = ViewBindings.findChildViewById(rootView, id);
      if (ivFlight == null) {
        break missingId;
      }

      id = R.id.ivOperatedBy;
      ImageView ivOperatedBy = ViewBindings.findChildViewById(rootView, id);
      if (ivOperatedBy == null) {
        break missingId;
      }

      id = R.id.ivOriginFlight;
      ImageView ivOriginFlight = ViewBindings.findChildViewById(rootView, id);
      if (ivOriginFlight == null) {
        break missingId;
      }

      id = R.id.llAirlineDetails;
      LinearLayout llAirlineDetails = ViewBindings.findChildViewById(rootView, id);
      if (llAirlineDetails == null) {
        break missingId;
      }

      id = R.id.llAirlineName;
      LinearLayout llAirlineName = ViewBindings.findChildViewById(rootView, id);
      if (llAirlineName == null) {
        break missingId;
      }

      id = R.id.rlFlightDetails;
      RelativeLayout rlFlightDetails = ViewBindings.findChildViewById(rootView, id);
      if (rlFlightDetails == null) {
        break missingId;
      }

      id = R.id.rlOperatedBy;
      RelativeLayout rlOperatedBy = ViewBindings.findChildViewById(rootView, id);
      if (rlOperatedBy == null) {
        break missingId;
      }

      id = R.id.rlOriginFlight;
      RelativeLayout rlOriginFlight = ViewBindings.findChildViewById(rootView, id);
      if (rlOriginFlight == null) {
        break missingId;
      }

      id = R.id.rlOriginTime;
      RelativeLayout rlOriginTime = ViewBindings.findChildViewById(rootView, id);
      if (rlOriginTime == null) {
        break missingId;
      }

      id = R.id.tvAirlineClass;
      TextView tvAirlineClass = ViewBindings.findChildViewById(rootView, id);
      if (tvAirlineClass == null) {
        break missingId;
      }

      // Lookups run in this fixed order and stop at the first miss: if both tvAirlineName and
      // tvOriginFlightDate were absent, only tvAirlineName would be named in the exception.
      id = R.id.tvAirlineName;
      TextView tvAirlineName = ViewBindings.findChildViewById(rootView, id);
      if (tvAirlineName == null) {
        break missingId;
      }

      id = R.id.tvAirlineType;
      TextView tvAirlineType = ViewBindings.findChildViewById(rootView, id);
      if (tvAirlineType == null) {
        break missingId;
      }

      id = R.id.tvOperatedBy;
      TextView tvOperatedBy = ViewBindings.findChildViewById(rootView, id);
      if (tvOperatedBy == null) {
        break missingId;
      }

      id = R.id.tvOriginAirportLocation;
      TextView tvOriginAirportLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginAirportLocation == null) {
        break missingId;
      }

      id = R.id.tvOriginFlightAirportName;
      TextView tvOriginFlightAirportName = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginFlightAirportName == null) {
        break missingId;
      }

      id = R.id.tvOriginFlightDate;
      TextView tvOriginFlightDate = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginFlightDate == null) {
        break missingId;
      }

      id = R.id.tvOriginFlightTerminal;
      TextView tvOriginFlightTerminal = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginFlightTerminal == null) {
        break missingId;
      }

      id = R.id.tvOriginFlightTime;
      TextView tvOriginFlightTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginFlightTime == null) {
        break missingId;
      }

      id = R.id.tvTotalTripDuration;
      TextView tvTotalTripDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTripDuration == null) {
        break missingId;
      }

      id = R.id.viewOperatedBy;
      View viewOperatedBy = ViewBindings.findChildViewById(rootView, id);
      if (viewOperatedBy == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // ClassCastException, and only after every lookup has succeeded.
      return new FlightLayoutSingleDirectionDetailsBinding((LinearLayout) rootView,
          binding_flightSingleDirectionDetailsTicketView, flightTicketView, ivFlight, ivOperatedBy,
          ivOriginFlight, llAirlineDetails, llAirlineName, rlFlightDetails, rlOperatedBy,
          rlOriginFlight, rlOriginTime, tvAirlineClass, tvAirlineName, tvAirlineType, tvOperatedBy,
          tvOriginAirportLocation, tvOriginFlightAirportName, tvOriginFlightDate,
          tvOriginFlightTerminal, tvOriginFlightTime, tvTotalTripDuration, viewOperatedBy);
    }
    // getResourceName turns the numeric ID into a name of the form package:id/entry, so the
    // message identifies the view; this runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception ends bind, so callers never receive a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
