/*
 * Gives typed access to the hotel details layout, whose root is a RelativeLayout: a Compose host
 * for the activated timer, an error view, a toolbar and the details view. inflate builds the tree
 * and calls bind. bind looks up the four child views by id in order, then either builds the
 * binding or throws a NullPointerException naming the first missing id.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.accommodation.details.hotelDetails.view.HotelDetailToolbarView;
import com.elnerel.accommodation.details.hotelDetails.view.HotelDetailsView;
import com.elnerel.common.views.ErrorHandlerView;
import com.newtravel.R;

public final class ActivityHotelDetailsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ComposeView activatedTimerView;

  @NonNull
  public final ErrorHandlerView errorHandlerView;

  /**
   * Holds the view with id hotelDetailsToolbar. detailsView below holds hotelDetailsView.
   */
  @NonNull
  public final HotelDetailToolbarView detailsToolbar;

  @NonNull
  public final HotelDetailsView detailsView;

  /**
   * This is the same root as rootView, since bind passes the cast root for both.
   */
  @NonNull
  public final RelativeLayout rootLayoutAlias;

  private ActivityHotelDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull ComposeView activatedTimerView, @NonNull ErrorHandlerView errorHandlerView,
      @NonNull HotelDetailToolbarView hotelDetailsToolbar, @NonNull HotelDetailsView hotelDetailsView,
      @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.activatedTimerView = activatedTimerView;
    this.errorHandlerView = errorHandlerView;
    this.detailsToolbar = hotelDetailsToolbar;
    this.detailsView = hotelDetailsView;
    this.rootLayoutAlias = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHotelDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHotelDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below through addView, so the
    // root is added once.
    View root = inflater.inflate(R.layout.activity_hotel_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHotelDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is set before each lookup, so a break leaves the missing view's id in it. If both
    // errorHandlerView and hotelDetailsView were missing, the error would name errorHandlerView.
    missingId: {
      id = R.id.activatedTimerView;
      ComposeView activatedTimerView = ViewBindings.findChildViewById(rootView, id);
      if (activatedTimerView == null) {
        break missingId;
      }

      id = R.id.errorHandlerView;
      ErrorHandlerView errorHandlerView = ViewBindings.findChildViewById(rootView, id);
      if (errorHandlerView == null) {
        break missingId;
      }

      id = R.id.hotelDetailsToolbar;
      HotelDetailToolbarView hotelDetailsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (hotelDetailsToolbar == null) {
        break missingId;
      }

      id = R.id.hotelDetailsView;
      HotelDetailsView hotelDetailsView = ViewBindings.findChildViewById(rootView, id);
      if (hotelDetailsView == null) {
        break missingId;
      }

      // The root is not looked up. If the root is any other type, this cast throws
      // ClassCastException, which can happen only after all four lookups have passed.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new ActivityHotelDetailsBinding((RelativeLayout) rootView, activatedTimerView,
          errorHandlerView, hotelDetailsToolbar, hotelDetailsView, rootLayout);
    }
    // This is reached only through a break. It turns id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
