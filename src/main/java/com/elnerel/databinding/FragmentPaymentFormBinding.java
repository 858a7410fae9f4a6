/*
 * Binds the payment form layout to typed fields so callers can reach its fifteen child views
 * without repeated lookups. inflate builds the view tree from R.layout.fragment_payment_form,
 * attaches it to a parent if asked, and hands it to bind. bind resolves every child id under the
 * root and passes the results to the private constructor, so any instance it returns has every
 * field set. The root itself must be a RelativeLayout, because both bind and getRoot treat it as
 * one.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.common.payment.view.CreditCardView;
import com.elnerel.common.views.AnimationHandlerView;
import com.newtravel.R;

public final class FragmentPaymentFormBinding implements ViewBinding {
  /**
   * The same view object bind received, narrowed to RelativeLayout; getRoot returns it.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AnimationHandlerView animationViewHandler;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CreditCardView creditCardView;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final LinearLayout llInnerLoadingView;

  @NonNull
  public final LinearLayout llLoyaltyProgramNote;

  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final RelativeLayout rvAmount;

  @NonNull
  public final RelativeLayout rvPayBtn;

  @NonNull
  public final ScrollView svContainer;

  @NonNull
  public final TextView tvLoyaltyProgramNote;

  @NonNull
  public final TextView tvMultiCardsTitle;

  @NonNull
  public final TextView tvPayBtn;

  @NonNull
  public final TextView tvTotalAmount;

  @NonNull
  public final TextView tvTotalValue;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   * The constructor only stores the arguments.
   */
  private FragmentPaymentFormBinding(@NonNull RelativeLayout rootView,
      @NonNull AnimationHandlerView animationViewHandler, @NonNull CardView cardView,
      @NonNull CreditCardView creditCardView, @NonNull LinearLayout llButtons,
      @NonNull LinearLayout llInnerLoadingView, @NonNull LinearLayout llLoyaltyProgramNote,
      @NonNull RelativeLayout rlLoading, @NonNull RelativeLayout rvAmount,
      @NonNull RelativeLayout rvPayBtn, @NonNull ScrollView svContainer,
      @NonNull TextView tvLoyaltyProgramNote, @NonNull TextView tvMultiCardsTitle,
      @NonNull TextView tvPayBtn, @NonNull TextView tvTotalAmount, @NonNull TextView tvTotalValue) {
    this.rootView = rootView;
    this.animationViewHandler = animationViewHandler;
    this.cardView = cardView;
    this.creditCardView = creditCardView;
    this.llButtons = llButtons;
    this.llInnerLoadingView = llInnerLoadingView;
    this.llLoyaltyProgramNote = llLoyaltyProgramNote;
    this.rlLoading = rlLoading;
    this.rvAmount = rvAmount;
    this.rvPayBtn = rvPayBtn;
    this.svContainer = svContainer;
    this.tvLoyaltyProgramNote = tvLoyaltyProgramNote;
    this.tvMultiCardsTitle = tvMultiCardsTitle;
    this.tvPayBtn = tvPayBtn;
    this.tvTotalAmount = tvTotalAmount;
    this.tvTotalValue = tvTotalValue;
  }

  /**
   * Meets ViewBinding.getRoot with the narrower RelativeLayout type, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the parent only supplies layout params here.
    // LayoutInflater returns the parent instead of the new view when attaching, and bind needs the
    // inflated root itself.
    View root = inflater.inflate(R.layout.fragment_payment_form, parent, false);
    // A caller passing true must also pass a non-null parent for this addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentFormBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; a missing one leaves its id for the error below.
    int id;
    // Labelled block: a failed lookup breaks out with id still naming the view that failed and
    // skips the return, so the code after the block reports the first missing view in lookup
    // order. ViewBindings.findChildViewById searches the root's descendants, not the root itself.
    missingId: {
      id = R.id.animationViewHandler;
      AnimationHandlerView animationViewHandler = ViewBindings.findChildViewById(rootView, id);
      if (animationViewHandler == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.creditCardView;
      CreditCardView creditCardView = ViewBindings.findChildViewById(rootView, id);
      if (creditCardView == null) {
        break missingId;
      }

      id = R.id.llButtons;
      LinearLayout llButtons = ViewBindings.findChildViewById(rootView, id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.llInnerLoadingView;
      LinearLayout llInnerLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (llInnerLoadingView == null) {
        break missingId;
      }

      id = R.id.llLoyaltyProgramNote;
      LinearLayout llLoyaltyProgramNote = ViewBindings.findChildViewById(rootView, id);
      if (llLoyaltyProgramNote == null) {
        break missingId;
      }

      id = R.id.rlLoading;
      RelativeLayout rlLoading = ViewBindings.findChildViewById(rootView, id);
      if (rlLoading == null) {
        break missingId;
      }

      id = R.id.rvAmount;
      RelativeLayout rvAmount = ViewBindings.findChildViewById(rootView, id);
      if (rvAmount == null) {
        break missingId;
      }

      id = R.id.rvPayBtn;
      RelativeLayout rvPayBtn = ViewBindings.findChildViewById(rootView, id);
      if (rvPayBtn == null) {
        break missingId;
      }

      id = R.id.svContainer;
      ScrollView svContainer = ViewBindings.findChildViewById(rootView, id);
      if (svContainer == null) {
        break missingId;
      }

      id = R.id.tvLoyaltyProgramNote;
      TextView tvLoyaltyProgramNote = ViewBindings.findChildViewById(rootView, id);
      if (tvLoyaltyProgramNote == null) {
        break missingId;
      }

      id = R.id.tvMultiCardsTitle;
      TextView tvMultiCardsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiCardsTitle == null) {
        break missingId;
      }

      id = R.id.tvPayBtn;
      TextView tvPayBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvPayBtn == null) {
        break missingId;
      }

      id = R.id.tvTotalAmount;
      TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      id = R.id.tvTotalValue;
      TextView tvTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalValue == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The cast throws ClassCastException if the
      // layout's root is not a RelativeLayout.
      return new FragmentPaymentFormBinding((RelativeLayout) rootView, animationViewHandler,
          cardView, creditCardView, llButtons, llInnerLoadingView, llLoyaltyProgramNote, rlLoading,
          rvAmount, rvPayBtn, svContainer, tvLoyaltyProgramNote, tvMultiCardsTitle, tvPayBtn,
          tvTotalAmount, tvTotalValue);
    }
    // Turns the numeric id into its full resource name, in package:id/name form, so the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps bind's @NonNull promise. For example, a layout lacking both cardView and
    // tvPayBtn fails naming cardView, since cardView is checked first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
