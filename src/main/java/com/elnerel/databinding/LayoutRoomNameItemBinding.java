/*
 * Binds a room name item whose LinearLayout root holds an arrow image and three text views:
 * another room name, a room basis and a room count. inflate creates the item from
 * layout_room_name_item and passes it to bind, which requires all four children and fails on the
 * first one it cannot find.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

public final class LayoutRoomNameItemBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView arrowImage;

  /**
   * Looked up under tvOtherRoomName; this binding has no separate field for any other room name
   * view.
   */
  public final TextView otherRoomNameText;

  public final TextView roomBasisText;

  public final TextView roomCountText;

  private LayoutRoomNameItemBinding(LinearLayout rootView, ImageView arrowImage,
                                    TextView otherRoomNameText, TextView roomBasisText, TextView roomCountText) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.otherRoomNameText = otherRoomNameText;
    this.roomBasisText = roomBasisText;
    this.roomCountText = roomCountText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Search order is arrow, other room name, basis, count. For a layout lacking tvRoomBasis and
   * tvRoomCount, the exception text carries the resource name of tvRoomBasis, since the block
   * exits at the first null.
   */
  public static LayoutRoomNameItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ivArrow;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.tvOtherRoomName;
      TextView otherRoomNameText = ViewBindings.findChildViewById(rootView, id);
      if (otherRoomNameText == null) {
        break missingId;
      }

      id = R.id.tvRoomBasis;
      TextView roomBasisText = ViewBindings.findChildViewById(rootView, id);
      if (roomBasisText == null) {
        break missingId;
      }

      id = R.id.tvRoomCount;
      TextView roomCountText = ViewBindings.findChildViewById(rootView, id);
      if (roomCountText == null) {
        break missingId;
      }

      return new LayoutRoomNameItemBinding((LinearLayout) rootView, arrowImage, otherRoomNameText,
          roomBasisText, roomCountText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static LayoutRoomNameItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                  boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_room_name_item, parent, false);
    // Attaching by hand after inflating detached means bind always receives the LinearLayout root,
    // whichever way attachToParent is set.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
