/*
 * Wraps the activity_selected_apartment_info layout so callers get typed references to its error
 * view, booking view, toolbar and selected-room details view instead of looking each one up by id.
 * Both inflate overloads build the view tree and hand it to bind. bind looks up each required
 * child in a fixed order, then either returns a filled binding or throws naming the first id it
 * could not find. Every field is final and set once in the private constructor, so a binding only
 * exists once all its views have been found.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.common.views.ErrorHandlerView;
import com.elnerel.stay.details.roomDetails.view.StayRoomSelectedDetailsView;
import com.elnerel.stay.details.view.StayDetailToolbarView;
import com.elnerel.stay.details.view.StayDetailsBookView;
import com.newtravel.R;

public final class ActivitySelectedApartmentInfoBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ErrorHandlerView errorHandlerView;

  /**
   * Same object as root: bind casts the root view itself for this field rather than looking up a
   * child.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final StayDetailsBookView stayDetailsBookView;

  @NonNull
  public final StayDetailToolbarView stayDetailsToolbar;

  @NonNull
  public final StayRoomSelectedDetailsView staySelectedDetailsView;

  private ActivitySelectedApartmentInfoBinding(@NonNull RelativeLayout root,
      @NonNull ErrorHandlerView errorHandlerView, @NonNull RelativeLayout layout,
      @NonNull StayDetailsBookView stayDetailsBookView,
      @NonNull StayDetailToolbarView stayDetailsToolbar,
      @NonNull StayRoomSelectedDetailsView staySelectedDetailsView) {
    this.root = root;
    this.errorHandlerView = errorHandlerView;
    this.layout = layout;
    this.stayDetailsBookView = stayDetailsBookView;
    this.stayDetailsToolbar = stayDetailsToolbar;
    this.staySelectedDetailsView = staySelectedDetailsView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySelectedApartmentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root view gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectedApartmentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent is passed only so the root can take
    // layout params from it, and any attaching is done by hand below. If attachToParent is true
    // while parent is null, the addView call throws.
    View root = inflater.inflate(R.layout.activity_selected_apartment_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectedApartmentInfoBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // id always holds the last id tried, so after a break it names the view that was missing. For
    // example, if the toolbar lookup fails, the message names stayDetailsToolbar and
    // staySelectedDetailsView is never searched.
    missingId: {
      id = R.id.errorHandlerView;
      ErrorHandlerView errorHandlerView = ViewBindings.findChildViewById(rootView, id);
      if (errorHandlerView == null) {
        break missingId;
      }

      // This cast runs only after errorHandlerView was found, so a root that is not a
      // RelativeLayout fails here with a ClassCastException rather than with the missing-view
      // message.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.stayDetailsBookView;
      StayDetailsBookView stayDetailsBookView = ViewBindings.findChildViewById(rootView, id);
      if (stayDetailsBookView == null) {
        break missingId;
      }

      id = R.id.stayDetailsToolbar;
      StayDetailToolbarView stayDetailsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (stayDetailsToolbar == null) {
        break missingId;
      }

      id = R.id.staySelectedDetailsView;
      StayRoomSelectedDetailsView staySelectedDetailsView = ViewBindings.findChildViewById(rootView, id);
      if (staySelectedDetailsView == null) {
        break missingId;
      }

      return new ActivitySelectedApartmentInfoBinding((RelativeLayout) rootView, errorHandlerView,
          layout, stayDetailsBookView, stayDetailsToolbar, staySelectedDetailsView);
    }
    // getResourceName turns the numeric id into its package:type/name text for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
