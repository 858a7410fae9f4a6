/*
 * Binds the layout_booking_rooms layout, a LinearLayout root with a single text view, tvNameRoom.
 * inflate creates the tree without attaching it, optionally adds it to parent, then calls bind.
 * bind finds tvNameRoom or throws a NullPointerException naming that id. With only one lookup, the
 * labeled block has one exit, and the thrown message can only name tvNameRoom.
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

public final class LayoutBookingRoomsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvNameRoom;

  private LayoutBookingRoomsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvNameRoom) {
    this.rootView = rootView;
    this.tvNameRoom = tvNameRoom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBookingRoomsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_booking_rooms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBookingRoomsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tvNameRoom;
      TextView tvNameRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvNameRoom == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of any other type throws ClassCastException here
      // rather than the missing-view error.
      return new LayoutBookingRoomsBinding((LinearLayout) rootView, tvNameRoom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
