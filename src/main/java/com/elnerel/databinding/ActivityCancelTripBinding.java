/*
 * Binds the cancel-trip screen layout: bind looks up the cancel button, the FlightTicketView and
 * the toolbar in that order and builds a binding only when all three are found, otherwise throwing
 * with the first missing id. inflate creates the views without attaching and then passes the root
 * to bind.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.profile.profile.trips.views.FlightTicketView;
import com.newtravel.R;

public final class ActivityCancelTripBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final FlightTicketView flightTicketView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this private constructor, after checking each view.
   */
  private ActivityCancelTripBinding(@NonNull LinearLayout rootView, @NonNull Button cancelButton,
      @NonNull FlightTicketView flightTicketView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.flightTicketView = flightTicketView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCancelTripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCancelTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cancel_trip, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCancelTripBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every search, so when both the ticket view and the toolbar are
    // missing, the message names flightTicketView, the earlier of the two.
    missingId: {
      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.flightTicketView;
      // The lookup result is cast to FlightTicketView on assignment, so a different view type
      // under this id throws ClassCastException instead of reaching the null check.
      FlightTicketView flightTicketView = ViewBindings.findChildViewById(rootView, id);
      if (flightTicketView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityCancelTripBinding((LinearLayout) rootView, cancelButton, flightTicketView,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
