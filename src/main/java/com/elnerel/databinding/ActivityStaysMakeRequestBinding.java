/*
 * Holds typed references to the views of the activity_stays_make_request layout. inflate creates
 * the tree and passes its root to bind. bind resolves each required child by id in a fixed order,
 * wraps three included sub-layouts (calendar, guest form, special request) in their own binding
 * types, and builds the instance only when every child exists. The first absent child stops bind
 * with a NullPointerException carrying its resource name, and a root that is not a LinearLayout
 * fails the final cast.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.search.views.StayGuestsDetails;
import com.elnerel.search.views.StayRoomsDetails;
import com.google.android.material.appbar.AppBarLayout;
import com.newtravel.R;

public final class ActivityStaysMakeRequestBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final StayRoomsDetails bedroomsOptions;

  @NonNull
  public final Button btnSignIn;

  @NonNull
  public final Button btnSignOut;

  @NonNull
  public final Button btnSubmit;

  /**
   * Bound from the child with id cvCalendarView.
   */
  @NonNull
  public final StaysMakeRequestCalendarLayoutBinding calendarLayout;

  /**
   * Bound from the child with id cvGuestForm.
   */
  @NonNull
  public final StaysMakeRequestFormLayoutBinding guestFormLayout;

  /**
   * Bound from the child with id cvSpecialGuestView.
   */
  @NonNull
  public final StaysMakeRequestSpecialRequestLayoutBinding specialRequestLayout;

  @NonNull
  public final FrameLayout flLogin;

  @NonNull
  public final StayGuestsDetails guestOptions;

  /**
   * Bound from the child with id svGuestDetails; the constructor parameter keeps that name.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private; only bind constructs it, after all references are confirmed non-null.
   */
  private ActivityStaysMakeRequestBinding(@NonNull LinearLayout root,
      @NonNull AppBarLayout appBarLayout, @NonNull StayRoomsDetails bedroomsOptions,
      @NonNull Button btnSignIn, @NonNull Button btnSignOut, @NonNull Button btnSubmit,
      @NonNull StaysMakeRequestCalendarLayoutBinding calendarLayout,
      @NonNull StaysMakeRequestFormLayoutBinding guestFormLayout,
      @NonNull StaysMakeRequestSpecialRequestLayoutBinding specialRequestLayout,
      @NonNull FrameLayout flLogin, @NonNull StayGuestsDetails guestOptions,
      @NonNull ScrollView svGuestDetails, @NonNull Toolbar toolbar) {
    this.root = root;
    this.appBarLayout = appBarLayout;
    this.bedroomsOptions = bedroomsOptions;
    this.btnSignIn = btnSignIn;
    this.btnSignOut = btnSignOut;
    this.btnSubmit = btnSubmit;
    this.calendarLayout = calendarLayout;
    this.guestFormLayout = guestFormLayout;
    this.specialRequestLayout = specialRequestLayout;
    this.flLogin = flLogin;
    this.guestOptions = guestOptions;
    this.scrollView = svGuestDetails;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent and no attachment.
   */
  @NonNull
  public static ActivityStaysMakeRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStaysMakeRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, so the returned view is the layout root. The parent, if any, only
    // shapes layout params, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_stays_make_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStaysMakeRequestBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // Each null lookup breaks out with id still naming the missing view; success leaves through
    // the return at the end of the block.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bedroomsOptions;
      StayRoomsDetails bedroomsOptions = ViewBindings.findChildViewById(rootView, id);
      if (bedroomsOptions == null) {
        break missingId;
      }

      id = R.id.btnSignIn;
      Button btnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      // Resource id btnSignout maps to the field btnSignOut.
      id = R.id.btnSignout;
      Button btnSignOut = ViewBindings.findChildViewById(rootView, id);
      if (btnSignOut == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cvCalendarView;
      View cvCalendarView = ViewBindings.findChildViewById(rootView, id);
      if (cvCalendarView == null) {
        break missingId;
      }
      // Runs only once cvCalendarView is known to be non-null, so a missing include is reported
      // under this layout's id rather than inside the nested binding.
      StaysMakeRequestCalendarLayoutBinding binding_cvCalendarView = StaysMakeRequestCalendarLayoutBinding.bind(cvCalendarView);

      id = R.id.cvGuestForm;
      View cvGuestForm = ViewBindings.findChildViewById(rootView, id);
      if (cvGuestForm == null) {
        break missingId;
      }
      StaysMakeRequestFormLayoutBinding binding_cvGuestForm = StaysMakeRequestFormLayoutBinding.bind(cvGuestForm);

      id = R.id.cvSpecialGuestView;
      View cvSpecialGuestView = ViewBindings.findChildViewById(rootView, id);
      if (cvSpecialGuestView == null) {
        break missingId;
      }
      // Same check-then-bind order as the other two includes.
      StaysMakeRequestSpecialRequestLayoutBinding binding_cvSpecialGuestView = StaysMakeRequestSpecialRequestLayoutBinding.bind(cvSpecialGuestView);

      id = R.id.flLogin;
      FrameLayout flLogin = ViewBindings.findChildViewById(rootView, id);
      if (flLogin == null) {
        break missingId;
      }

      id = R.id.guestOptions;
      StayGuestsDetails guestOptions = ViewBindings.findChildViewById(rootView, id);
      if (guestOptions == null) {
        break missingId;
      }

      id = R.id.svGuestDetails;
      ScrollView svGuestDetails = ViewBindings.findChildViewById(rootView, id);
      if (svGuestDetails == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Argument order must match the constructor: the three nested bindings go in as the
      // calendar, guest form and special request layouts.
      return new ActivityStaysMakeRequestBinding((LinearLayout) rootView, appBarLayout,
          bedroomsOptions, btnSignIn, btnSignOut, btnSubmit, binding_cvCalendarView,
          binding_cvGuestForm, binding_cvSpecialGuestView, flLogin, guestOptions, svGuestDetails,
          toolbar);
    }
    // id is the last value assigned before the break. For example, with guestOptions and toolbar
    // both absent, guestOptions is named because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
