/*
 * Holds typed references to the waiting-time section of a single-direction flight layout, whose
 * root is a TicketView. inflate builds the tree from flight_layout_single_direction_witing_time
 * and passes the root to bind. bind casts the root, looks up six required children by ID in a
 * fixed order, and either builds the binding or throws naming the first missing ID.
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

import com.elnerel.common.views.TicketView;
import com.newtravel.R;

public final class FlightLayoutSingleDirectionWitingTimeBinding implements ViewBinding {
  @NonNull
  public final TicketView rootView;

  /**
   * Refers to the same object as rootView, so changes made through either field affect the same
   * view.
   */
  @NonNull
  public final TicketView llWaitingTicket;

  @NonNull
  public final LinearLayout llWaiting;

  @NonNull
  public final TextView stopDuration;

  @NonNull
  public final TextView tvStopNote1;

  @NonNull
  public final TextView stopType;

  @NonNull
  public final TextView tvStopVisaNote;

  @NonNull
  public final TextView totalTripDuration;

  private FlightLayoutSingleDirectionWitingTimeBinding(@NonNull TicketView rootView,
      @NonNull TicketView llWaitingTicket, @NonNull LinearLayout llWaiting,
      @NonNull TextView tvStopDuration, @NonNull TextView tvStopNote1,
      @NonNull TextView tvStopType, @NonNull TextView tvStopVisaNote,
      @NonNull TextView tvTotalTripDuration) {
    this.rootView = rootView;
    this.llWaitingTicket = llWaitingTicket;
    this.llWaiting = llWaiting;
    this.stopDuration = tvStopDuration;
    this.tvStopNote1 = tvStopNote1;
    this.stopType = tvStopType;
    this.tvStopVisaNote = tvStopVisaNote;
    this.totalTripDuration = tvTotalTripDuration;
  }

  @Override
  @NonNull
  public TicketView getRoot() {
    return rootView;
  }

  /**
   * The parent only supplies layout parameters during inflation; the root is added to it by hand
   * when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static FlightLayoutSingleDirectionWitingTimeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.flight_layout_single_direction_witing_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightLayoutSingleDirectionWitingTimeBinding bind(@NonNull View rootView) {
    int id;
    // The root is cast first, so a root that is not a TicketView fails with ClassCastException
    // before any child ID is checked.
    missingId: {
      // The root view itself is also exposed as a separate field.
      TicketView llWaitingTicket = (TicketView) rootView;

      // Lookups stop at the first miss: if llWaiting and tvStopType were both absent, only
      // llWaiting would be reported.
      id = R.id.llWaiting;
      LinearLayout llWaiting = ViewBindings.findChildViewById(rootView, id);
      if (llWaiting == null) {
        break missingId;
      }

      id = R.id.tvStopDuration;
      TextView tvStopDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvStopDuration == null) {
        break missingId;
      }

      id = R.id.tvStopNote1;
      TextView tvStopNote1 = ViewBindings.findChildViewById(rootView, id);
      if (tvStopNote1 == null) {
        break missingId;
      }

      id = R.id.tvStopType;
      TextView tvStopType = ViewBindings.findChildViewById(rootView, id);
      if (tvStopType == null) {
        break missingId;
      }

      id = R.id.tvStopVisaNote;
      TextView tvStopVisaNote = ViewBindings.findChildViewById(rootView, id);
      if (tvStopVisaNote == null) {
        break missingId;
      }

      id = R.id.tvTotalTripDuration;
      TextView tvTotalTripDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTripDuration == null) {
        break missingId;
      }

      // This second cast of rootView repeats the one made at the top of the block and cannot fail
      // once execution reaches it.
      return new FlightLayoutSingleDirectionWitingTimeBinding((TicketView) rootView,
          llWaitingTicket, llWaiting, tvStopDuration, tvStopNote1, tvStopType, tvStopVisaNote,
          tvTotalTripDuration);
    }
    // id still holds the ID of the failed lookup; getResourceName turns it into a readable name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
