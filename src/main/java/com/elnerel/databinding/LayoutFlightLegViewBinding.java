/*
 * Wraps the inflated flight leg card so callers reach its ten required children through typed
 * final fields instead of repeated lookups. inflate builds the view tree and hands it to bind.
 * bind looks up the children by id in a fixed order, casts the root to CardView and passes every
 * reference to the private constructor. A binding therefore exists only when every lookup
 * succeeded; the first id that is not found ends binding with a NullPointerException naming that
 * resource.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.flight.confirmation.views.GoodToKnowInfoView;
import com.elnerel.flight.details.views.FlightLegHeader;
import com.google.android.material.card.MaterialCardView;
import com.newtravel.R;

public final class LayoutFlightLegViewBinding implements ViewBinding {
  /**
   * Top of the inflated tree, also returned by getRoot; bind casts the root to CardView, so any
   * other root type makes binding fail with ClassCastException.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView btnCancellationPolicy;

  /**
   * Filled from the view with id cBaggageInfo; the field name differs from the id, so search the
   * layout for cBaggageInfo when changing it.
   */
  @NonNull
  public final MaterialCardView baggageInfoCard;

  @NonNull
  public final CardView cExpandableView;

  @NonNull
  public final FlightLegHeader flightLegHeader;

  /**
   * Filled from the view with id llBaggageContainer.
   */
  @NonNull
  public final LinearLayout baggageContainer;

  /**
   * Filled from the view with id llGoodToKnow, which must be a GoodToKnowInfoView for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final GoodToKnowInfoView goodToKnowView;

  /**
   * Filled from the view with id llLegContainer.
   */
  @NonNull
  public final LinearLayout legContainer;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final RelativeLayout rlCancellationLoyality;

  @NonNull
  public final TextView tvPolicyTitle;

  /**
   * Private so that instances come only from bind, which has already checked each argument for
   * null; the constructor only stores references and does no lookups.
   */
  private LayoutFlightLegViewBinding(@NonNull CardView rootView,
      @NonNull TextView btnCancellationPolicy, @NonNull MaterialCardView cBaggageInfo,
      @NonNull CardView cExpandableView, @NonNull FlightLegHeader flightLegHeader,
      @NonNull LinearLayout llBaggageContainer, @NonNull GoodToKnowInfoView llGoodToKnow,
      @NonNull LinearLayout llLegContainer, @NonNull LinearLayout mainContainer,
      @NonNull RelativeLayout rlCancellationLoyality, @NonNull TextView tvPolicyTitle) {
    this.rootView = rootView;
    this.btnCancellationPolicy = btnCancellationPolicy;
    this.baggageInfoCard = cBaggageInfo;
    this.cExpandableView = cExpandableView;
    this.flightLegHeader = flightLegHeader;
    this.baggageContainer = llBaggageContainer;
    this.goodToKnowView = llGoodToKnow;
    this.legContainer = llLegContainer;
    this.mainContainer = mainContainer;
    this.rlCancellationLoyality = rlCancellationLoyality;
    this.tvPolicyTitle = tvPolicyTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFlightLegViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout parameters from the parent without
    // attaching, so the returned view is the layout's own root; with true it would return parent,
    // and bind would then cast the wrong view.
    View root = inflater.inflate(R.layout.layout_flight_leg_view, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    // Binding runs after any attach, so the attached root and the bound root are the same object.
    return bind(root);
  }

  @NonNull
  public static LayoutFlightLegViewBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent the earliest one is reported;
      // for example, with both cBaggageInfo and tvPolicyTitle missing, the message names
      // cBaggageInfo.
      id = R.id.btnCancellationPolicy;
      // findChildViewById searches below the root and returns null when nothing has the id; a view
      // found with the wrong type throws ClassCastException on assignment to the typed local
      // rather than returning null.
      TextView btnCancellationPolicy = ViewBindings.findChildViewById(rootView, id);
      if (btnCancellationPolicy == null) {
        break missingId;
      }

      id = R.id.cBaggageInfo;
      MaterialCardView cBaggageInfo = ViewBindings.findChildViewById(rootView, id);
      if (cBaggageInfo == null) {
        break missingId;
      }

      id = R.id.cExpandableView;
      CardView cExpandableView = ViewBindings.findChildViewById(rootView, id);
      if (cExpandableView == null) {
        break missingId;
      }

      id = R.id.flightLegHeader;
      FlightLegHeader flightLegHeader = ViewBindings.findChildViewById(rootView, id);
      if (flightLegHeader == null) {
        break missingId;
      }

      id = R.id.llBaggageContainer;
      LinearLayout llBaggageContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBaggageContainer == null) {
        break missingId;
      }

      id = R.id.llGoodToKnow;
      GoodToKnowInfoView llGoodToKnow = ViewBindings.findChildViewById(rootView, id);
      if (llGoodToKnow == null) {
        break missingId;
      }

      id = R.id.llLegContainer;
      LinearLayout llLegContainer = ViewBindings.findChildViewById(rootView, id);
      if (llLegContainer == null) {
        break missingId;
      }

      id = R.id.mainContainer;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.rlCancellationLoyality;
      RelativeLayout rlCancellationLoyality = ViewBindings.findChildViewById(rootView, id);
      if (rlCancellationLoyality == null) {
        break missingId;
      }

      id = R.id.tvPolicyTitle;
      TextView tvPolicyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicyTitle == null) {
        break missingId;
      }

      // This cast runs only after all ten children were found, so a root that is not a CardView
      // fails here with ClassCastException and no missing-view message.
      return new LayoutFlightLegViewBinding((CardView) rootView, btnCancellationPolicy,
          cBaggageInfo, cExpandableView, flightLegHeader, llBaggageContainer, llGoodToKnow,
          llLegContainer, mainContainer, rlCancellationLoyality, tvPolicyTitle);
    }
    // Reached only through break, so id still holds the last id assigned, which is the one whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
