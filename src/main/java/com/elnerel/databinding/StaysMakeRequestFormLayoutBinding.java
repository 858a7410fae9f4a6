/*
 * Binds a guest details card whose root is a CardView, exposing the root, a GuestDetailsView and
 * its title TextView; callers pass an inflated root to bind, which throws NullPointerException if
 * either child is absent.
 */
package com.elnerel.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.stay.view.GuestDetailsView;
import com.newtravel.R;

public final class StaysMakeRequestFormLayoutBinding implements ViewBinding {
  @NonNull
  public final CardView root;

  /**
   * Holds the same CardView as root rather than a separate child view.
   */
  @NonNull
  public final CardView rootAlias;

  @NonNull
  public final GuestDetailsView guestDetailsView;

  @NonNull
  public final TextView tvGuestDetailsTitle;

  private StaysMakeRequestFormLayoutBinding(@NonNull CardView root, @NonNull CardView rootAlias,
      @NonNull GuestDetailsView guestDetailsView, @NonNull TextView tvGuestDetailsTitle) {
    this.root = root;
    this.rootAlias = rootAlias;
    this.guestDetailsView = guestDetailsView;
    this.tvGuestDetailsTitle = tvGuestDetailsTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static StaysMakeRequestFormLayoutBinding bind(@NonNull View rootView) {
    // The cast comes before both lookups, so a wrong root type surfaces as ClassCastException
    // before any missing-view error.
    CardView rootAlias = (CardView) rootView;

    int id;
    missingId: {
      // guestDetailsView is checked first, so if both children are missing the message names
      // guestDetailsView, not tvGuestDetailsTitle.
      id = R.id.guestDetailsView;
      GuestDetailsView guestDetailsView = ViewBindings.findChildViewById(rootView, id);
      if (guestDetailsView == null) {
        break missingId;
      }

      id = R.id.tvGuestDetailsTitle;
      TextView tvGuestDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGuestDetailsTitle == null) {
        break missingId;
      }

      return new StaysMakeRequestFormLayoutBinding((CardView) rootView, rootAlias, guestDetailsView,
          tvGuestDetailsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
