/*
 * Holds direct references to the views of the activity_guest_details layout so callers reach them
 * without repeated lookups. Both inflate overloads inflate the layout and pass its root to bind.
 * bind finds each required view under that root, wraps the three included sub-layouts in their own
 * binding objects, and hands everything to the private constructor. If any required view is
 * missing, bind throws rather than returning a partial object, so every field of a returned
 * instance is non-null.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.accommodation.checkout.guestDetails.view.PackageSelectedGuestTicketView;
import com.elnerel.accommodation.qatarNote.views.QatarNoteView;
import com.elnerel.common.views.ErrorHandlerView;
import com.elnerel.common.views.SignInToEarnPointsView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.newtravel.R;

public final class ActivityGuestDetailsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ComposeView activatedTimerView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final MaterialButton btnSpecialRequest;

  @NonNull
  public final PackageSelectedGuestTicketView cartTicketView;

  /**
   * Binding for the sub-layout found under id cvGuestForm; its inner views are reached through
   * this object, not as fields of this class.
   */
  @NonNull
  public final GuestDetailsFormLayoutBinding guestFormLayout;

  /**
   * Binding for the sub-layout found under id cvOtherLayout.
   */
  @NonNull
  public final GuestDetailsOtherLayoutBinding otherLayout;

  @NonNull
  public final ErrorHandlerView errorHandlerView;

  /**
   * Same object as rootLayout, since bind fills both from the one root view.
   */
  @NonNull
  public final LinearLayout rootLinear;

  /**
   * Looked up under id llSaveProfile.
   */
  @NonNull
  public final LinearLayout saveProfileLayout;

  @NonNull
  public final FrameLayout orLayout;

  /**
   * Looked up under id or_with_textview and typed as an ImageView.
   */
  @NonNull
  public final ImageView orWithTextView;

  /**
   * Binding for the sub-layout found under id priceGuarantee.
   */
  @NonNull
  public final LayoutPriceGuaranteeBinding priceGuaranteeLayout;

  /**
   * Looked up under id rlQatarNote.
   */
  @NonNull
  public final QatarNoteView qatarNoteView;

  @NonNull
  public final SignInToEarnPointsView signInView;

  /**
   * Looked up under id svGuestDetails.
   */
  @NonNull
  public final ScrollView guestDetailsScrollView;

  /**
   * Looked up under id swSaveProfile.
   */
  @NonNull
  public final SwitchMaterial saveProfileSwitch;

  /**
   * The appcompat Toolbar, not the platform one.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Looked up under id tvSpecialRequestsTitle.
   */
  @NonNull
  public final TextView specialRequestsTitle;

  /**
   * Private, so bind is the only way to build an instance; it stores the arguments without checks
   * and relies on bind having already rejected any missing view.
   */
  private ActivityGuestDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView activatedTimerView, @NonNull AppBarLayout appBarLayout,
      @NonNull Button btnNext, @NonNull MaterialButton btnSpecialRequest,
      @NonNull PackageSelectedGuestTicketView cartTicketView,
      @NonNull GuestDetailsFormLayoutBinding guestFormLayout,
      @NonNull GuestDetailsOtherLayoutBinding otherLayout, @NonNull ErrorHandlerView errorHandlerView,
      @NonNull LinearLayout rootLinear, @NonNull LinearLayout saveProfileLayout,
      @NonNull FrameLayout orLayout, @NonNull ImageView orWithTextView,
      @NonNull LayoutPriceGuaranteeBinding priceGuaranteeLayout, @NonNull QatarNoteView qatarNoteView,
      @NonNull SignInToEarnPointsView signInView, @NonNull ScrollView guestDetailsScrollView,
      @NonNull SwitchMaterial saveProfileSwitch, @NonNull Toolbar toolbar,
      @NonNull TextView specialRequestsTitle) {
    // Every field is final and set once here, so a binding keeps pointing at the views found when
    // it was bound; a new view tree needs a new instance.
    this.rootLayout = rootView;
    this.activatedTimerView = activatedTimerView;
    this.appBarLayout = appBarLayout;
    this.btnNext = btnNext;
    this.btnSpecialRequest = btnSpecialRequest;
    this.cartTicketView = cartTicketView;
    this.guestFormLayout = guestFormLayout;
    this.otherLayout = otherLayout;
    this.errorHandlerView = errorHandlerView;
    this.rootLinear = rootLinear;
    this.saveProfileLayout = saveProfileLayout;
    this.orLayout = orLayout;
    this.orWithTextView = orWithTextView;
    this.priceGuaranteeLayout = priceGuaranteeLayout;
    this.qatarNoteView = qatarNoteView;
    this.signInView = signInView;
    this.guestDetailsScrollView = guestDetailsScrollView;
    this.saveProfileSwitch = saveProfileSwitch;
    this.toolbar = toolbar;
    this.specialRequestsTitle = specialRequestsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityGuestDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuestDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root, while false
    // keeps it detached; attaching by hand below means bind always receives the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_guest_details, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuestDetailsBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; after a break it still names the view that was not found, and
    // the error message below reads it.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw after it, so the
    // constructor is reached only when all checks pass; lookups run in a fixed order and only the
    // first missing id is reported.
    missingId: {
      id = R.id.activatedTimerView;
      ComposeView activatedTimerView = ViewBindings.findChildViewById(rootView, id);
      if (activatedTimerView == null) {
        break missingId;
      }

      // The id app_bar_layout is stored in the appBarLayout field.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnSpecialRequest;
      MaterialButton btnSpecialRequest = ViewBindings.findChildViewById(rootView, id);
      if (btnSpecialRequest == null) {
        break missingId;
      }

      id = R.id.cartTicketView;
      PackageSelectedGuestTicketView cartTicketView = ViewBindings.findChildViewById(rootView, id);
      if (cartTicketView == null) {
        break missingId;
      }

      id = R.id.cvGuestForm;
      // The included form is found as a plain View and then wrapped;
      // GuestDetailsFormLayoutBinding.bind may itself throw if its own required views are absent.
      View cvGuestForm = ViewBindings.findChildViewById(rootView, id);
      if (cvGuestForm == null) {
        break missingId;
      }
      GuestDetailsFormLayoutBinding guestFormLayout = GuestDetailsFormLayoutBinding.bind(cvGuestForm);

      id = R.id.cvOtherLayout;
      View cvOtherLayout = ViewBindings.findChildViewById(rootView, id);
      if (cvOtherLayout == null) {
        break missingId;
      }
      GuestDetailsOtherLayoutBinding otherLayout = GuestDetailsOtherLayoutBinding.bind(cvOtherLayout);

      id = R.id.errorHandlerView;
      ErrorHandlerView errorHandlerView = ViewBindings.findChildViewById(rootView, id);
      if (errorHandlerView == null) {
        break missingId;
      }

      // The root is not looked up by id but cast directly, so a root that is not a LinearLayout
      // throws ClassCastException here, before the remaining lookups run.
      LinearLayout rootLinear = (LinearLayout) rootView;

      id = R.id.llSaveProfile;
      LinearLayout saveProfileLayout = ViewBindings.findChildViewById(rootView, id);
      if (saveProfileLayout == null) {
        break missingId;
      }

      id = R.id.orLayout;
      FrameLayout orLayout = ViewBindings.findChildViewById(rootView, id);
      if (orLayout == null) {
        break missingId;
      }

      id = R.id.or_with_textview;
      ImageView orWithTextView = ViewBindings.findChildViewById(rootView, id);
      if (orWithTextView == null) {
        break missingId;
      }

      id = R.id.priceGuarantee;
      // Found as a plain View and wrapped just below, like the two other included layouts.
      View priceGuarantee = ViewBindings.findChildViewById(rootView, id);
      if (priceGuarantee == null) {
        break missingId;
      }
      LayoutPriceGuaranteeBinding priceGuaranteeLayout = LayoutPriceGuaranteeBinding.bind(priceGuarantee);

      id = R.id.rlQatarNote;
      QatarNoteView rlQatarNote = ViewBindings.findChildViewById(rootView, id);
      if (rlQatarNote == null) {
        break missingId;
      }

      id = R.id.signInView;
      SignInToEarnPointsView signInView = ViewBindings.findChildViewById(rootView, id);
      if (signInView == null) {
        break missingId;
      }

      id = R.id.svGuestDetails;
      ScrollView svGuestDetails = ViewBindings.findChildViewById(rootView, id);
      if (svGuestDetails == null) {
        break missingId;
      }

      id = R.id.swSaveProfile;
      SwitchMaterial swSaveProfile = ViewBindings.findChildViewById(rootView, id);
      if (swSaveProfile == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvSpecialRequestsTitle;
      TextView tvSpecialRequestsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialRequestsTitle == null) {
        break missingId;
      }

      // rootView is cast a second time for rootLayout, so rootLayout and rootLinear hold the same
      // instance.
      return new ActivityGuestDetailsBinding((LinearLayout) rootView, activatedTimerView,
          appBarLayout, btnNext, btnSpecialRequest, cartTicketView, guestFormLayout, otherLayout,
          errorHandlerView, rootLinear, saveProfileLayout, orLayout, orWithTextView,
          priceGuaranteeLayout, rlQatarNote, signInView, svGuestDetails, swSaveProfile, toolbar,
          tvSpecialRequestsTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name; for example, if
    // tvSpecialRequestsTitle is absent, id still equals R.id.tvSpecialRequestsTitle and the
    // message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller ever holds a binding with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
