/*
 * Gives typed access to the no-trips layout: a ScrollView root holding two buttons and a text.
 * inflate inflates the layout detached, adds it to the parent only if asked, and calls bind. bind
 * finds the three children by id in order and throws a NullPointerException naming the first one
 * that is absent.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

public final class LayoutNoTripsBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  /**
   * Found under R.id.bSign; the constructor's bSign parameter is stored here.
   */
  @NonNull
  public final Button signButton;

  @NonNull
  public final Button btnMangeBooking;

  /**
   * Declared as TextView, unlike the two Button fields, so only TextView members are reachable
   * through it, even though its id begins with btn.
   */
  @NonNull
  public final TextView btnRetreiveBookingData;

  private LayoutNoTripsBinding(@NonNull ScrollView rootView, @NonNull Button bSign,
      @NonNull Button btnMangeBooking, @NonNull TextView btnRetreiveBookingData) {
    this.rootView = rootView;
    this.signButton = bSign;
    this.btnMangeBooking = btnMangeBooking;
    this.btnRetreiveBookingData = btnRetreiveBookingData;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoTripsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false and the addView below does the attaching, so with attachToParent
    // true the parent must be non-null.
    View root = inflater.inflate(R.layout.layout_no_trips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoTripsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id set for the error below.
    int id;
    missingId: {
      id = R.id.bSign;
      Button bSign = ViewBindings.findChildViewById(rootView, id);
      if (bSign == null) {
        break missingId;
      }

      id = R.id.btnMangeBooking;
      Button btnMangeBooking = ViewBindings.findChildViewById(rootView, id);
      if (btnMangeBooking == null) {
        break missingId;
      }

      id = R.id.btnRetreiveBookingData;
      TextView btnRetreiveBookingData = ViewBindings.findChildViewById(rootView, id);
      if (btnRetreiveBookingData == null) {
        break missingId;
      }

      // The root is cast to ScrollView, which must be the layout's top element. bSign and
      // btnMangeBooking are both Buttons, so swapping them here would still compile.
      return new LayoutNoTripsBinding((ScrollView) rootView, bSign, btnMangeBooking,
          btnRetreiveBookingData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
