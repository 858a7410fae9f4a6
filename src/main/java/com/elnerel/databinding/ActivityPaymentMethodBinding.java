/*
 * Binds the inflated activity_payment_method layout to typed, final fields so callers reach its
 * views without repeated id lookups. Both inflate overloads end in bind, and bind can also be
 * called on a root view inflated elsewhere. bind resolves every required id in a fixed order and
 * wraps the loading sub-layout in its own child binding. It passes everything to the private
 * constructor, so an instance exists only when every view was found. getRoot returns the same
 * RelativeLayout object that the rootRelativeLayout field holds.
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
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.newtravel.R;

public final class ActivityPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ComposeView activatedTimerView;

  @NonNull
  public final LoadingAnimationView animationViewHandler;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ComposeView couponCompose;

  @NonNull
  public final ErrorHandlerView errorHandlerView;

  @NonNull
  public final FrameLayout flPaymentContainer;

  @NonNull
  public final ComposeView hotelCard;

  /**
   * Holds the view found under R.id.llLoadingView; the field name differs from the id, so match on
   * the id when comparing with the layout XML.
   */
  @NonNull
  public final LinearLayout loyalityViewLoading;

  /**
   * Child binding built from the view with R.id.loading, giving typed access to the views inside
   * that sub-layout through its own fields.
   */
  @NonNull
  public final LayoutPaymentLoadingBinding loadingBinding;

  @NonNull
  public final View loyalityLineView;

  @NonNull
  public final LinearLayout loyalityViewContainer;

  @NonNull
  public final CardView loyaltyCardView;

  @NonNull
  public final TextView loyaltyProgramsTitle;

  /**
   * Second handle on the root view, filled from the same cast object bind passes as rootView, not
   * from an id lookup.
   */
  @NonNull
  public final RelativeLayout rootRelativeLayout;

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

  /**
   * Holds the view with R.id.svContainer; the constructor stores its svContainer argument here
   * under a different name.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWalletNote;

  @NonNull
  public final PaymentWalletView walletView;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the arguments arrive in the same order bind looks them up.
   */
  private ActivityPaymentMethodBinding(@NonNull RelativeLayout rootView,
      @NonNull ComposeView activatedTimerView, @NonNull LoadingAnimationView animationViewHandler,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView btnBack,
      @NonNull ComposeView couponCompose, @NonNull ErrorHandlerView errorHandlerView,
      @NonNull FrameLayout flPaymentContainer, @NonNull ComposeView hotelCard,
      @NonNull LinearLayout llLoadingView, @NonNull LayoutPaymentLoadingBinding loading,
      @NonNull View loyalityLineView, @NonNull LinearLayout loyalityViewContainer,
      @NonNull CardView loyaltyCardView, @NonNull TextView loyaltyProgramsTitle,
      @NonNull RelativeLayout rootRelativeLayout,
      @NonNull PaymentLoyaltyProgramView mokafaaView, @NonNull FrameLayout multipleContainer,
      @NonNull PaymentOptionsViewHolder paymentOptions,
      @NonNull CircularProgressIndicator progressBar,
      @NonNull PaymentLoyaltyProgramView qitafView, @NonNull ComposeView rlBtnsCompose,
      @NonNull NestedScrollView svContainer,
      @NonNull Toolbar toolbar, @NonNull TextView tvTitle, @NonNull TextView tvWalletNote,
      @NonNull PaymentWalletView walletView) {
    this.rootView = rootView;
    this.activatedTimerView = activatedTimerView;
    this.animationViewHandler = animationViewHandler;
    this.appBarLayout = appBarLayout;
    this.btnBack = btnBack;
    this.couponCompose = couponCompose;
    this.errorHandlerView = errorHandlerView;
    this.flPaymentContainer = flPaymentContainer;
    this.hotelCard = hotelCard;
    this.loyalityViewLoading = llLoadingView;
    this.loadingBinding = loading;
    this.loyalityLineView = loyalityLineView;
    this.loyalityViewContainer = loyalityViewContainer;
    this.loyaltyCardView = loyaltyCardView;
    this.loyaltyProgramsTitle = loyaltyProgramsTitle;
    this.rootRelativeLayout = rootRelativeLayout;
    this.mokafaaView = mokafaaView;
    this.multipleContainer = multipleContainer;
    this.paymentOptions = paymentOptions;
    this.progressBar = progressBar;
    this.qitafView = qitafView;
    this.rlBtnsCompose = rlBtnsCompose;
    this.scrollView = svContainer;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.tvWalletNote = tvWalletNote;
    this.walletView = walletView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root stored at construction, the view under which every bound field was found.
    return rootView;
  }

  @NonNull
  public static ActivityPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent: the root gets no parent-derived layout parameters and
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's own root rather than parent; parent,
    // when non-null, only supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.activity_payment_method, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException before any binding is made.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing view throws with root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentMethodBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Labeled block: any failed lookup breaks out to the throw below, and reaching the return
    // inside means every lookup succeeded.
    missingId: {
      id = R.id.activatedTimerView;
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

      id = R.id.hotelCard;
      ComposeView hotelCard = ViewBindings.findChildViewById(rootView, id);
      if (hotelCard == null) {
        break missingId;
      }

      id = R.id.llLoadingView;
      LinearLayout llLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (llLoadingView == null) {
        break missingId;
      }

      id = R.id.loading;
      // Kept as a plain View since only its presence is checked here; typed access comes from the
      // child binding built on the next statement.
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // The child binding is built as soon as its root view is found, before any of the later
      // lookups run.
      LayoutPaymentLoadingBinding binding_loading = LayoutPaymentLoadingBinding.bind(loading);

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

      // The cast needs no lookup and throws ClassCastException if the root is not a
      // RelativeLayout; placed here, a wrong root type is detected only after the fourteen lookups
      // before it have passed.
      RelativeLayout rootRelativeLayout = (RelativeLayout) rootView;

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

      id = R.id.tvWalletNote;
      TextView tvWalletNote = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletNote == null) {
        break missingId;
      }

      id = R.id.walletView;
      PaymentWalletView walletView = ViewBindings.findChildViewById(rootView, id);
      if (walletView == null) {
        break missingId;
      }

      // rootRelativeLayout is passed twice, once as the root and once for the field of the same
      // name; llLoadingView and svContainer feed the fields loyalityViewLoading and scrollView.
      return new ActivityPaymentMethodBinding(rootRelativeLayout, activatedTimerView,
          animationViewHandler, appBarLayout, btnBack, couponCompose, errorHandlerView,
          flPaymentContainer, hotelCard, llLoadingView, binding_loading, loyalityLineView,
          loyalityViewContainer, loyaltyCardView, loyaltyProgramsTitle, rootRelativeLayout,
          mokafaaView, multipleContainer, paymentOptions, progressBar, qitafView, rlBtnsCompose,
          svContainer, toolbar, tvTitle, tvWalletNote, walletView);
    }
    // Reached only after a break, with id still holding the first id that failed. If both
    // couponCompose and walletView are missing, the message names couponCompose and later ids are
    // never checked. getResourceName turns the int into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
