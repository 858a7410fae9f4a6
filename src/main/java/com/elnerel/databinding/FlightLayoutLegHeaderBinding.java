/*
 * Binds the flight_layout_leg_header layout, a LinearLayout root holding a constraint layout, an
 * expand icon, an included basic-info layout and three text views. inflate builds the tree and
 * passes it to bind. bind finds each child by id in order and wraps the included layout in its own
 * binding. It then constructs this binding or throws, naming the first missing id.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

public final class FlightLayoutLegHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout flightTicketView;

  /**
   * Found under id ivExpandView.
   */
  @NonNull
  public final ImageView expandIcon;

  /**
   * Binding for the included layout under id lBasicInfo; that layout's views are reached through
   * this object.
   */
  @NonNull
  public final LayoutBasicInfoFlightBinding basicInfo;

  /**
   * Found under id tvFromAirportCode.
   */
  @NonNull
  public final TextView fromAirportCodeText;

  /**
   * Found under id tvToAirportCode.
   */
  @NonNull
  public final TextView toAirportCodeText;

  @NonNull
  public final TextView tvToText;

  private FlightLayoutLegHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout flightTicketView, @NonNull ImageView ivExpandView,
      @NonNull LayoutBasicInfoFlightBinding lBasicInfo, @NonNull TextView tvFromAirportCode,
      @NonNull TextView tvToAirportCode, @NonNull TextView tvToText) {
    this.rootView = rootView;
    this.flightTicketView = flightTicketView;
    this.expandIcon = ivExpandView;
    this.basicInfo = lBasicInfo;
    this.fromAirportCodeText = tvFromAirportCode;
    this.toAirportCodeText = tvToAirportCode;
    this.tvToText = tvToText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightLayoutLegHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Builds the view with parent's layout params but leaves it unattached. parent must be
    // non-null when attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.flight_layout_leg_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightLayoutLegHeaderBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    // The first missing id in this order goes to the throw, and the ids after it are not checked.
    missingId: {
      id = R.id.flightTicketView;
      ConstraintLayout flightTicketView = ViewBindings.findChildViewById(rootView, id);
      if (flightTicketView == null) {
        break missingId;
      }

      id = R.id.ivExpandView;
      ImageView ivExpandView = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandView == null) {
        break missingId;
      }

      id = R.id.lBasicInfo;
      View lBasicInfo = ViewBindings.findChildViewById(rootView, id);
      if (lBasicInfo == null) {
        break missingId;
      }
      // The included layout is bound before tvFromAirportCode and the ids after it are checked.
      LayoutBasicInfoFlightBinding binding_lBasicInfo = LayoutBasicInfoFlightBinding.bind(lBasicInfo);

      id = R.id.tvFromAirportCode;
      TextView tvFromAirportCode = ViewBindings.findChildViewById(rootView, id);
      if (tvFromAirportCode == null) {
        break missingId;
      }

      id = R.id.tvToAirportCode;
      TextView tvToAirportCode = ViewBindings.findChildViewById(rootView, id);
      if (tvToAirportCode == null) {
        break missingId;
      }

      id = R.id.tvToText;
      TextView tvToText = ViewBindings.findChildViewById(rootView, id);
      if (tvToText == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a LinearLayout throws ClassCastException
      // only after all six lookups pass.
      return new FlightLayoutLegHeaderBinding((LinearLayout) rootView, flightTicketView,
          ivExpandView, binding_lBasicInfo, tvFromAirportCode, tvToAirportCode, tvToText);
    }
    // Converts the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
