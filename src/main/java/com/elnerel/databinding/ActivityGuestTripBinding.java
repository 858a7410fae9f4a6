/*
 * Binds the activity_guest_trip layout, whose root is a LinearLayout, to its app bar, scroll view,
 * FlightTicketView, toolbar and an id text. Both inflate overloads inflate the layout and pass its
 * root to bind. bind looks up each view under the root in a fixed order and throws a
 * NullPointerException naming the first missing id, so the private constructor is only called with
 * every view found.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.profile.profile.trips.views.FlightTicketView;
import com.google.android.material.appbar.AppBarLayout;
import com.newtravel.R;

public final class ActivityGuestTripBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Looked up under id svGuestDetails.
   */
  @NonNull
  public final ScrollView guestDetailsScrollView;

  @NonNull
  public final FlightTicketView ticketView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Looked up under id tvAlmatarID.
   */
  @NonNull
  public final TextView almatarIdText;

  private ActivityGuestTripBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ScrollView guestDetailsScrollView,
      @NonNull FlightTicketView ticketView, @NonNull Toolbar toolbar,
      @NonNull TextView almatarIdText) {
    this.rootLayout = rootView;
    this.appBarLayout = appBarLayout;
    this.guestDetailsScrollView = guestDetailsScrollView;
    this.ticketView = ticketView;
    this.toolbar = toolbar;
    this.almatarIdText = almatarIdText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityGuestTripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuestTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the manual addView below keeps bind working on the
    // layout's own root.
    View root = inflater.inflate(R.layout.activity_guest_trip, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuestTripBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labelled block to the throw, leaving id set to the
    // missing view's id.
    missingId: {
      // The id app_bar_layout is stored in the appBarLayout field.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.svGuestDetails;
      ScrollView svGuestDetails = ViewBindings.findChildViewById(rootView, id);
      if (svGuestDetails == null) {
        break missingId;
      }

      id = R.id.ticketView;
      FlightTicketView ticketView = ViewBindings.findChildViewById(rootView, id);
      if (ticketView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAlmatarID;
      TextView tvAlmatarID = ViewBindings.findChildViewById(rootView, id);
      if (tvAlmatarID == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityGuestTripBinding((LinearLayout) rootView, appBarLayout, svGuestDetails,
          ticketView, toolbar, tvAlmatarID);
    }
    // For example, with ticketView absent, id is R.id.ticketView and the message carries its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
