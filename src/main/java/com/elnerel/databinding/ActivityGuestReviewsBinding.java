/*
 * Binds the activity_guest_reviews layout, whose root is a RelativeLayout, to an app bar, a
 * GuestRatingsView and a toolbar. Both inflate overloads inflate the layout and pass its root to
 * bind. bind looks up each view in turn and throws a NullPointerException naming the first missing
 * id, so the private constructor receives only a complete set.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.stay.view.GuestRatingsView;
import com.google.android.material.appbar.AppBarLayout;
import com.newtravel.R;

public final class ActivityGuestReviewsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final GuestRatingsView guestRatingsRow;

  @NonNull
  public final Toolbar toolbar;

  private ActivityGuestReviewsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull GuestRatingsView guestRatingsRow,
      @NonNull Toolbar toolbar) {
    this.rootLayout = rootView;
    this.appBarLayout = appBarLayout;
    this.guestRatingsRow = guestRatingsRow;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityGuestReviewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuestReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done separately below so bind gets the
    // layout's root rather than parent.
    View root = inflater.inflate(R.layout.activity_guest_reviews, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuestReviewsBinding bind(@NonNull View rootView) {
    int id;
    // A break skips straight to the throw below, with id still holding the id of the view not
    // found.
    missingId: {
      // The id here is appbarLayout, while the field it fills is named appBarLayout.
      id = R.id.appbarLayout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.guestRatingsRow;
      GuestRatingsView guestRatingsRow = ViewBindings.findChildViewById(rootView, id);
      if (guestRatingsRow == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ActivityGuestReviewsBinding((RelativeLayout) rootView, appbarLayout,
          guestRatingsRow, toolbar);
    }
    // For example, if guestRatingsRow is absent, id equals R.id.guestRatingsRow and its full
    // resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
