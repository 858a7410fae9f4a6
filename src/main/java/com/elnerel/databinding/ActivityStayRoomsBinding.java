/*
 * Gives typed access to the views of the stay rooms screen so callers skip repeated lookups. Both
 * inflate methods end in bind, and a caller can also pass an already inflated root to bind
 * directly. bind resolves every required child by ID and only then calls the private constructor,
 * so a finished instance never holds a missing view. The instance points at the same view objects
 * as the live hierarchy, and getRoot returns the top container that an activity sets as its
 * content.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.search.views.StayGuestsDetails;
import com.elnerel.search.views.StayRoomsDetails;
import com.google.android.material.appbar.AppBarLayout;
import com.newtravel.R;

public final class ActivityStayRoomsBinding implements ViewBinding {
  /**
   * bind casts the passed root to RelativeLayout, so binding a root of any other class fails with
   * ClassCastException before the constructor runs.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final StayGuestsDetails guestDetails;

  @NonNull
  public final StayRoomsDetails roomsDetails;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView guestsTitle;

  @NonNull
  public final TextView roomsDetailsTitle;

  /**
   * Only bind calls this, after all seven lookups succeed, so every field is non-null from
   * construction on.
   */
  private ActivityStayRoomsBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull Button btnDone, @NonNull StayGuestsDetails guestDetails,
      @NonNull StayRoomsDetails roomsDetails, @NonNull Toolbar toolbar,
      @NonNull TextView guestsTitle, @NonNull TextView roomsDetailsTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnDone = btnDone;
    this.guestDetails = guestDetails;
    this.roomsDetails = roomsDetails;
    this.toolbar = toolbar;
    this.guestsTitle = guestsTitle;
    this.roomsDetailsTitle = roomsDetailsTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStayRoomsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStayRoomsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand below so bind
    // receives the layout's own root. Passing parent still lets the root's layout params be built
    // for that container. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_stay_rooms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStayRoomsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Lookups run in a fixed order and stop at the first null. For example, if btnDone and toolbar
    // are both absent, id still holds R.id.btnDone at the break, so only that one is reported.
    missingId: {
      id = R.id.appbarLayout;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnDone;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.stayGuestDetailsView;
      StayGuestsDetails guestDetails = ViewBindings.findChildViewById(rootView, id);
      if (guestDetails == null) {
        break missingId;
      }

      id = R.id.stayRoomsDetailsView;
      StayRoomsDetails roomsDetails = ViewBindings.findChildViewById(rootView, id);
      if (roomsDetails == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvGuestsTitle;
      TextView guestsTitle = ViewBindings.findChildViewById(rootView, id);
      if (guestsTitle == null) {
        break missingId;
      }

      id = R.id.tvRoomsDetailsTitle;
      TextView roomsDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (roomsDetailsTitle == null) {
        break missingId;
      }

      return new ActivityStayRoomsBinding((RelativeLayout) rootView, appBar, btnDone, guestDetails,
          roomsDetails, toolbar, guestsTitle, roomsDetailsTitle);
    }
    // Reached only through a break. getResourceName turns the failing ID into its full name of the
    // form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
