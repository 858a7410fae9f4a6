/*
 * Binds the expanded room-details layout, whose root is a RelativeLayout. inflate creates the tree
 * and delegates to bind. bind resolves two included layouts through their own binding classes and
 * the remaining children by ID, throwing a NullPointerException that names the first missing ID.
 * The root is exposed twice, as rootView and containerLayout, and both refer to the same object.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.newtravel.R;

public final class LayoutStaysExpandedRoomsDetailsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LayoutStayDetailsAmenitiesBinding amenitiesView;

  /**
   * A binding for an included tag layout, not a view; its inner views live on ViewTagStayBinding's
   * fields.
   */
  @NonNull
  public final ViewTagStayBinding flTagView;

  @NonNull
  public final ImageView guestCountIcon;

  @NonNull
  public final ShapeableImageView roomImage;

  @NonNull
  public final View separatorView;

  /**
   * The root itself, cast rather than looked up, so it can never be reported missing.
   */
  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final TextView guestCountText;

  @NonNull
  public final TextView roomNameText;

  @NonNull
  public final TextView roomsText;

  private LayoutStaysExpandedRoomsDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutStayDetailsAmenitiesBinding amenitiesView,
      @NonNull ViewTagStayBinding flTagView, @NonNull ImageView guestCountIcon,
      @NonNull ShapeableImageView roomImage, @NonNull View separatorView,
      @NonNull RelativeLayout containerLayout, @NonNull TextView guestCountText,
      @NonNull TextView roomNameText, @NonNull TextView roomsText) {
    this.rootView = rootView;
    this.amenitiesView = amenitiesView;
    this.flTagView = flTagView;
    this.guestCountIcon = guestCountIcon;
    this.roomImage = roomImage;
    this.separatorView = separatorView;
    this.containerLayout = containerLayout;
    this.guestCountText = guestCountText;
    this.roomNameText = roomNameText;
    this.roomsText = roomsText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, optionally adds the root to parent, then binds. A null parent with
   * attachToParent true throws at addView.
   */
  @NonNull
  public static LayoutStaysExpandedRoomsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_stays_expanded_rooms_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up children in a fixed order, with id always holding the ID currently being checked, so
   * the message after the block names the first absent view.
   */
  @NonNull
  public static LayoutStaysExpandedRoomsDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its ID.
    int id;
    missingId: {
      id = R.id.amenitiesView;
      View amenitiesView = ViewBindings.findChildViewById(rootView, id);
      if (amenitiesView == null) {
        break missingId;
      }
      // Each nested bind checks its own inner views and can throw before flTagView or any later
      // view is looked up.
      LayoutStayDetailsAmenitiesBinding binding_amenitiesView = LayoutStayDetailsAmenitiesBinding.bind(amenitiesView);

      id = R.id.flTagView;
      View flTagView = ViewBindings.findChildViewById(rootView, id);
      if (flTagView == null) {
        break missingId;
      }
      ViewTagStayBinding binding_flTagView = ViewTagStayBinding.bind(flTagView);

      id = R.id.ivGuestCount;
      ImageView guestCountIcon = ViewBindings.findChildViewById(rootView, id);
      if (guestCountIcon == null) {
        break missingId;
      }

      id = R.id.ivRoomImage;
      // findChildViewById is generic. If the layout holds a view of another class under this ID,
      // the assignment throws ClassCastException instead of reporting a missing ID.
      ShapeableImageView roomImage = ViewBindings.findChildViewById(rootView, id);
      if (roomImage == null) {
        break missingId;
      }

      id = R.id.separatorView;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      // Takes the root without a lookup, so id still holds R.id.separatorView here. That is
      // harmless, since no break can happen at this step.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

      id = R.id.tvGuestCount;
      TextView guestCountText = ViewBindings.findChildViewById(rootView, id);
      if (guestCountText == null) {
        break missingId;
      }

      id = R.id.tvRoomName;
      TextView roomNameText = ViewBindings.findChildViewById(rootView, id);
      if (roomNameText == null) {
        break missingId;
      }

      id = R.id.tvRooms;
      TextView roomsText = ViewBindings.findChildViewById(rootView, id);
      if (roomsText == null) {
        break missingId;
      }

      // The root is passed both as rootView and as containerLayout.
      return new LayoutStaysExpandedRoomsDetailsBinding((RelativeLayout) rootView,
          binding_amenitiesView, binding_flTagView, guestCountIcon, roomImage, separatorView,
          containerLayout, guestCountText, roomNameText, roomsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
