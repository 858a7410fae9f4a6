/*
 * Binds the multiple-credit payment layout, whose root is a RelativeLayout, to thirteen typed
 * fields. inflate builds the tree from R.layout.fragment_multiple_credit and calls bind. bind
 * looks up each child by id in a fixed order and throws at the first one not found; otherwise it
 * hands all of them to the private constructor. The result holds direct references only: it does
 * not show, hide or fill any view, leaving that to whatever code owns the binding.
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
import com.elnerel.common.views.PaymentAmountView;
import com.elnerel.common.views.SplitCardsHeaderView;
import com.elnerel.common.views.TimerView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.newtravel.R;

public final class FragmentMultipleCreditBinding implements ViewBinding {
  /**
   * Same object bind received, cast to RelativeLayout; getRoot returns it with that narrower type,
   * so callers need no cast.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CircularProgressIndicator cpIndicator;

  @NonNull
  public final CreditCardView creditCardView;

  @NonNull
  public final LinearLayout llInnerLoadingView;

  @NonNull
  public final PaymentAmountView paymentAmount;

  @NonNull
  public final RelativeLayout rvAmount;

  @NonNull
  public final RelativeLayout rvMultiPayBtn;

  @NonNull
  public final SplitCardsHeaderView splitCardsProgress;

  @NonNull
  public final TimerView splitTimer;

  @NonNull
  public final ScrollView svContainer;

  @NonNull
  public final TextView tvMultiPayBtn;

  @NonNull
  public final TextView tvTotalAmount;

  @NonNull
  public final TextView tvTotalValue;

  /**
   * Only bind calls this, after confirming each argument is non-null; the parameters follow the
   * same order as the fields and as the lookups in bind.
   */
  private FragmentMultipleCreditBinding(@NonNull RelativeLayout root, @NonNull CardView cardView,
      @NonNull CircularProgressIndicator cpIndicator, @NonNull CreditCardView creditCardView,
      @NonNull LinearLayout llInnerLoadingView, @NonNull PaymentAmountView paymentAmount,
      @NonNull RelativeLayout rvAmount, @NonNull RelativeLayout rvMultiPayBtn,
      @NonNull SplitCardsHeaderView splitCardsProgress, @NonNull TimerView splitTimer,
      @NonNull ScrollView svContainer, @NonNull TextView tvMultiPayBtn,
      @NonNull TextView tvTotalAmount, @NonNull TextView tvTotalValue) {
    this.root = root;
    this.cardView = cardView;
    this.cpIndicator = cpIndicator;
    this.creditCardView = creditCardView;
    this.llInnerLoadingView = llInnerLoadingView;
    this.paymentAmount = paymentAmount;
    this.rvAmount = rvAmount;
    this.rvMultiPayBtn = rvMultiPayBtn;
    this.splitCardsProgress = splitCardsProgress;
    this.splitTimer = splitTimer;
    this.svContainer = svContainer;
    this.tvMultiPayBtn = tvMultiPayBtn;
    this.tvTotalAmount = tvTotalAmount;
    this.tvTotalValue = tvTotalValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentMultipleCreditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned value is the layout's root, which bind casts;
    // parent still supplies layout params when it is non-null.
    View root = inflater.inflate(R.layout.fragment_multiple_credit, parent, false);
    // Attaching after inflation keeps the local variable pointing at the child rather than the
    // parent; a null parent with a true flag fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMultipleCreditBinding bind(@NonNull View rootView) {
    // Last id tried; after a break it identifies the view the layout lacks.
    int id;
    missingId: {
      // Lookups run in field order and only the first failure is reported, so a layout missing
      // several views is diagnosed one id per run.
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cpIndicator;
      CircularProgressIndicator cpIndicator = ViewBindings.findChildViewById(rootView, id);
      if (cpIndicator == null) {
        break missingId;
      }

      id = R.id.creditCardView;
      CreditCardView creditCardView = ViewBindings.findChildViewById(rootView, id);
      if (creditCardView == null) {
        break missingId;
      }

      id = R.id.llInnerLoadingView;
      LinearLayout llInnerLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (llInnerLoadingView == null) {
        break missingId;
      }

      id = R.id.paymentAmount;
      PaymentAmountView paymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (paymentAmount == null) {
        break missingId;
      }

      id = R.id.rvAmount;
      RelativeLayout rvAmount = ViewBindings.findChildViewById(rootView, id);
      if (rvAmount == null) {
        break missingId;
      }

      id = R.id.rvMultiPayBtn;
      RelativeLayout rvMultiPayBtn = ViewBindings.findChildViewById(rootView, id);
      if (rvMultiPayBtn == null) {
        break missingId;
      }

      id = R.id.splitCardsProgress;
      SplitCardsHeaderView splitCardsProgress = ViewBindings.findChildViewById(rootView, id);
      if (splitCardsProgress == null) {
        break missingId;
      }

      id = R.id.splitTimer;
      TimerView splitTimer = ViewBindings.findChildViewById(rootView, id);
      if (splitTimer == null) {
        break missingId;
      }

      id = R.id.svContainer;
      ScrollView svContainer = ViewBindings.findChildViewById(rootView, id);
      if (svContainer == null) {
        break missingId;
      }

      id = R.id.tvMultiPayBtn;
      TextView tvMultiPayBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiPayBtn == null) {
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

      // Reached only when all thirteen lookups returned a view, so no field of the new binding is
      // null.
      return new FragmentMultipleCreditBinding((RelativeLayout) rootView, cardView, cpIndicator,
          creditCardView, llInnerLoadingView, paymentAmount, rvAmount, rvMultiPayBtn,
          splitCardsProgress, splitTimer, svContainer, tvMultiPayBtn, tvTotalAmount, tvTotalValue);
    }
    // Example: if cardView and cpIndicator exist but creditCardView does not, the checks stop at
    // the third with id equal to R.id.creditCardView. getResourceName then turns that id into the
    // readable name placed after the message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
