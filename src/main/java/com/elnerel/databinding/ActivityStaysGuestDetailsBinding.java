/*
 * Holds typed references to the views of the activity_stays_guest_details layout, so callers skip
 * repeated id lookups. inflate builds the view tree and hands its root to bind. bind looks up each
 * required child by id in a fixed order, wraps two included sub-layouts in their own binding
 * types, and constructs the instance only if all of them are found. A missing child aborts bind
 * with a NullPointerException naming that child's resource id. The root must be a LinearLayout, or
 * the final cast throws ClassCastException.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.common.views.ErrorHandlerView;
import com.elnerel.stay.checkout.guestDetails.view.StaysPackageSelectedDetailsTicketView;
import com.elnerel.stay.view.GuestDetailsView;
import com.google.android.material.appbar.AppBarLayout;
import com.newtravel.R;

public final class ActivityStaysGuestDetailsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnSignIn;

  @NonNull
  public final Button btnSignOut;

  @NonNull
  public final Button btnSpecialRequest;

  @NonNull
  public final StaysPackageSelectedDetailsTicketView cartTicketView;

  /**
   * Bound from the child whose id is cvOtherLayout; the field name differs from the id.
   */
  @NonNull
  public final GuestDetailsOtherLayoutBinding guestDetailsOtherLayout;

  @NonNull
  public final ErrorHandlerView errorHandlerView;

  @NonNull
  public final FrameLayout flLogin;

  @NonNull
  public final GuestDetailsView guestDetailsView;

  @NonNull
  public final FrameLayout orLayout;

  @NonNull
  public final ImageView orWithTextview;

  /**
   * Nested binding over the child with id priceGuarantee.
   */
  @NonNull
  public final LayoutPriceGuaranteeBinding priceGuaranteeLayout;

  /**
   * Bound from the child whose id is svGuestDetails.
   */
  @NonNull
  public final ScrollView guestDetailsScrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvGuestDetailsTitle;

  @NonNull
  public final TextView tvSpecialRequestsTitle;

  /**
   * Private, so instances come only from bind, after every reference has been checked for null.
   */
  private ActivityStaysGuestDetailsBinding(@NonNull LinearLayout root,
      @NonNull AppBarLayout appBarLayout, @NonNull Button btnNext, @NonNull Button btnSignIn,
      @NonNull Button btnSignOut, @NonNull Button btnSpecialRequest,
      @NonNull StaysPackageSelectedDetailsTicketView cartTicketView,
      @NonNull GuestDetailsOtherLayoutBinding cvOtherLayout,
      @NonNull ErrorHandlerView errorHandlerView, @NonNull FrameLayout flLogin,
      @NonNull GuestDetailsView guestDetailsView, @NonNull FrameLayout orLayout,
      @NonNull ImageView orWithTextview, @NonNull LayoutPriceGuaranteeBinding priceGuarantee,
      @NonNull ScrollView svGuestDetails, @NonNull Toolbar toolbar,
      @NonNull TextView tvGuestDetailsTitle, @NonNull TextView tvSpecialRequestsTitle) {
    this.root = root;
    this.appBarLayout = appBarLayout;
    this.btnNext = btnNext;
    this.btnSignIn = btnSignIn;
    this.btnSignOut = btnSignOut;
    this.btnSpecialRequest = btnSpecialRequest;
    this.cartTicketView = cartTicketView;
    this.guestDetailsOtherLayout = cvOtherLayout;
    this.errorHandlerView = errorHandlerView;
    this.flLogin = flLogin;
    this.guestDetailsView = guestDetailsView;
    this.orLayout = orLayout;
    this.orWithTextview = orWithTextview;
    this.priceGuaranteeLayout = priceGuarantee;
    this.guestDetailsScrollView = svGuestDetails;
    this.toolbar = toolbar;
    this.tvGuestDetailsTitle = tvGuestDetailsTitle;
    this.tvSpecialRequestsTitle = tvSpecialRequestsTitle;
  }

  /**
   * Returns the same LinearLayout that bind was given.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Shortcut with no parent, so the root gets no parent-derived layout params and is not attached.
   */
  @NonNull
  public static ActivityStaysGuestDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStaysGuestDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the layout's own root and uses the parent only
    // for its layout params. Attaching, if asked, happens next, and attachToParent true then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_stays_guest_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStaysGuestDetailsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // Labeled block: each lookup that returns null breaks out, leaving id set to the view that was
    // missing. On success the block ends in a return, so the code after it runs only after a
    // break.
    missingId: {
      id = R.id.app_bar_layout;
      // findChildViewById searches the descendants of rootView for the id and returns null when
      // none matches, which each following check tests.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnSignIn;
      Button btnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      // The resource id is spelled btnSignout while the field is btnSignOut.
      id = R.id.btnSignout;
      Button btnSignOut = ViewBindings.findChildViewById(rootView, id);
      if (btnSignOut == null) {
        break missingId;
      }

      id = R.id.btnSpecialRequest;
      Button btnSpecialRequest = ViewBindings.findChildViewById(rootView, id);
      if (btnSpecialRequest == null) {
        break missingId;
      }

      id = R.id.cartTicketView;
      StaysPackageSelectedDetailsTicketView cartTicketView = ViewBindings.findChildViewById(rootView, id);
      if (cartTicketView == null) {
        break missingId;
      }

      id = R.id.cvOtherLayout;
      View cvOtherLayout = ViewBindings.findChildViewById(rootView, id);
      if (cvOtherLayout == null) {
        break missingId;
      }
      // The included child is found first and only then handed to the nested binding's bind. A
      // missing include is therefore reported here under this layout's id.
      GuestDetailsOtherLayoutBinding binding_cvOtherLayout = GuestDetailsOtherLayoutBinding.bind(cvOtherLayout);

      id = R.id.errorHandlerView;
      ErrorHandlerView errorHandlerView = ViewBindings.findChildViewById(rootView, id);
      if (errorHandlerView == null) {
        break missingId;
      }

      id = R.id.flLogin;
      FrameLayout flLogin = ViewBindings.findChildViewById(rootView, id);
      if (flLogin == null) {
        break missingId;
      }

      id = R.id.guestDetailsView;
      GuestDetailsView guestDetailsView = ViewBindings.findChildViewById(rootView, id);
      if (guestDetailsView == null) {
        break missingId;
      }

      id = R.id.orLayout;
      FrameLayout orLayout = ViewBindings.findChildViewById(rootView, id);
      if (orLayout == null) {
        break missingId;
      }

      id = R.id.or_with_textview;
      ImageView orWithTextview = ViewBindings.findChildViewById(rootView, id);
      if (orWithTextview == null) {
        break missingId;
      }

      id = R.id.priceGuarantee;
      View priceGuarantee = ViewBindings.findChildViewById(rootView, id);
      if (priceGuarantee == null) {
        break missingId;
      }
      // Same pattern as cvOtherLayout: presence is checked here, and the inner views are resolved
      // by the nested binding.
      LayoutPriceGuaranteeBinding binding_priceGuarantee = LayoutPriceGuaranteeBinding.bind(priceGuarantee);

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

      id = R.id.tvGuestDetailsTitle;
      TextView tvGuestDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGuestDetailsTitle == null) {
        break missingId;
      }

      id = R.id.tvSpecialRequestsTitle;
      TextView tvSpecialRequestsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialRequestsTitle == null) {
        break missingId;
      }

      // The root is not looked up by id; the passed view itself becomes root and must be a
      // LinearLayout.
      return new ActivityStaysGuestDetailsBinding((LinearLayout) rootView, appBarLayout, btnNext,
          btnSignIn, btnSignOut, btnSpecialRequest, cartTicketView, binding_cvOtherLayout,
          errorHandlerView, flLogin, guestDetailsView, orLayout, orWithTextview,
          binding_priceGuarantee, svGuestDetails, toolbar, tvGuestDetailsTitle,
          tvSpecialRequestsTitle);
    }
    // Reached only through a break, so id holds the first missing view in lookup order. For
    // example, if both btnNext and toolbar are absent, the message names btnNext because its check
    // runs earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
