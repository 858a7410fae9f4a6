/*
 * Binds one multicity row: a LinearLayout root holding the multiCityTitle TextView, the
 * multiCityTitleLayout LinearLayout, the tvRemoveFlight TextView and two container views that get
 * their own binding classes. inflate inflates the row layout and calls bind. bind looks up
 * children in a fixed order and wraps each container in its nested binding as soon as it is found.
 * The fields therefore hold the nested bindings, not the container views. The first id not found
 * ends binding with a NullPointerException naming it.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

public final class FlightSearchMulticityRowBinding implements ViewBinding {

  public final LinearLayout rootView;

  /**
   * Built by FlightSearchFormCalendarLayoutBinding.bind from the child with id datesCell.
   */
  public final FlightSearchFormCalendarLayoutBinding datesCell;

  public final TextView multiCityTitle;

  public final LinearLayout multiCityTitleLayout;

  /**
   * Built by FlightSearchFormDestinationLayoutBinding.bind from the child with id
   * oneWayRoundTripDepartureArrivalLayout.
   */
  public final FlightSearchFormDestinationLayoutBinding oneWayRoundTripDepartureArrivalLayout;

  public final TextView tvRemoveFlight;

  private FlightSearchMulticityRowBinding(
      @NonNull LinearLayout rootView,
      @NonNull FlightSearchFormCalendarLayoutBinding datesCell,
      @NonNull TextView multiCityTitle,
      @NonNull LinearLayout multiCityTitleLayout,
      @NonNull FlightSearchFormDestinationLayoutBinding oneWayRoundTripDepartureArrivalLayout,
      @NonNull TextView tvRemoveFlight) {
    this.rootView = rootView;
    this.datesCell = datesCell;
    this.multiCityTitle = multiCityTitle;
    this.multiCityTitleLayout = multiCityTitleLayout;
    this.oneWayRoundTripDepartureArrivalLayout = oneWayRoundTripDepartureArrivalLayout;
    this.tvRemoveFlight = tvRemoveFlight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightSearchMulticityRowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent supply the root's layout params without
    // attaching it; addView then attaches only when asked, and bind runs in both cases.
    View root = inflater.inflate(R.layout.flight_search_multicity_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightSearchMulticityRowBinding bind(@NonNull View view) {
    int id;
    missingId:
    {
      View datesCell = ViewBindings.findChildViewById(view, R.id.datesCell);
      if (datesCell == null) {
        id = R.id.datesCell;
        break missingId;
      }
      // The nested bind runs before the next lookup, so if it throws, multiCityTitle and every
      // later id are never checked.
      FlightSearchFormCalendarLayoutBinding binding_datesCell = FlightSearchFormCalendarLayoutBinding.bind(datesCell);
      TextView multiCityTitle = (TextView) ViewBindings.findChildViewById(view, R.id.multiCityTitle);
      if (multiCityTitle == null) {
        id = R.id.multiCityTitle;
        break missingId;
      }
      LinearLayout multiCityTitleLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.multiCityTitleLayout);
      if (multiCityTitleLayout == null) {
        id = R.id.multiCityTitleLayout;
        break missingId;
      }
      View oneWayRoundTripDepartureArrivalLayout = ViewBindings.findChildViewById(view, R.id.oneWayRoundTripDepartureArrivalLayout);
      if (oneWayRoundTripDepartureArrivalLayout == null) {
        id = R.id.oneWayRoundTripDepartureArrivalLayout;
        break missingId;
      }
      // Same rule as for datesCell: the destination binding is built here, before tvRemoveFlight
      // is looked up.
      FlightSearchFormDestinationLayoutBinding binding_oneWayRoundTripDepartureArrivalLayout = FlightSearchFormDestinationLayoutBinding.bind(oneWayRoundTripDepartureArrivalLayout);
      TextView tvRemoveFlight = (TextView) ViewBindings.findChildViewById(view, R.id.tvRemoveFlight);
      if (tvRemoveFlight == null) {
        id = R.id.tvRemoveFlight;
        break missingId;
      }
      return new FlightSearchMulticityRowBinding((LinearLayout) view, binding_datesCell, multiCityTitle, multiCityTitleLayout, binding_oneWayRoundTripDepartureArrivalLayout, tvRemoveFlight);
    }
    // Reached only through a break, so id names the first child that could not be found.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
