/*
 * Holds typed references to the booking rooms and guests summary: a rooms container and two texts
 * under a LinearLayout root. There is no inflate, so callers pass an existing view to bind. bind
 * finds llRooms, tvGuests and tvRooms in that order and throws naming the first one missing.
 */
package com.elnerel.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

public final class LayoutStayBookingRoomsGuestsDetailsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Taken from llRooms and typed as LinearLayout, so a view of another type with that id fails the
   * assignment in bind.
   */
  @NonNull
  public final LinearLayout roomsLayout;

  @NonNull
  public final TextView guestsText;

  @NonNull
  public final TextView roomsText;

  /**
   * Private, so the only way to get an instance is bind, after all three lookups succeed.
   */
  private LayoutStayBookingRoomsGuestsDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout roomsLayout, @NonNull TextView guestsText,
      @NonNull TextView roomsText) {
    this.rootView = rootView;
    this.roomsLayout = roomsLayout;
    this.guestsText = guestsText;
    this.roomsText = roomsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStayBookingRoomsGuestsDetailsBinding bind(@NonNull View rootView) {
    // After a break, id names the first absent view; e.g. a missing tvGuests stops the checks
    // before tvRooms.
    int id;
    // Leaves the block with the id of the first child view that is missing.
    missingId: {
      id = R.id.llRooms;
      LinearLayout roomsLayout = ViewBindings.findChildViewById(rootView, id);
      if (roomsLayout == null) {
        break missingId;
      }

      id = R.id.tvGuests;
      TextView guestsText = ViewBindings.findChildViewById(rootView, id);
      if (guestsText == null) {
        break missingId;
      }

      id = R.id.tvRooms;
      TextView roomsText = ViewBindings.findChildViewById(rootView, id);
      if (roomsText == null) {
        break missingId;
      }

      // The root is cast last, so a top view that is not a LinearLayout throws ClassCastException
      // only after all three children are found.
      return new LayoutStayBookingRoomsGuestsDetailsBinding((LinearLayout) rootView, roomsLayout,
          guestsText, roomsText);
    }
    // Reached only through a break from one of the three checks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
