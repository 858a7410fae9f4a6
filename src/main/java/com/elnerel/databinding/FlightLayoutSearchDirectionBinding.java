/*
 * Binds the flight_layout_search_direction layout, a LinearLayout root holding two image views and
 * two airport-code text views. inflate builds the tree and hands it to bind. bind finds the four
 * children by id in order and constructs the binding, or throws naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

public final class FlightLayoutSearchDirectionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found under id ivIcon.
   */
  @NonNull
  public final ImageView icon;

  /**
   * Found under id ivTripType.
   */
  @NonNull
  public final ImageView tripTypeIcon;

  /**
   * Found under id tvFromAirportCode; toAirportCodeText comes from tvToAirportCode.
   */
  @NonNull
  public final TextView fromAirportCodeText;

  @NonNull
  public final TextView toAirportCodeText;

  /**
   * Both ImageViews and both TextViews share types, so only the argument order from bind keeps
   * icon apart from tripTypeIcon and the from code apart from the to code.
   */
  private FlightLayoutSearchDirectionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIcon, @NonNull ImageView ivTripType, @NonNull TextView tvFromAirportCode,
      @NonNull TextView tvToAirportCode) {
    this.rootView = rootView;
    this.icon = ivIcon;
    this.tripTypeIcon = ivTripType;
    this.fromAirportCodeText = tvFromAirportCode;
    this.toAirportCodeText = tvToAirportCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightLayoutSearchDirectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent's layout params but unattached; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.flight_layout_search_direction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightLayoutSearchDirectionBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    // If ivIcon and tvToAirportCode are both missing, only ivIcon is reported, since lookups stop
    // at the first failure.
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivTripType;
      ImageView ivTripType = ViewBindings.findChildViewById(rootView, id);
      if (ivTripType == null) {
        break missingId;
      }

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

      // The root cast happens after all four lookups; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new FlightLayoutSearchDirectionBinding((LinearLayout) rootView, ivIcon, ivTripType,
          tvFromAirportCode, tvToAirportCode);
    }
    // Names the missing id in the error instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
