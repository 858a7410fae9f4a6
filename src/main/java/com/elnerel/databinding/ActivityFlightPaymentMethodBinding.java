/*
 * Wraps the inflated payment-method screen in an object that holds a typed reference to each view
 * it needs. Callers either inflate the layout through one of the two inflate methods, which both
 * end in bind, or call bind on a view tree they already have. bind looks up every required child
 * by id in a fixed order and fails on the first one that is absent. Only after all lookups succeed
 * does it call the private constructor, so a built instance never holds a null view. Every field
 * is final and set once, so the object is a read-only mapping from names to views.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.accommodation.checkout.view.PaymentWalletView;
import com.elnerel.common.payment.view.LoadingAnimationView;
import com.elnerel.common.payment.view.PaymentLoyaltyProgramView;
import com.elnerel.common.payment.view.PaymentOptionsViewHolder;
import com.elnerel.common.views.ErrorHandlerView;
import com.elnerel.flight.views.FlightPaymentCard;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.newtravel.R;

public final class ActivityFlightPaymentMethodBinding implements ViewBinding {
  /**
   * Root of the inflated tree, also returned by getRoot; bind casts whatever root it is given to
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ComposeView activatedTimerView;

  @NonNull
  public final LoadingAnimationView animationViewHandler;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final FlightPaymentCard confirmationTicketView;

  @NonNull
  public final ComposeView couponCompose;

  @NonNull
  public final ErrorHandlerView errorHandlerView;

  @NonNull
  public final FrameLayout flPaymentContainer;

  @NonNull
  public final LinearLayout llLoadingView;

  /**
   * Holds a binding for a nested layout rather than a plain view: bind finds the view with id
   * loading and wraps it through LayoutPaymentLoadingBinding.bind, so that layout's children are
   * reached through this field.
   */
  @NonNull
  public final LayoutPaymentLoadingBinding loading;

  @NonNull
  public final View loyalityLineView;

  @NonNull
  public final LinearLayout loyalityViewContainer;

  @NonNull
  public final CardView loyaltyCardView;

  @NonNull
  public final TextView loyaltyProgramsTitle;

  /**
   * Same object as rootView, because bind passes the cast root for both constructor parameters.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final PaymentLoyaltyProgramView mokafaaView;

  @NonNull
  public final FrameLayout multipleContainer;

  @NonNull
  public final PaymentOptionsViewHolder paymentOptions;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final PaymentLoyaltyProgramView qitafView;

  @NonNull
  public final ComposeView rlBtnsCompose;

  @NonNull
  public final NestedScrollView svContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final PaymentWalletView walletView;

  /**
   * Private so that instances come only from bind, which has already null-checked each argument;
   * the parameter lytRootView is stored in the field rootLayout.
   */
  private ActivityFlightPaymentMethodBinding(@NonNull RelativeLayout rootView,
      @NonNull ComposeView activatedTimerView, @NonNull LoadingAnimationView animationViewHandler,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView btnBack,
      @NonNull FlightPaymentCard confirmationTicketView, @NonNull ComposeView couponCompose,
      @NonNull ErrorHandlerView errorHandlerView, @NonNull FrameLayout flPaymentContainer,
      @NonNull LinearLayout llLoadingView, @NonNull LayoutPaymentLoadingBinding loading,
      @NonNull View loyalityLineView, @NonNull LinearLayout loyalityViewContainer,
      @NonNull CardView loyaltyCardView, @NonNull TextView loyaltyProgramsTitle,
      @NonNull RelativeLayout lytRootView, @NonNull PaymentLoyaltyProgramView mokafaaView,
      @NonNull FrameLayout multipleContainer, @NonNull PaymentOptionsViewHolder paymentOptions,
      @NonNull CircularProgressIndicator progressBar,
      @NonNull PaymentLoyaltyProgramView qitafView, @NonNull ComposeView rlBtnsCompose,
      @NonNull NestedScrollView svContainer, @NonNull Toolbar toolbar, @NonNull TextView tvTitle,
      @NonNull PaymentWalletView walletView) {
    this.rootView = rootView;
    this.activatedTimerView = activatedTimerView;
    this.animationViewHandler = animationViewHandler;
    this.appBarLayout = appBarLayout;
    this.btnBack = btnBack;
    this.confirmationTicketView = confirmationTicketView;
    this.couponCompose = couponCompose;
    this.errorHandlerView = errorHandlerView;
    this.flPaymentContainer = flPaymentContainer;
    this.llLoadingView = llLoadingView;
    this.loading = loading;
    this.loyalityLineView = loyalityLineView;
    this.loyalityViewContainer = loyalityViewContainer;
    this.loyaltyCardView = loyaltyCardView;
    this.loyaltyProgramsTitle = loyaltyProgramsTitle;
    this.rootLayout = lytRootView;
    this.mokafaaView = mokafaaView;
    this.multipleContainer = multipleContainer;
    this.paymentOptions = paymentOptions;
    this.progressBar = progressBar;
    this.qitafView = qitafView;
    this.rlBtnsCompose = rlBtnsCompose;
    this.svContainer = svContainer;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.walletView = walletView;
  }

  /**
   * Returns the root with its concrete RelativeLayout type, narrowing the View type that the
   * ViewBinding interface declares.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent: the root's XML layout params are not resolved against
   * any parent, and the view is left detached.
   */
  @NonNull
  public static ActivityFlightPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because the method calls parent.addView
   * on it directly.
   */
  @NonNull
  public static ActivityFlightPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot always false, so the returned view is the layout root itself
    // rather than the parent; a given parent only supplies layout params. Attaching is done by
    // hand below, so bind always receives the layout root.
    View root = inflater.inflate(R.layout.activity_flight_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere, as long as its root is a RelativeLayout and it
   * contains every required id.
   */
  @NonNull
  public static ActivityFlightPaymentMethodBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // Each step stores its id first, then breaks out of this block on null. Because the block ends
    // in a return, the code after it runs only on a miss. Lookups run in field order, so when
    // several views are missing only the first is reported: if btnBack and toolbar are both
    // absent, id is R.id.btnBack at the break.
    missingId: {
      id = R.id.activatedTimerView;
      // ViewBindings.findChildViewById searches among the children of rootView, so the root's own
      // id plays no part in these lookups.
      ComposeView activatedTimerView = ViewBindings.findChildViewById(rootView, id);
      if (activatedTimerView == null) {
        break missingId;
      }

      id = R.id.animationViewHandler;
      LoadingAnimationView animationViewHandler = ViewBindings.findChildViewById(rootView, id);
      if (animationViewHandler == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.confirmationTicketView;
      FlightPaymentCard confirmationTicketView = ViewBindings.findChildViewById(rootView, id);
      if (confirmationTicketView == null) {
        break missingId;
      }

      id = R.id.couponCompose;
      ComposeView couponCompose = ViewBindings.findChildViewById(rootView, id);
      if (couponCompose == null) {
        break missingId;
      }

      id = R.id.errorHandlerView;
      ErrorHandlerView errorHandlerView = ViewBindings.findChildViewById(rootView, id);
      if (errorHandlerView == null) {
        break missingId;
      }

      id = R.id.flPaymentContainer;
      FrameLayout flPaymentContainer = ViewBindings.findChildViewById(rootView, id);
      if (flPaymentContainer == null) {
        break missingId;
      }

      id = R.id.llLoadingView;
      LinearLayout llLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (llLoadingView == null) {
        break missingId;
      }

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // The nested binding is created at once, before the remaining lookups; an exception thrown
      // from it propagates out of bind before the later views are checked.
      LayoutPaymentLoadingBinding loadingBinding = LayoutPaymentLoadingBinding.bind(loading);

      id = R.id.loyalityLineView;
      View loyalityLineView = ViewBindings.findChildViewById(rootView, id);
      if (loyalityLineView == null) {
        break missingId;
      }

      id = R.id.loyalityViewContainer;
      LinearLayout loyalityViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (loyalityViewContainer == null) {
        break missingId;
      }

      id = R.id.loyaltyCardView;
      CardView loyaltyCardView = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCardView == null) {
        break missingId;
      }

      id = R.id.loyaltyProgramsTitle;
      TextView loyaltyProgramsTitle = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyProgramsTitle == null) {
        break missingId;
      }

      // rootLayout gets no lookup, since the root itself is reused; a root that is not a
      // RelativeLayout fails here with ClassCastException, not with the missing-view exception.
      RelativeLayout lytRootView = (RelativeLayout) rootView;

      id = R.id.mokafaaView;
      PaymentLoyaltyProgramView mokafaaView = ViewBindings.findChildViewById(rootView, id);
      if (mokafaaView == null) {
        break missingId;
      }

      id = R.id.multipleContainer;
      FrameLayout multipleContainer = ViewBindings.findChildViewById(rootView, id);
      if (multipleContainer == null) {
        break missingId;
      }

      id = R.id.paymentOptions;
      PaymentOptionsViewHolder paymentOptions = ViewBindings.findChildViewById(rootView, id);
      if (paymentOptions == null) {
        break missingId;
      }

      id = R.id.progressBar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.qitafView;
      PaymentLoyaltyProgramView qitafView = ViewBindings.findChildViewById(rootView, id);
      if (qitafView == null) {
        break missingId;
      }

      id = R.id.rlBtnsCompose;
      ComposeView rlBtnsCompose = ViewBindings.findChildViewById(rootView, id);
      if (rlBtnsCompose == null) {
        break missingId;
      }

      id = R.id.svContainer;
      NestedScrollView svContainer = ViewBindings.findChildViewById(rootView, id);
      if (svContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.walletView;
      PaymentWalletView walletView = ViewBindings.findChildViewById(rootView, id);
      if (walletView == null) {
        break missingId;
      }

      // Reached only once every lookup has found its view; the arguments follow the constructor's
      // parameter order, with the root passed twice, as rootView and as lytRootView.
      return new ActivityFlightPaymentMethodBinding((RelativeLayout) rootView, activatedTimerView,
          animationViewHandler, appBarLayout, btnBack, confirmationTicketView, couponCompose,
          errorHandlerView, flPaymentContainer, llLoadingView, loadingBinding, loyalityLineView,
          loyalityViewContainer, loyaltyCardView, loyaltyProgramsTitle, lytRootView, mokafaaView,
          multipleContainer, paymentOptions, progressBar, qitafView, rlBtnsCompose, svContainer,
          toolbar, tvTitle, walletView);
    }
    // getResourceName turns the numeric id left by the failed lookup into its package:type/entry
    // name. In the btnBack case, for example, the message ends in id/btnBack, which is easier to
    // match against the layout than the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the absent view as a NullPointerException; if the id has no resource name,
    // getResourceName throws Resources.NotFoundException before this line runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
