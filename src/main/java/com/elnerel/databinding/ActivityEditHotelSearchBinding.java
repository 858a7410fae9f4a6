/*
 * Binds the hotel-search editing layout, giving typed access to its LinearLayout root, thirteen
 * child views found by id (a search Button, a ConstraintLayout cell, two MaterialCardView cells,
 * four ImageViews and five TextViews), and containerLayout, which is the root itself. inflate
 * builds the tree and passes its root to bind. bind checks each id in sequence and throws with the
 * first missing one's resource name; otherwise it calls the private constructor with all fifteen
 * references. Every field is final and set once at construction.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.newtravel.R;

public final class ActivityEditHotelSearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final ConstraintLayout calenderCell;

  @NonNull
  public final MaterialCardView destinationCell;

  @NonNull
  public final ImageView ivCalender;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDestinationImg;

  @NonNull
  public final ImageView ivRoomGuest;

  @NonNull
  public final MaterialCardView roomsGuestsCell;

  /**
   * Same object as rootView, kept under a second name; it is never looked up by id.
   */
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView tvDates;

  @NonNull
  public final TextView tvDestination;

  @NonNull
  public final TextView tvNightOver;

  @NonNull
  public final TextView tvNumRoomsGuest;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes the fifteen references in the same order as the fields; bind is its only caller, so
   * adding a view means changing both together.
   */
  private ActivityEditHotelSearchBinding(@NonNull LinearLayout rootView, @NonNull Button btnSearch,
      @NonNull ConstraintLayout calenderCell, @NonNull MaterialCardView destinationCell,
      @NonNull ImageView ivCalender, @NonNull ImageView ivClose, @NonNull ImageView ivDestinationImg,
      @NonNull ImageView ivRoomGuest, @NonNull MaterialCardView roomsGuestsCell,
      @NonNull LinearLayout containerLayout, @NonNull TextView tvDates,
      @NonNull TextView tvDestination, @NonNull TextView tvNightOver,
      @NonNull TextView tvNumRoomsGuest, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.calenderCell = calenderCell;
    this.destinationCell = destinationCell;
    this.ivCalender = ivCalender;
    this.ivClose = ivClose;
    this.ivDestinationImg = ivDestinationImg;
    this.ivRoomGuest = ivRoomGuest;
    this.roomsGuestsCell = roomsGuestsCell;
    this.containerLayout = containerLayout;
    this.tvDates = tvDates;
    this.tvDestination = tvDestination;
    this.tvNightOver = tvNightOver;
    this.tvNumRoomsGuest = tvNumRoomsGuest;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the root is left detached and
   * without parent-derived layout params.
   */
  @NonNull
  public static ActivityEditHotelSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditHotelSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edit_hotel_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, so when several views are missing, only the earliest in that order
   * is reported.
   */
  @NonNull
  public static ActivityEditHotelSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnSearch;
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.calenderCell;
      ConstraintLayout calenderCell = ViewBindings.findChildViewById(rootView, id);
      if (calenderCell == null) {
        break missingId;
      }

      id = R.id.destinationCell;
      MaterialCardView destinationCell = ViewBindings.findChildViewById(rootView, id);
      if (destinationCell == null) {
        break missingId;
      }

      id = R.id.ivCalender;
      ImageView ivCalender = ViewBindings.findChildViewById(rootView, id);
      if (ivCalender == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivDestinationImg;
      ImageView ivDestinationImg = ViewBindings.findChildViewById(rootView, id);
      if (ivDestinationImg == null) {
        break missingId;
      }

      id = R.id.ivRoomGuest;
      ImageView ivRoomGuest = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomGuest == null) {
        break missingId;
      }

      id = R.id.roomsGuestsCell;
      MaterialCardView roomsGuestsCell = ViewBindings.findChildViewById(rootView, id);
      if (roomsGuestsCell == null) {
        break missingId;
      }

      // Taken straight from the root with no id check, so id still holds R.id.roomsGuestsCell at
      // this point until the next assignment overwrites it.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = R.id.tvDates;
      TextView tvDates = ViewBindings.findChildViewById(rootView, id);
      if (tvDates == null) {
        break missingId;
      }

      id = R.id.tvDestination;
      TextView tvDestination = ViewBindings.findChildViewById(rootView, id);
      if (tvDestination == null) {
        break missingId;
      }

      id = R.id.tvNightOver;
      TextView tvNightOver = ViewBindings.findChildViewById(rootView, id);
      if (tvNightOver == null) {
        break missingId;
      }

      id = R.id.tvNumRoomsGuest;
      TextView tvNumRoomsGuest = ViewBindings.findChildViewById(rootView, id);
      if (tvNumRoomsGuest == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast twice with the same target type; a root that is not a LinearLayout fails
      // earlier, at the containerLayout cast, before any TextView lookup.
      return new ActivityEditHotelSearchBinding((LinearLayout) rootView, btnSearch, calenderCell,
          destinationCell, ivCalender, ivClose, ivDestinationImg, ivRoomGuest, roomsGuestsCell,
          containerLayout, tvDates, tvDestination, tvNightOver, tvNumRoomsGuest, tvTitle);
    }
    // Example: if only tvNightOver is absent, the eight lookups before the root cast and the two
    // TextView lookups after it succeed, id is left at R.id.tvNightOver, and the thrown message
    // ends with "id/tvNightOver".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
