/*
 * Binds the views of a search form rooted in a RelativeLayout: a search button, three cells (one
 * ConstraintLayout and two MaterialCardViews), a city text, three icons, and three texts for date,
 * nights and rooms and guests. inflate creates the layout and forwards its root to bind. bind
 * resolves eleven ids in a fixed order and passes the views to the private constructor. If an id
 * is not found, bind throws with the name of the first missing one rather than returning a partial
 * binding.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.newtravel.R;

/**
 * All fields are final and set once, so the binding reflects the tree only as it was when bind
 * ran.
 */
public final class HotelSearchFormLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button searchButton;

  /**
   * Filled from the id calenderCell, which is spelled differently from this field.
   */
  @NonNull
  public final ConstraintLayout calendarCell;

  @NonNull
  public final MaterialCardView destinationCell;

  @NonNull
  public final TextView destinationCity;

  @NonNull
  public final ImageView calendarIcon;

  @NonNull
  public final ImageView destinationImage;

  @NonNull
  public final ImageView roomsGuestIcon;

  @NonNull
  public final MaterialCardView roomsGuestsCell;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView nightsOverText;

  @NonNull
  public final TextView roomsGuestsText;

  /**
   * Three ImageView and three TextView parameters sit in runs, and bind passes locals with other
   * names (ivCalender into calendarIcon), so argument order must match this list exactly.
   */
  private HotelSearchFormLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull Button searchButton, @NonNull ConstraintLayout calendarCell,
      @NonNull MaterialCardView destinationCell, @NonNull TextView destinationCity,
      @NonNull ImageView calendarIcon, @NonNull ImageView destinationImage,
      @NonNull ImageView roomsGuestIcon, @NonNull MaterialCardView roomsGuestsCell,
      @NonNull TextView dateText, @NonNull TextView nightsOverText,
      @NonNull TextView roomsGuestsText) {
    this.rootView = rootView;
    this.searchButton = searchButton;
    this.calendarCell = calendarCell;
    this.destinationCell = destinationCell;
    this.destinationCity = destinationCity;
    this.calendarIcon = calendarIcon;
    this.destinationImage = destinationImage;
    this.roomsGuestIcon = roomsGuestIcon;
    this.roomsGuestsCell = roomsGuestsCell;
    this.dateText = dateText;
    this.nightsOverText = nightsOverText;
    this.roomsGuestsText = roomsGuestsText;
  }

  /**
   * Returns the RelativeLayout root that inflate produced or bind received.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotelSearchFormLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params generated from parent
    // while still returning the root itself, which bind needs; with true the inflater would return
    // parent.
    View root = inflater.inflate(R.layout.hotel_search_form_layout, parent, false);
    // Attached by hand after inflation and only on request, so bind sees the same root either way.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is not cast until the constructor call, so a root that is not a RelativeLayout passes
   * all lookups and then fails with ClassCastException.
   */
  @NonNull
  public static HotelSearchFormLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id that was not found.
    int id;
    // A null lookup jumps past the return to the throw; success requires all eleven views.
    missingId: {
      id = R.id.btnSearch;
      Button searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.calenderCell;
      ConstraintLayout calendarCell = ViewBindings.findChildViewById(rootView, id);
      if (calendarCell == null) {
        break missingId;
      }

      id = R.id.destinationCell;
      MaterialCardView destinationCell = ViewBindings.findChildViewById(rootView, id);
      if (destinationCell == null) {
        break missingId;
      }

      id = R.id.destinationCity;
      TextView destinationCity = ViewBindings.findChildViewById(rootView, id);
      if (destinationCity == null) {
        break missingId;
      }

      // The icon locals keep the layout id names and are mapped to calendarIcon, destinationImage
      // and roomsGuestIcon in the constructor call.
      id = R.id.ivCalender;
      ImageView ivCalender = ViewBindings.findChildViewById(rootView, id);
      if (ivCalender == null) {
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

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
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

      // The cast to RelativeLayout here is the first check of the root's type.
      return new HotelSearchFormLayoutBinding((RelativeLayout) rootView, searchButton,
          calendarCell, destinationCell, destinationCity, ivCalender, ivDestinationImg,
          ivRoomGuest, roomsGuestsCell, tvDate, tvNightOver, tvNumRoomsGuest);
    }
    // Example: if only tvNightOver is missing, the first nine lookups succeed, id holds
    // R.id.tvNightOver, and the message ends with its full resource name; tvNumRoomsGuest is never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
