/*
 * Binds the room child item layout, a LinearLayout root with two text views, to typed fields.
 * childLayout is the root itself rather than a looked-up child, so root and childLayout hold the
 * same object. bind then looks up tvChild and tvChildHeader and fails with an exception naming the
 * first one that is absent.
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

public final class LayoutGuestRoomChildBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * Same instance as root, exposed under its own name.
   */
  @NonNull
  public final LinearLayout childLayout;

  @NonNull
  public final TextView tvChild;

  @NonNull
  public final TextView tvChildHeader;

  private LayoutGuestRoomChildBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout childLayout, @NonNull TextView tvChild, @NonNull TextView tvChildHeader) {
    this.root = root;
    this.childLayout = childLayout;
    this.tvChild = tvChild;
    this.tvChildHeader = tvChildHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutGuestRoomChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_guest_room_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuestRoomChildBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // The root is cast rather than searched for, so a root that is not a LinearLayout throws
      // ClassCastException before any lookup runs.
      LinearLayout childLayout = (LinearLayout) rootView;

      // id is first assigned here, so the cast above cannot send control to the exception path;
      // only the two text lookups can.
      id = R.id.tvChild;
      TextView tvChild = ViewBindings.findChildViewById(rootView, id);
      if (tvChild == null) {
        break missingId;
      }

      id = R.id.tvChildHeader;
      TextView tvChildHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvChildHeader == null) {
        break missingId;
      }

      return new LayoutGuestRoomChildBinding((LinearLayout) rootView, childLayout, tvChild,
          tvChildHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
