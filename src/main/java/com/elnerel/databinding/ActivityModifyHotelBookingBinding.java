/*
 * Wraps the activity_modify_hotel_booking layout so callers get typed references to its toolbar,
 * app bar, send button, package-name text, scroll view and five CheckboxWithEditTextView rows,
 * instead of repeating id lookups. Both inflate overloads end in bind, and bind can also be called
 * on a tree the caller already has. bind resolves every required child and fails on the first one
 * that is absent. The object holds final references only.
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

import com.elnerel.profile.profile.trips.views.CheckboxWithEditTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.newtravel.R;

/**
 * A view binding for layout resource {@code R.layout.activity_modify_hotel_booking}.
 */
public final class ActivityModifyHotelBookingBinding implements ViewBinding {
  /**
   * Top view of the layout. bind casts the passed root to RelativeLayout, so this is that same
   * object, and getRoot returns it.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final CheckboxWithEditTextView changeRoomViewTypeView;

  @NonNull
  public final CheckboxWithEditTextView modifyDateView;

  @NonNull
  public final CheckboxWithEditTextView modifyNoOfRoomsView;

  @NonNull
  public final CheckboxWithEditTextView modifyNoOfTravellersView;

  @NonNull
  public final CheckboxWithEditTextView otherNotesView;

  @NonNull
  public final ScrollView svResendEmail;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvPackageName;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded. Each argument
   * is stored unchanged.
   */
  private ActivityModifyHotelBookingBinding(@NonNull RelativeLayout root,
      @NonNull AppBarLayout appBarLayout, @NonNull Button btnSend,
      @NonNull CheckboxWithEditTextView changeRoomViewTypeView,
      @NonNull CheckboxWithEditTextView modifyDateView,
      @NonNull CheckboxWithEditTextView modifyNoOfRoomsView,
      @NonNull CheckboxWithEditTextView modifyNoOfTravellersView,
      @NonNull CheckboxWithEditTextView otherNotesView, @NonNull ScrollView svResendEmail,
      @NonNull Toolbar toolbar, @NonNull TextView tvPackageName) {
    this.root = root;
    this.appBarLayout = appBarLayout;
    this.btnSend = btnSend;
    this.changeRoomViewTypeView = changeRoomViewTypeView;
    this.modifyDateView = modifyDateView;
    this.modifyNoOfRoomsView = modifyNoOfRoomsView;
    this.modifyNoOfTravellersView = modifyNoOfTravellersView;
    this.otherNotesView = otherNotesView;
    this.svResendEmail = svResendEmail;
    this.toolbar = toolbar;
    this.tvPackageName = tvPackageName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityModifyHotelBookingBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the view is inflated without parent layout params and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyHotelBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so a given parent only supplies layout params.
    // The explicit addView below does the attaching, which keeps the returned root the inflated
    // view rather than the parent.
    View root = inflater.inflate(R.layout.activity_modify_hotel_booking, parent, false);
    // attachToParent true needs a non-null parent, because parent.addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyHotelBookingBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup. When a lookup returns null and the break leaves this
    // block, id still names the view that was not found, so the first absent view in this order is
    // the one reported.
    missingId: {
      id = R.id.appbarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnSend;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.changeRoomViewTypeView;
      CheckboxWithEditTextView changeRoomViewTypeView = ViewBindings.findChildViewById(rootView, id);
      if (changeRoomViewTypeView == null) {
        break missingId;
      }

      id = R.id.modifyDateView;
      CheckboxWithEditTextView modifyDateView = ViewBindings.findChildViewById(rootView, id);
      if (modifyDateView == null) {
        break missingId;
      }

      id = R.id.modifyNoOfRoomsView;
      CheckboxWithEditTextView modifyNoOfRoomsView = ViewBindings.findChildViewById(rootView, id);
      if (modifyNoOfRoomsView == null) {
        break missingId;
      }

      id = R.id.modifyNoOfTravellersView;
      CheckboxWithEditTextView modifyNoOfTravellersView = ViewBindings.findChildViewById(rootView, id);
      if (modifyNoOfTravellersView == null) {
        break missingId;
      }

      id = R.id.otherNotesView;
      CheckboxWithEditTextView otherNotesView = ViewBindings.findChildViewById(rootView, id);
      if (otherNotesView == null) {
        break missingId;
      }

      id = R.id.svResendEmail;
      ScrollView svResendEmail = ViewBindings.findChildViewById(rootView, id);
      if (svResendEmail == null) {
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

      // Reached only when all ten children were found. The cast needs the layout's top view to be
      // a RelativeLayout, otherwise it throws ClassCastException.
      return new ActivityModifyHotelBookingBinding((RelativeLayout) rootView, appBarLayout, btnSend,
          changeRoomViewTypeView, modifyDateView, modifyNoOfRoomsView, modifyNoOfTravellersView,
          otherNotesView, svResendEmail, toolbar, tvPackageName);
    }
    // For example, if btnSend is absent, id holds R.id.btnSend here and the message ends with that
    // id's full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
