/*
 * Binds a layout whose views are inflated straight into a parent the caller supplies, so the
 * parent itself serves as the binding root. inflate requires that parent, inflates the layout into
 * it and then runs bind on the parent to find the FlexboxLayout by id.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.newtravel.R;

public final class LayoutGuestRoomChildContainerBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever view was passed to bind, not a view this class
   * creates.
   */
  @NonNull
  public final View root;

  @NonNull
  public final FlexboxLayout flexboxChildrenContainer;

  private LayoutGuestRoomChildContainerBinding(@NonNull View root,
      @NonNull FlexboxLayout flexboxChildrenContainer) {
    this.root = root;
    this.flexboxChildrenContainer = flexboxChildrenContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static LayoutGuestRoomChildContainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check throws a NullPointerException with the message "parent" before any
    // inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null parent, so no separate addView is needed and
    // there is no attachToParent option.
    inflater.inflate(R.layout.layout_guest_room_child_container, parent);
    // bind receives the parent, not a freshly inflated view, so the lookup searches everything
    // under parent, including children it held before.
    return bind(parent);
  }

  @NonNull
  public static LayoutGuestRoomChildContainerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.flexboxChildrenContainer;
      FlexboxLayout flexboxChildrenContainer = ViewBindings.findChildViewById(rootView, id);
      if (flexboxChildrenContainer == null) {
        break missingId;
      }

      // rootView is stored without a cast, so a root of any View type is accepted.
      return new LayoutGuestRoomChildContainerBinding(rootView, flexboxChildrenContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
