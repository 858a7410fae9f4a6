/*
 * Binds the payment options layout, a FrameLayout root. It holds a card, a title, security and
 * installment notes, a loading area with a circular progress indicator and a set of custom views,
 * one for each payment option. Construction always goes through bind, either directly with an
 * inflated view or through inflate. bind resolves fifteen children by ID in a fixed order before
 * calling the private constructor. The result is a set of final, non-null references; a missing ID
 * ends the lookup at the first absence and raises a NullPointerException that names it.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.common.payment.view.CreditCardPymentOption;
import com.elnerel.common.payment.view.PayLaterView;
import com.elnerel.common.payment.view.STCPaymentView;
import com.elnerel.common.payment.view.TabbyPaymentOptionView;
import com.elnerel.common.payment.view.TamamPaymentOptionView;
import com.elnerel.common.payment.view.TamaraPaymentOptionView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.newtravel.R;

public final class LayoutPaymentOptionsViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CreditCardPymentOption creditCardView;

  @NonNull
  public final LinearLayout installmentAvailabilityLayout;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final PayLaterView payLaterView;

  /**
   * paymentOptionCard is looked up under R.id.paymentOptionView, an ID that does not match the
   * field name.
   */
  @NonNull
  public final CardView paymentOptionCard;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final STCPaymentView stcPaymentView;

  @NonNull
  public final TabbyPaymentOptionView tabbySplitView;

  @NonNull
  public final TamamPaymentOptionView tamamInstallmentView;

  /**
   * This field and the next share one view type and differ only in the ID each is found under.
   * Swapping their IDs in the layout would swap their roles without any error.
   */
  @NonNull
  public final TamaraPaymentOptionView tamaraPayNowView;

  @NonNull
  public final TamaraPaymentOptionView tamaraSplitView;

  @NonNull
  public final TextView titleText;

  /**
   * The three note fields take the constructor's tv-prefixed arguments, which bind finds under the
   * matching tv-prefixed IDs.
   */
  @NonNull
  public final TextView installmentAvailabilityNote;

  @NonNull
  public final TextView securityNote;

  @NonNull
  public final TextView tamaraNotAvailableNote;

  /**
   * Arguments arrive in the same order as the lookups in bind. Two arguments share one custom
   * option type and four share TextView, so reordering them here or at the call still compiles but
   * binds the wrong views.
   */
  private LayoutPaymentOptionsViewBinding(@NonNull FrameLayout rootView,
      @NonNull CreditCardPymentOption creditCardView,
      @NonNull LinearLayout installmentAvailabilityLayout, @NonNull LinearLayout loadingLayout,
      @NonNull PayLaterView payLaterView, @NonNull CardView paymentOptionCard,
      @NonNull CircularProgressIndicator progressBar, @NonNull STCPaymentView stcPaymentView,
      @NonNull TabbyPaymentOptionView tabbySplitView,
      @NonNull TamamPaymentOptionView tamamInstallmentView,
      @NonNull TamaraPaymentOptionView tamaraPayNowView,
      @NonNull TamaraPaymentOptionView tamaraSplitView, @NonNull TextView titleText,
      @NonNull TextView tvInstallmentAvailabilityNote, @NonNull TextView tvSecurityNote,
      @NonNull TextView tvTamaraNotAvailableNote) {
    this.rootView = rootView;
    this.creditCardView = creditCardView;
    this.installmentAvailabilityLayout = installmentAvailabilityLayout;
    this.loadingLayout = loadingLayout;
    this.payLaterView = payLaterView;
    this.paymentOptionCard = paymentOptionCard;
    this.progressBar = progressBar;
    this.stcPaymentView = stcPaymentView;
    this.tabbySplitView = tabbySplitView;
    this.tamamInstallmentView = tamamInstallmentView;
    this.tamaraPayNowView = tamaraPayNowView;
    this.tamaraSplitView = tamaraSplitView;
    this.titleText = titleText;
    this.installmentAvailabilityNote = tvInstallmentAvailabilityNote;
    this.securityNote = tvSecurityNote;
    this.tamaraNotAvailableNote = tvTamaraNotAvailableNote;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPaymentOptionsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent provide layout parameters while the
    // inflated FrameLayout itself is returned. Adding it to the parent afterwards keeps bind
    // working on that view instead of the parent. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_payment_options_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPaymentOptionsViewBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its ID into id before searching, so when a null result breaks out of
    // this block, the code after it reports exactly that ID. For example, a layout that lacks the
    // progress bar passes the first five checks and fails at R.id.progressBar, never reaching the
    // remaining nine.
    missingId: {
      id = R.id.creditCardView;
      CreditCardPymentOption creditCardView = ViewBindings.findChildViewById(rootView, id);
      if (creditCardView == null) {
        break missingId;
      }

      id = R.id.llInstallmentAvailability;
      LinearLayout installmentAvailabilityLayout = ViewBindings.findChildViewById(rootView, id);
      if (installmentAvailabilityLayout == null) {
        break missingId;
      }

      id = R.id.llloadingView;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.payLaterView;
      PayLaterView payLaterView = ViewBindings.findChildViewById(rootView, id);
      if (payLaterView == null) {
        break missingId;
      }

      id = R.id.paymentOptionView;
      CardView paymentOptionCard = ViewBindings.findChildViewById(rootView, id);
      if (paymentOptionCard == null) {
        break missingId;
      }

      id = R.id.progressBar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.stcPaymentView;
      STCPaymentView stcPaymentView = ViewBindings.findChildViewById(rootView, id);
      if (stcPaymentView == null) {
        break missingId;
      }

      id = R.id.tabbySplitView;
      TabbyPaymentOptionView tabbySplitView = ViewBindings.findChildViewById(rootView, id);
      if (tabbySplitView == null) {
        break missingId;
      }

      id = R.id.tamamInstallmentView;
      TamamPaymentOptionView tamamInstallmentView = ViewBindings.findChildViewById(rootView, id);
      if (tamamInstallmentView == null) {
        break missingId;
      }

      id = R.id.tamaraPayNowView;
      TamaraPaymentOptionView tamaraPayNowView = ViewBindings.findChildViewById(rootView, id);
      if (tamaraPayNowView == null) {
        break missingId;
      }

      id = R.id.tamaraSplitView;
      TamaraPaymentOptionView tamaraSplitView = ViewBindings.findChildViewById(rootView, id);
      if (tamaraSplitView == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvInstallmentAvailabilityNote;
      TextView tvInstallmentAvailabilityNote = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallmentAvailabilityNote == null) {
        break missingId;
      }

      id = R.id.tvSecurityNote;
      TextView tvSecurityNote = ViewBindings.findChildViewById(rootView, id);
      if (tvSecurityNote == null) {
        break missingId;
      }

      id = R.id.tvTamaraNotAvailableNote;
      TextView tvTamaraNotAvailableNote = ViewBindings.findChildViewById(rootView, id);
      if (tvTamaraNotAvailableNote == null) {
        break missingId;
      }

      // The FrameLayout cast comes only after every lookup has succeeded, so a wrong root type
      // surfaces as ClassCastException, not as the missing-view error.
      return new LayoutPaymentOptionsViewBinding((FrameLayout) rootView, creditCardView,
          installmentAvailabilityLayout, loadingLayout, payLaterView, paymentOptionCard,
          progressBar, stcPaymentView, tabbySplitView, tamamInstallmentView, tamaraPayNowView,
          tamaraSplitView, titleText, tvInstallmentAvailabilityNote, tvSecurityNote,
          tvTamaraNotAvailableNote);
    }
    // getResourceName turns the numeric ID into its full resource name for the message. That call
    // itself throws Resources.NotFoundException if the ID is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
