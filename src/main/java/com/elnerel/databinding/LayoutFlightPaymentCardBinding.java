/*
 * Binds the flight payment card layout. inflate builds the tree and hands it to bind, which
 * resolves its one required child, llFlightsContainer, and then wraps the MaterialCardView root.
 * With a single lookup there is no labelled block: a missing container throws NullPointerException
 * naming that resource.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.newtravel.R;

public final class LayoutFlightPaymentCardBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final LinearLayout flightsContainer;

  /**
   * Refers to the same object as rootView, because bind passes the cast root for both arguments.
   */
  @NonNull
  public final MaterialCardView flightPaymentCard;

  private LayoutFlightPaymentCardBinding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayout llFlightsContainer, @NonNull MaterialCardView flightPaymentCard) {
    this.rootView = rootView;
    this.flightsContainer = llFlightsContainer;
    this.flightPaymentCard = flightPaymentCard;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFlightPaymentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root while still using parent for layout
    // parameters; attaching happens just below.
    View root = inflater.inflate(R.layout.layout_flight_payment_card, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFlightPaymentCardBinding bind(@NonNull View rootView) {
    // Returns null when no view below the root has this id.
    LinearLayout llFlightsContainer = ViewBindings.findChildViewById(rootView, R.id.llFlightsContainer);
    if (llFlightsContainer == null) {
      String missingId = rootView.getResources().getResourceName(R.id.llFlightsContainer);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast runs only after the child lookup succeeds; a root of another type throws
    // ClassCastException here.
    MaterialCardView flightPaymentCard = (MaterialCardView) rootView;

    return new LayoutFlightPaymentCardBinding(flightPaymentCard, llFlightsContainer,
        flightPaymentCard);
  }
}
