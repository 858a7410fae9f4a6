/*
 * Holds typed references to the views of the activity_modify_apartment_booking layout under a
 * RelativeLayout root: an app bar and toolbar, a ScrollView, a TextView, a Button and five custom
 * checkbox views of three kinds. inflate creates the tree and passes it to bind, which resolves
 * ten child views by ID in order and hands them to the private constructor. A null lookup ends
 * bind with a NullPointerException naming that ID, so a returned binding has every field set.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.profile.profile.trips.views.CheckboxWithCalendarView;
import com.elnerel.profile.profile.trips.views.CheckboxWithCounterView;
import com.elnerel.profile.profile.trips.views.CheckboxWithEditTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.newtravel.R;

public final class ActivityModifyApartmentBookingBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final CheckboxWithEditTextView changeRoomViewTypeView;

  @NonNull
  public final CheckboxWithCalendarView modifyDateView;

  /**
   * modifyNoOfRoomsView and modifyNoOfTravellersView share the type CheckboxWithCounterView.
   * Likewise, changeRoomViewTypeView and otherNotesView share CheckboxWithEditTextView. Only their
   * IDs tell the members of each pair apart.
   */
  @NonNull
  public final CheckboxWithCounterView modifyNoOfRoomsView;

  @NonNull
  public final CheckboxWithCounterView modifyNoOfTravellersView;

  @NonNull
  public final CheckboxWithEditTextView otherNotesView;

  @NonNull
  public final ScrollView svModifyBooking;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvPackageName;

  private ActivityModifyApartmentBookingBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull Button btnSend,
      @NonNull CheckboxWithEditTextView changeRoomViewTypeView,
      @NonNull CheckboxWithCalendarView modifyDateView,
      @NonNull CheckboxWithCounterView modifyNoOfRoomsView,
      @NonNull CheckboxWithCounterView modifyNoOfTravellersView,
      @NonNull CheckboxWithEditTextView otherNotesView, @NonNull ScrollView svModifyBooking,
      @NonNull Toolbar toolbar, @NonNull TextView tvPackageName) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.btnSend = btnSend;
    this.changeRoomViewTypeView = changeRoomViewTypeView;
    this.modifyDateView = modifyDateView;
    this.modifyNoOfRoomsView = modifyNoOfRoomsView;
    this.modifyNoOfTravellersView = modifyNoOfTravellersView;
    this.otherNotesView = otherNotesView;
    this.svModifyBooking = svModifyBooking;
    this.toolbar = toolbar;
    this.tvPackageName = tvPackageName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyApartmentBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyApartmentBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Passing parent with attach false gives the root layout params from the parent while leaving
    // attachment to the explicit addView. That call needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_modify_apartment_booking, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyApartmentBookingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and each stores its ID in id first. The first null lookup stops
    // the block, so later views are not checked and the error names only that one ID.
    missingId: {
      id = R.id.appbarLayout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.btnSend;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.changeRoomViewTypeView;
      // The lookup's generic type is inferred from this declaration, so a view of another class
      // under this ID throws ClassCastException here rather than a null-check failure.
      CheckboxWithEditTextView changeRoomViewTypeView = ViewBindings.findChildViewById(rootView, id);
      if (changeRoomViewTypeView == null) {
        break missingId;
      }

      id = R.id.modifyDateView;
      CheckboxWithCalendarView modifyDateView = ViewBindings.findChildViewById(rootView, id);
      if (modifyDateView == null) {
        break missingId;
      }

      id = R.id.modifyNoOfRoomsView;
      CheckboxWithCounterView modifyNoOfRoomsView = ViewBindings.findChildViewById(rootView, id);
      if (modifyNoOfRoomsView == null) {
        break missingId;
      }

      id = R.id.modifyNoOfTravellersView;
      CheckboxWithCounterView modifyNoOfTravellersView = ViewBindings.findChildViewById(rootView, id);
      if (modifyNoOfTravellersView == null) {
        break missingId;
      }

      id = R.id.otherNotesView;
      CheckboxWithEditTextView otherNotesView = ViewBindings.findChildViewById(rootView, id);
      if (otherNotesView == null) {
        break missingId;
      }

      id = R.id.svModifyBooking;
      ScrollView svModifyBooking = ViewBindings.findChildViewById(rootView, id);
      if (svModifyBooking == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvPackageName;
      TextView tvPackageName = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageName == null) {
        break missingId;
      }

      // Argument order must match the constructor. The two counter views and the two edit-text
      // views are same-typed pairs, so swapping either pair would compile but bind the wrong view.
      return new ActivityModifyApartmentBookingBinding((RelativeLayout) rootView, appbarLayout,
          btnSend, changeRoomViewTypeView, modifyDateView, modifyNoOfRoomsView,
          modifyNoOfTravellersView, otherNotesView, svModifyBooking, toolbar, tvPackageName);
    }
    // Reached only by a break, with id still holding the ID of the view whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
