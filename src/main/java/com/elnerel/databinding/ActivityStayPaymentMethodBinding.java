/*
 * Gives typed access to the views of R.layout.activity_stay_payment_method: plain widgets, three
 * ComposeView hosts, several custom payment views, and one nested binding for the loading section.
 * Each inflate overload builds the view tree unattached, optionally adds it to a parent, and
 * passes it to bind. bind resolves twenty-three children by id in a fixed order and wraps the
 * loading child through LayoutPaymentLoadingBinding.bind. It then passes everything to the private
 * constructor in one positional call. The first missing id stops the process with a
 * NullPointerException naming that resource, so a returned binding has every field set.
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

public final class ActivityStayPaymentMethodBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to RelativeLayout; getRoot returns it.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LoadingAnimationView animationViewHandler;

  /**
   * One of three ComposeView fields, with couponCompose and rlBtnsCompose. They share a type, so
   * only their ids tell them apart in bind.
   */
  @NonNull
  public final ComposeView apartmentCard;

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
  public final LinearLayout llLoadingView;

  /**
   * A nested binding over the child with id R.id.loading, built by
   * LayoutPaymentLoadingBinding.bind. That section's views are reached through it rather than
   * through fields here.
   */
  @NonNull
  public final LayoutPaymentLoadingBinding loadingLayout;

  /**
   * Typed only as View, so its lookup accepts any widget class under that id and never fails with
   * a cast error.
   */
  @NonNull
  public final View loyalityLineView;

  @NonNull
  public final LinearLayout loyalityViewContainer;

  @NonNull
  public final CardView loyaltyCardView;

  @NonNull
  public final TextView loyaltyProgramsTitle;

  /**
   * Shares its type with qitafView; bind looks them up under R.id.mokafaaView and R.id.qitafView
   * respectively.
   */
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
   * Twenty-four parameters with repeated types, such as three ComposeView, two FrameLayout, two
   * LinearLayout, two TextView and two PaymentLoyaltyProgramView, are matched only by position. A
   * reordering here or at the call in bind would compile and quietly swap fields.
   */
  private ActivityStayPaymentMethodBinding(@NonNull RelativeLayout rootView,
      @NonNull LoadingAnimationView animationViewHandler, @NonNull ComposeView apartmentCard,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView btnBack,
      @NonNull ComposeView couponCompose, @NonNull ErrorHandlerView errorHandlerView,
      @NonNull FrameLayout flPaymentContainer, @NonNull LinearLayout llLoadingView,
      @NonNull LayoutPaymentLoadingBinding loading, @NonNull View loyalityLineView,
      @NonNull LinearLayout loyalityViewContainer, @NonNull CardView loyaltyCardView,
      @NonNull TextView loyaltyProgramsTitle, @NonNull PaymentLoyaltyProgramView mokafaaView,
      @NonNull FrameLayout multipleContainer, @NonNull PaymentOptionsViewHolder paymentOptions,
      @NonNull CircularProgressIndicator progressBar,
      @NonNull PaymentLoyaltyProgramView qitafView, @NonNull ComposeView rlBtnsCompose,
      @NonNull NestedScrollView svContainer, @NonNull Toolbar toolbar, @NonNull TextView tvTitle,
      @NonNull PaymentWalletView walletView) {
    this.rootView = rootView;
    this.animationViewHandler = animationViewHandler;
    this.apartmentCard = apartmentCard;
    this.appBarLayout = appBarLayout;
    this.btnBack = btnBack;
    this.couponCompose = couponCompose;
    this.errorHandlerView = errorHandlerView;
    this.flPaymentContainer = flPaymentContainer;
    this.llLoadingView = llLoadingView;
    // The parameter named loading is stored under the field name loadingLayout.
    this.loadingLayout = loading;
    this.loyalityLineView = loyalityLineView;
    this.loyalityViewContainer = loyalityViewContainer;
    this.loyaltyCardView = loyaltyCardView;
    this.loyaltyProgramsTitle = loyaltyProgramsTitle;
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

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStayPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStayPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root for bind. A non-null
    // parent only supplies LayoutParams, and the addView below needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_stay_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStayPaymentMethodBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks here, leaving id at the view not found. Lookups follow a fixed
    // order, so with several views missing only the earliest is named. If both btnBack and
    // walletView are absent, the message names R.id.btnBack.
    missingId: {
      id = R.id.animationViewHandler;
      // The generic result of findChildViewById is cast on assignment. A view of another class
      // under this id throws ClassCastException instead of the missing-view message; the same
      // holds for each typed lookup below.
      LoadingAnimationView animationViewHandler = ViewBindings.findChildViewById(rootView, id);
      if (animationViewHandler == null) {
        break missingId;
      }

      id = R.id.apartmentCard;
      ComposeView apartmentCard = ViewBindings.findChildViewById(rootView, id);
      if (apartmentCard == null) {
        break missingId;
      }

      // The resource id is app_bar_layout while the field is appBarLayout, so a search by field
      // name will not find it in the layout.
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

      id = R.id.llLoadingView;
      LinearLayout llLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (llLoadingView == null) {
        break missingId;
      }

      id = R.id.loading;
      // Fetched as a plain View because only its nested binding is kept; the raw view is not
      // stored in a field of its own.
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // Runs in sequence with the lookups, so anything LayoutPaymentLoadingBinding.bind throws
      // surfaces before the loyalty and later views are checked.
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
      // The second PaymentLoyaltyProgramView. Its id differs from mokafaaView's, so the two can
      // never resolve to the same view.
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

      // Reached only after all lookups succeeded. The cast of rootView to RelativeLayout is the
      // last check and throws ClassCastException if the layout root is of another type.
      return new ActivityStayPaymentMethodBinding((RelativeLayout) rootView, animationViewHandler,
          apartmentCard, appBarLayout, btnBack, couponCompose, errorHandlerView,
          flPaymentContainer, llLoadingView, binding_loading, loyalityLineView,
          loyalityViewContainer, loyaltyCardView, loyaltyProgramsTitle, mokafaaView,
          multipleContainer, paymentOptions, progressBar, qitafView, rlBtnsCompose, svContainer,
          toolbar, tvTitle, walletView);
    }
    // getResourceName turns the failed id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
