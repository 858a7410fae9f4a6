/*
 * Binds one room details item, rooted at a LinearLayout, to its bed-info container and room number
 * text. inflate creates the item against parent, attaches it only when asked, and passes it to
 * bind. bind looks up the two children in order and either builds the binding or throws, naming
 * the first missing ID.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

public final class LayoutStayRoomDetailsItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A LinearLayout that callers fill or read. bind only checks that it exists and says nothing
   * about its contents.
   */
  @NonNull
  public final LinearLayout llBedsInfo;

  @NonNull
  public final TextView tvRoomNumber;

  private LayoutStayRoomDetailsItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBedsInfo, @NonNull TextView tvRoomNumber) {
    this.rootView = rootView;
    this.llBedsInfo = llBedsInfo;
    this.tvRoomNumber = tvRoomNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStayRoomDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the item itself is returned and bound. Adding it to parent depends
    // only on attachToParent.
    View root = inflater.inflate(R.layout.layout_stay_room_details_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStayRoomDetailsItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // llBedsInfo is checked before tvRoomNumber. If both are absent, only llBedsInfo appears in
    // the message.
    missingId: {
      id = R.id.llBedsInfo;
      LinearLayout llBedsInfo = ViewBindings.findChildViewById(rootView, id);
      if (llBedsInfo == null) {
        break missingId;
      }

      id = R.id.tvRoomNumber;
      TextView tvRoomNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomNumber == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException unless it is a LinearLayout, which is checked
      // after both children are found.
      return new LayoutStayRoomDetailsItemBinding((LinearLayout) rootView, llBedsInfo,
          tvRoomNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
