/*
 * Binds one flight history row: a LinearLayout root containing a FlightSearchDirectionView and
 * three TextViews. inflate builds it from layout_flight_history_item and calls bind. bind finds
 * the four children in order, throws naming the first absent ID, and otherwise returns a binding
 * whose fields are all non-null.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.flight.result.view.FlightSearchDirectionView;
import com.newtravel.R;

public final class LayoutFlightHistoryItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FlightSearchDirectionView flightSearchDirectionView;

  /**
   * From ID tvDate; passengerInfoText likewise comes from tvPassengerInfo, while tvLocation keeps
   * its ID name.
   */
  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView passengerInfoText;

  private LayoutFlightHistoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull FlightSearchDirectionView flightSearchDirectionView, @NonNull TextView tvDate,
      @NonNull TextView tvLocation, @NonNull TextView tvPassengerInfo) {
    this.rootView = rootView;
    this.flightSearchDirectionView = flightSearchDirectionView;
    this.dateText = tvDate;
    this.tvLocation = tvLocation;
    this.passengerInfoText = tvPassengerInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFlightHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView below does the attaching, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_flight_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFlightHistoryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.flightSearchDirectionView;
      // The found view must be a FlightSearchDirectionView; a different view class under this ID
      // throws ClassCastException on assignment rather than the missing-view exception.
      FlightSearchDirectionView flightSearchDirectionView = ViewBindings.findChildViewById(rootView, id);
      if (flightSearchDirectionView == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvPassengerInfo;
      TextView tvPassengerInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPassengerInfo == null) {
        break missingId;
      }

      return new LayoutFlightHistoryItemBinding((LinearLayout) rootView, flightSearchDirectionView,
          tvDate, tvLocation, tvPassengerInfo);
    }
    // id names the first missing child; if flightSearchDirectionView and tvDate exist but
    // tvLocation does not, the message names tvLocation and tvPassengerInfo is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
