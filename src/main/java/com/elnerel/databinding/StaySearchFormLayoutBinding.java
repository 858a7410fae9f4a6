/*
 * Binds the stay search form layout, whose root is a MaterialCardView, to typed references for its
 * search button, destination cell and city text, calendar view, rooms and guests cell, and their
 * labels. Callers either use inflate, which creates the layout and hands its root to bind, or pass
 * an already inflated root straight to bind. Every field is final and set once by the private
 * constructor, so a binding can only come from these two factory methods.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.main.view.MainSearchCalender;
import com.google.android.material.card.MaterialCardView;
import com.newtravel.R;

public final class StaySearchFormLayoutBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView root;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final LinearLayout destinationCell;

  @NonNull
  public final TextView destinationCity;

  @NonNull
  public final MainSearchCalender mainSearchCalender;

  @NonNull
  public final TextView numRoomsGuest;

  @NonNull
  public final RelativeLayout roomsGuestsCell;

  @NonNull
  public final TextView tvDestinationLabel;

  @NonNull
  public final TextView tvGuestsAndRoom;

  private StaySearchFormLayoutBinding(@NonNull MaterialCardView root, @NonNull Button btnSearch,
      @NonNull LinearLayout destinationCell, @NonNull TextView destinationCity,
      @NonNull MainSearchCalender mainSearchCalender, @NonNull TextView numRoomsGuest,
      @NonNull RelativeLayout roomsGuestsCell, @NonNull TextView tvDestinationLabel,
      @NonNull TextView tvGuestsAndRoom) {
    this.root = root;
    this.btnSearch = btnSearch;
    this.destinationCell = destinationCell;
    this.destinationCity = destinationCity;
    this.mainSearchCalender = mainSearchCalender;
    this.numRoomsGuest = numRoomsGuest;
    this.roomsGuestsCell = roomsGuestsCell;
    this.tvDestinationLabel = tvDestinationLabel;
    this.tvGuestsAndRoom = tvGuestsAndRoom;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return root;
  }

  @NonNull
  public static StaySearchFormLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the returned view the layout's own root rather than
    // parent, which is the view bind expects; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.stay_search_form_layout, parent, false);
    // Attaching is done by hand after inflation, so parent must be non-null whenever
    // attachToParent is true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StaySearchFormLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID of the most recent lookup, so when a lookup fails the error below names exactly
    // that view.
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the return and falls
    // through to the throw; lookups run in field order, so only the first missing view is
    // reported.
    missingId: {
      id = R.id.btnSearch;
      // findChildViewById searches the views below rootView, not rootView itself, and yields null
      // when none carries the ID.
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.destinationCell;
      LinearLayout destinationCell = ViewBindings.findChildViewById(rootView, id);
      if (destinationCell == null) {
        break missingId;
      }

      id = R.id.destinationCity;
      TextView destinationCity = ViewBindings.findChildViewById(rootView, id);
      if (destinationCity == null) {
        break missingId;
      }

      id = R.id.mainSearchCalender;
      MainSearchCalender mainSearchCalender = ViewBindings.findChildViewById(rootView, id);
      if (mainSearchCalender == null) {
        break missingId;
      }

      id = R.id.numRoomsGuest;
      TextView numRoomsGuest = ViewBindings.findChildViewById(rootView, id);
      if (numRoomsGuest == null) {
        break missingId;
      }

      id = R.id.roomsGuestsCell;
      RelativeLayout roomsGuestsCell = ViewBindings.findChildViewById(rootView, id);
      if (roomsGuestsCell == null) {
        break missingId;
      }

      id = R.id.tvDestinationLabel;
      TextView tvDestinationLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDestinationLabel == null) {
        break missingId;
      }

      id = R.id.tvGuestsAndRoom;
      TextView tvGuestsAndRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvGuestsAndRoom == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a MaterialCardView, and it is
      // reached only after all eight children were found.
      return new StaySearchFormLayoutBinding((MaterialCardView) rootView, btnSearch, destinationCell,
          destinationCity, mainSearchCalender, numRoomsGuest, roomsGuestsCell, tvDestinationLabel,
          tvGuestsAndRoom);
    }
    // getResourceName returns the full package:type/entry name; for example, if numRoomsGuest is
    // absent, id is still R.id.numRoomsGuest and the message ends in id/numRoomsGuest.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
