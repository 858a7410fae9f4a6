/*
 * Binds the cabin and traveller picker layout to typed fields: four SearchOptionsRow passenger
 * rows, a done button, a close icon, a title, the passengers container and an included
 * flight-cabin section wrapped in its own binding. inflate builds the tree unattached and hands
 * the root to bind, which checks nine ids in alphabetical order and throws on the first one that
 * is absent, so a returned binding has every field non-null.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.common.views.SearchOptionsRow;
import com.newtravel.R;

public final class ActivityCabinTravellerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SearchOptionsRow adultOptions;

  @NonNull
  public final SearchOptionsRow childOptions;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final LayoutFlightCabinSectionBinding flightCabinSection;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final SearchOptionsRow lapInfantOptions;

  @NonNull
  public final LinearLayout passengersLayout;

  @NonNull
  public final SearchOptionsRow seatInfantOptions;

  @NonNull
  public final TextView titleText;

  /**
   * All ten references, root included, are fixed at construction; the constructor is private and
   * called only from bind.
   */
  private ActivityCabinTravellerBinding(@NonNull LinearLayout rootView,
      @NonNull SearchOptionsRow adultOptions, @NonNull SearchOptionsRow childOptions,
      @NonNull Button doneButton, @NonNull LayoutFlightCabinSectionBinding flightCabinSection,
      @NonNull ImageView ivClose, @NonNull SearchOptionsRow lapInfantOptions,
      @NonNull LinearLayout passengersLayout, @NonNull SearchOptionsRow seatInfantOptions,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.adultOptions = adultOptions;
    this.childOptions = childOptions;
    this.doneButton = doneButton;
    this.flightCabinSection = flightCabinSection;
    this.ivClose = ivClose;
    this.lapInfantOptions = lapInfantOptions;
    this.passengersLayout = passengersLayout;
    this.seatInfantOptions = seatInfantOptions;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCabinTravellerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCabinTravellerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cabin_traveller, parent, false);
    // When attaching, parent must be non-null: the root was inflated with attach set to false and
    // is added explicitly here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCabinTravellerBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first stores its id, so a break leaves id pointing at the failing view; with
    // both ivClose and titleText missing, ivClose is reported because it is checked earlier.
    missingId: {
      id = R.id.adultOptions;
      SearchOptionsRow adultOptions = ViewBindings.findChildViewById(rootView, id);
      if (adultOptions == null) {
        break missingId;
      }

      id = R.id.childOptions;
      SearchOptionsRow childOptions = ViewBindings.findChildViewById(rootView, id);
      if (childOptions == null) {
        break missingId;
      }

      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.flightCabinSection;
      // The included section is found as a plain View and passed to
      // LayoutFlightCabinSectionBinding.bind; the field keeps that nested binding, and this
      // happens before the later lookups such as ivClose run.
      View flightCabinSection = ViewBindings.findChildViewById(rootView, id);
      if (flightCabinSection == null) {
        break missingId;
      }
      LayoutFlightCabinSectionBinding binding_flightCabinSection = LayoutFlightCabinSectionBinding.bind(flightCabinSection);

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.lapInfantOptions;
      SearchOptionsRow lapInfantOptions = ViewBindings.findChildViewById(rootView, id);
      if (lapInfantOptions == null) {
        break missingId;
      }

      id = R.id.passengersLayout;
      // The lookup result is assigned as a LinearLayout, so a view of another type under this id
      // fails with ClassCastException rather than reaching the null check.
      LinearLayout passengersLayout = ViewBindings.findChildViewById(rootView, id);
      if (passengersLayout == null) {
        break missingId;
      }

      id = R.id.seatInfantOptions;
      SearchOptionsRow seatInfantOptions = ViewBindings.findChildViewById(rootView, id);
      if (seatInfantOptions == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout for this cast to succeed.
      return new ActivityCabinTravellerBinding((LinearLayout) rootView, adultOptions, childOptions,
          doneButton, binding_flightCabinSection, ivClose, lapInfantOptions, passengersLayout,
              seatInfantOptions, titleText);
    }
    // getResourceName gives the full package:type/entry name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
