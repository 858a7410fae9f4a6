/*
 * Wraps the views of the reservation contact-us layout so callers get its toolbar, four text
 * fields with their TextInputLayout wrappers, the nested phone form, scroll view and send button
 * as typed fields instead of repeated lookups. Both inflate overloads inflate
 * R.layout.activity_reservation_contact_us and pass the root to bind. bind looks up each required
 * child by id in a fixed order and only then calls the private constructor, so every instance it
 * returns holds non-null references. A typical caller inflates, hands getRoot() to the screen, and
 * then reads the fields; the instance keeps no other state.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.newtravel.R;

public final class ActivityReservationContactUsBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the given view to RelativeLayout, so a root of any
   * other type fails with a ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final EditText etBookingNumber;

  @NonNull
  public final TextInputLayout etBookingNumberWrapper;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final TextInputLayout etEmailWrapper;

  @NonNull
  public final EditText etFullName;

  @NonNull
  public final TextInputLayout etFullNameWrapper;

  @NonNull
  public final EditText etMessage;

  @NonNull
  public final TextInputLayout etMessageWrapper;

  /**
   * Not a view but a second binding object. LayoutFormPhoneBinding.bind builds it from the child
   * with id phonelayout, so the phone form's own views are reached through this field.
   */
  @NonNull
  public final LayoutFormPhoneBinding phoneLayout;

  /**
   * Filled from the child with id svGuestDetails, not from an id named scrollView, so a rename in
   * the layout has to follow that id.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityReservationContactUsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button btnSend,
      @NonNull EditText etBookingNumber, @NonNull TextInputLayout etBookingNumberWrapper,
      @NonNull EditText etEmail, @NonNull TextInputLayout etEmailWrapper,
      @NonNull EditText etFullName, @NonNull TextInputLayout etFullNameWrapper,
      @NonNull EditText etMessage, @NonNull TextInputLayout etMessageWrapper,
      @NonNull LayoutFormPhoneBinding phoneLayout, @NonNull ScrollView scrollView,
      @NonNull Toolbar toolbar) {
    // Only bind calls this constructor, after every lookup has succeeded, so each field is already
    // checked non-null when it is stored.
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnSend = btnSend;
    this.etBookingNumber = etBookingNumber;
    this.etBookingNumberWrapper = etBookingNumberWrapper;
    this.etEmail = etEmail;
    this.etEmailWrapper = etEmailWrapper;
    this.etFullName = etFullName;
    this.etFullNameWrapper = etFullNameWrapper;
    this.etMessage = etMessage;
    this.etMessageWrapper = etMessageWrapper;
    this.phoneLayout = phoneLayout;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReservationContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent: the root gets no layout params from a container and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReservationContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while the attach flag is false lets the inflater build layout params that
    // match the parent's type without adding the view yet. Adding happens in the next step and
    // only when asked, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_reservation_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReservationContactUsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Lookups run in the listed order and stop at the first absent id. If btnSend and etEmail are
    // both missing, the error names btnSend only.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnSend;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.etBookingNumber;
      EditText etBookingNumber = ViewBindings.findChildViewById(rootView, id);
      if (etBookingNumber == null) {
        break missingId;
      }

      id = R.id.etBookingNumberWrapper;
      TextInputLayout etBookingNumberWrapper = ViewBindings.findChildViewById(rootView, id);
      if (etBookingNumberWrapper == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etEmailWrapper;
      TextInputLayout etEmailWrapper = ViewBindings.findChildViewById(rootView, id);
      if (etEmailWrapper == null) {
        break missingId;
      }

      id = R.id.etFullName;
      EditText etFullName = ViewBindings.findChildViewById(rootView, id);
      if (etFullName == null) {
        break missingId;
      }

      id = R.id.etFullNameWrapper;
      TextInputLayout etFullNameWrapper = ViewBindings.findChildViewById(rootView, id);
      if (etFullNameWrapper == null) {
        break missingId;
      }

      id = R.id.etMessage;
      EditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.etMessageWrapper;
      TextInputLayout etMessageWrapper = ViewBindings.findChildViewById(rootView, id);
      if (etMessageWrapper == null) {
        break missingId;
      }

      id = R.id.phonelayout;
      View phonelayout = ViewBindings.findChildViewById(rootView, id);
      if (phonelayout == null) {
        break missingId;
      }
      // The nested form is bound as soon as its container is found, before the remaining lookups
      // run.
      LayoutFormPhoneBinding binding_phoneLayout = LayoutFormPhoneBinding.bind(phonelayout);

      id = R.id.svGuestDetails;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order, because several
      // neighbours share a type (EditText or TextInputLayout), so a swap would still compile.
      return new ActivityReservationContactUsBinding((RelativeLayout) rootView, appBarLayout,
          btnSend, etBookingNumber, etBookingNumberWrapper, etEmail, etEmailWrapper, etFullName,
          etFullNameWrapper, etMessage, etMessageWrapper, binding_phoneLayout, scrollView, toolbar);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so a missing toolbar
    // produces a message ending in id/toolbar rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
