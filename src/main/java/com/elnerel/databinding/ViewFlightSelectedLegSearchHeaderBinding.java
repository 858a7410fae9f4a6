/*
 * Binds the selected-leg flight search header: a LinearLayout root holding a trip type icon, a
 * round-trip header row, and departure and arrival rows, each with title, date and from and to
 * airport code TextViews. inflate builds the layout and passes its root to bind. bind resolves all
 * twelve child views in a fixed order, constructs the binding only when each one is found, and
 * otherwise throws NullPointerException naming the first one missing.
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

public final class ViewFlightSelectedLegSearchHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView ivTripType;

  /**
   * The field name matches the resource ID R.id.llArrivaleDirection used in bind; renaming only
   * the field leaves the lookup unchanged.
   */
  @NonNull
  public final LinearLayout llArrivaleDirection;

  /**
   * The same LinearLayout as root, taken from the cast in bind rather than found by ID.
   */
  @NonNull
  public final LinearLayout rootAlias;

  @NonNull
  public final LinearLayout llDepartureDirection;

  @NonNull
  public final LinearLayout llRoundTripHeader;

  @NonNull
  public final TextView tvArrivalDate;

  @NonNull
  public final TextView tvArrivalFromAirportCode;

  @NonNull
  public final TextView tvArrivalTitle;

  @NonNull
  public final TextView tvArrivalToAirportCode;

  @NonNull
  public final TextView tvDepartureDate;

  @NonNull
  public final TextView tvDepartureFromAirportCode;

  @NonNull
  public final TextView tvDepartureTitle;

  @NonNull
  public final TextView tvDepartureToAirportCode;

  /**
   * Argument order must match the call in bind, where rootAlias is fourth; many parameters share
   * the TextView type, so swapped arguments would still compile but bind the wrong views.
   */
  private ViewFlightSelectedLegSearchHeaderBinding(@NonNull LinearLayout root,
      @NonNull ImageView ivTripType, @NonNull LinearLayout llArrivaleDirection,
      @NonNull LinearLayout rootAlias, @NonNull LinearLayout llDepartureDirection,
      @NonNull LinearLayout llRoundTripHeader, @NonNull TextView tvArrivalDate,
      @NonNull TextView tvArrivalFromAirportCode, @NonNull TextView tvArrivalTitle,
      @NonNull TextView tvArrivalToAirportCode, @NonNull TextView tvDepartureDate,
      @NonNull TextView tvDepartureFromAirportCode, @NonNull TextView tvDepartureTitle,
      @NonNull TextView tvDepartureToAirportCode) {
    this.root = root;
    this.ivTripType = ivTripType;
    this.llArrivaleDirection = llArrivaleDirection;
    this.rootAlias = rootAlias;
    this.llDepartureDirection = llDepartureDirection;
    this.llRoundTripHeader = llRoundTripHeader;
    this.tvArrivalDate = tvArrivalDate;
    this.tvArrivalFromAirportCode = tvArrivalFromAirportCode;
    this.tvArrivalTitle = tvArrivalTitle;
    this.tvArrivalToAirportCode = tvArrivalToAirportCode;
    this.tvDepartureDate = tvDepartureDate;
    this.tvDepartureFromAirportCode = tvDepartureFromAirportCode;
    this.tvDepartureTitle = tvDepartureTitle;
    this.tvDepartureToAirportCode = tvDepartureToAirportCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewFlightSelectedLegSearchHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the header root, which bind casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.view_flight_selected_leg_search_header, parent, false);
    // parent is dereferenced without a check here, so it must be non-null when attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFlightSelectedLegSearchHeaderBinding bind(@NonNull View rootView) {
    // Always holds the ID last searched, so the error below names the view that broke the chain.
    int id;
    // A null lookup breaks out of this block, skipping construction and reaching the throw.
    missingId: {
      id = R.id.ivTripType;
      ImageView ivTripType = ViewBindings.findChildViewById(rootView, id);
      if (ivTripType == null) {
        break missingId;
      }

      id = R.id.llArrivaleDirection;
      LinearLayout llArrivaleDirection = ViewBindings.findChildViewById(rootView, id);
      if (llArrivaleDirection == null) {
        break missingId;
      }

      // The root cast sits between lookups, so a wrong root type surfaces as ClassCastException
      // only after ivTripType and llArrivaleDirection were found.
      LinearLayout rootAlias = (LinearLayout) rootView;

      id = R.id.llDepartureDirection;
      LinearLayout llDepartureDirection = ViewBindings.findChildViewById(rootView, id);
      if (llDepartureDirection == null) {
        break missingId;
      }

      id = R.id.llRoundTripHeader;
      LinearLayout llRoundTripHeader = ViewBindings.findChildViewById(rootView, id);
      if (llRoundTripHeader == null) {
        break missingId;
      }

      // Arrival texts are looked up before departure texts, so when views from both groups are
      // missing an arrival ID is the one reported.
      id = R.id.tvArrivalDate;
      TextView tvArrivalDate = ViewBindings.findChildViewById(rootView, id);
      if (tvArrivalDate == null) {
        break missingId;
      }

      id = R.id.tvArrivalFromAirportCode;
      TextView tvArrivalFromAirportCode = ViewBindings.findChildViewById(rootView, id);
      if (tvArrivalFromAirportCode == null) {
        break missingId;
      }

      id = R.id.tvArrivalTitle;
      TextView tvArrivalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvArrivalTitle == null) {
        break missingId;
      }

      id = R.id.tvArrivalToAirportCode;
      TextView tvArrivalToAirportCode = ViewBindings.findChildViewById(rootView, id);
      if (tvArrivalToAirportCode == null) {
        break missingId;
      }

      id = R.id.tvDepartureDate;
      TextView tvDepartureDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartureDate == null) {
        break missingId;
      }

      id = R.id.tvDepartureFromAirportCode;
      TextView tvDepartureFromAirportCode = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartureFromAirportCode == null) {
        break missingId;
      }

      id = R.id.tvDepartureTitle;
      TextView tvDepartureTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartureTitle == null) {
        break missingId;
      }

      id = R.id.tvDepartureToAirportCode;
      TextView tvDepartureToAirportCode = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartureToAirportCode == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null views.
      return new ViewFlightSelectedLegSearchHeaderBinding((LinearLayout) rootView, ivTripType,
          llArrivaleDirection, rootAlias, llDepartureDirection, llRoundTripHeader, tvArrivalDate,
          tvArrivalFromAirportCode, tvArrivalTitle, tvArrivalToAirportCode, tvDepartureDate,
          tvDepartureFromAirportCode, tvDepartureTitle, tvDepartureToAirportCode);
    }
    // For instance, if tvDepartureTitle is the first absent view, id equals R.id.tvDepartureTitle
    // and the message ends in id/tvDepartureTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
