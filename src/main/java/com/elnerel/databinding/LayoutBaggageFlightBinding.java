/*
 * Holds direct references to the views of the layout_baggage_flight layout so callers can fill
 * them without repeated lookups. inflate builds the view tree from that layout without attaching
 * it, adds it to the given parent only when asked, then hands the tree to bind. bind looks up each
 * child by id in a fixed order, stops at the first one it cannot find, and throws a
 * NullPointerException naming that id. Only when every lookup succeeds does it build the binding
 * through the private constructor. All fields are final and set once, so a binding always reflects
 * the tree it was bound to.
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

import com.newtravel.R;

public final class LayoutBaggageFlightBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAirlineCabinLuggage;

  @NonNull
  public final LinearLayout llAirlineLuggage;

  @NonNull
  public final LinearLayout llAirlineUnderSeatBaggage;

  /**
   * Same object as rootView: bind casts the root itself into this field rather than looking up a
   * child, so changes made through either reference affect one view.
   */
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView tvAirlineCabinLuggage;

  @NonNull
  public final TextView tvAirlineCabinLuggageDimension;

  @NonNull
  public final TextView tvAirlineCabinLuggageRemark;

  @NonNull
  public final TextView tvAirlineLuggage;

  @NonNull
  public final TextView tvAirlineLuggageDimension;

  @NonNull
  public final TextView tvAirlineLuggageRemark;

  @NonNull
  public final TextView tvAirlineUnderSeatBaggage;

  @NonNull
  public final TextView tvAirlineUnderSeatDimension;

  @NonNull
  public final TextView tvAirlineUnderSeatRemark;

  @NonNull
  public final TextView tvPassengerType;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already found every argument; the
   * parameters are stored as is, with rootView and containerLayout receiving the same view.
   */
  private LayoutBaggageFlightBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAirlineCabinLuggage, @NonNull LinearLayout llAirlineLuggage,
      @NonNull LinearLayout llAirlineUnderSeatBaggage, @NonNull LinearLayout containerLayout,
      @NonNull TextView tvAirlineCabinLuggage, @NonNull TextView tvAirlineCabinLuggageDimension,
      @NonNull TextView tvAirlineCabinLuggageRemark, @NonNull TextView tvAirlineLuggage,
      @NonNull TextView tvAirlineLuggageDimension, @NonNull TextView tvAirlineLuggageRemark,
      @NonNull TextView tvAirlineUnderSeatBaggage,
      @NonNull TextView tvAirlineUnderSeatDimension, @NonNull TextView tvAirlineUnderSeatRemark,
      @NonNull TextView tvPassengerType, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llAirlineCabinLuggage = llAirlineCabinLuggage;
    this.llAirlineLuggage = llAirlineLuggage;
    this.llAirlineUnderSeatBaggage = llAirlineUnderSeatBaggage;
    this.containerLayout = containerLayout;
    this.tvAirlineCabinLuggage = tvAirlineCabinLuggage;
    this.tvAirlineCabinLuggageDimension = tvAirlineCabinLuggageDimension;
    this.tvAirlineCabinLuggageRemark = tvAirlineCabinLuggageRemark;
    this.tvAirlineLuggage = tvAirlineLuggage;
    this.tvAirlineLuggageDimension = tvAirlineLuggageDimension;
    this.tvAirlineLuggageRemark = tvAirlineLuggageRemark;
    this.tvAirlineUnderSeatBaggage = tvAirlineUnderSeatBaggage;
    this.tvAirlineUnderSeatDimension = tvAirlineUnderSeatDimension;
    this.tvAirlineUnderSeatRemark = tvAirlineUnderSeatRemark;
    this.tvPassengerType = tvPassengerType;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBaggageFlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view while still letting parent supply
    // layout parameters for the root; attaching is done explicitly below, so the same code serves
    // both cases.
    View root = inflater.inflate(R.layout.layout_baggage_flight, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    // The lookups run on the inflated tree whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static LayoutBaggageFlightBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id before its lookup, so when a break leaves the labeled block, id
    // still holds the lookup that failed. For example, if llAirlineLuggage is absent, id is
    // R.id.llAirlineLuggage and the later lookups never run.
    missingId: {
      id = R.id.llAirlineCabinLuggage;
      LinearLayout llAirlineCabinLuggage = ViewBindings.findChildViewById(rootView, id);
      if (llAirlineCabinLuggage == null) {
        break missingId;
      }

      id = R.id.llAirlineLuggage;
      LinearLayout llAirlineLuggage = ViewBindings.findChildViewById(rootView, id);
      if (llAirlineLuggage == null) {
        break missingId;
      }

      id = R.id.llAirlineUnderSeatBaggage;
      LinearLayout llAirlineUnderSeatBaggage = ViewBindings.findChildViewById(rootView, id);
      if (llAirlineUnderSeatBaggage == null) {
        break missingId;
      }

      // No lookup happens here: the root itself is cast, so a root that is not a LinearLayout
      // fails with ClassCastException rather than with the missing-view message.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = R.id.tvAirlineCabinLuggage;
      TextView tvAirlineCabinLuggage = ViewBindings.findChildViewById(rootView, id);
      if (tvAirlineCabinLuggage == null) {
        break missingId;
      }

      id = R.id.tvAirlineCabinLuggageDimension;
      TextView tvAirlineCabinLuggageDimension = ViewBindings.findChildViewById(rootView, id);
      if (tvAirlineCabinLuggageDimension == null) {
        break missingId;
      }

      id = R.id.tvAirlineCabinLuggageRemark;
      TextView tvAirlineCabinLuggageRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvAirlineCabinLuggageRemark == null) {
        break missingId;
      }

      id = R.id.tvAirlineLuggage;
      TextView tvAirlineLuggage = ViewBindings.findChildViewById(rootView, id);
      if (tvAirlineLuggage == null) {
        break missingId;
      }

      id = R.id.tvAirlineLuggageDimension;
      TextView tvAirlineLuggageDimension = ViewBindings.findChildViewById(rootView, id);
      if (tvAirlineLuggageDimension == null) {
        break missingId;
      }

      id = R.id.tvAirlineLuggageRemark;
      TextView tvAirlineLuggageRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvAirlineLuggageRemark == null) {
        break missingId;
      }

      id = R.id.tvAirlineUnderSeatBaggage;
      TextView tvAirlineUnderSeatBaggage = ViewBindings.findChildViewById(rootView, id);
      if (tvAirlineUnderSeatBaggage == null) {
        break missingId;
      }

      id = R.id.tvAirlineUnderSeatDimension;
      TextView tvAirlineUnderSeatDimension = ViewBindings.findChildViewById(rootView, id);
      if (tvAirlineUnderSeatDimension == null) {
        break missingId;
      }

      id = R.id.tvAirlineUnderSeatRemark;
      TextView tvAirlineUnderSeatRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvAirlineUnderSeatRemark == null) {
        break missingId;
      }

      id = R.id.tvPassengerType;
      TextView tvPassengerType = ViewBindings.findChildViewById(rootView, id);
      if (tvPassengerType == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found a view; the root is cast again for the
      // rootView field.
      return new LayoutBaggageFlightBinding((LinearLayout) rootView, llAirlineCabinLuggage,
          llAirlineLuggage, llAirlineUnderSeatBaggage, containerLayout, tvAirlineCabinLuggage,
          tvAirlineCabinLuggageDimension, tvAirlineCabinLuggageRemark, tvAirlineLuggage,
          tvAirlineLuggageDimension, tvAirlineLuggageRemark, tvAirlineUnderSeatBaggage,
          tvAirlineUnderSeatDimension, tvAirlineUnderSeatRemark, tvPassengerType, tvTitle);
    }
    // getResourceName turns the numeric id into its full resource name for the message, which
    // requires the id to exist in the view's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
