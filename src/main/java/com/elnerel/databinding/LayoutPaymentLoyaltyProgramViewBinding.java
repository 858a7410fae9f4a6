/*
 * Binds the loyalty program payment layout, rooted in a FrameLayout. It exposes a checkbox and its
 * title, an image, an inner loading area, a note area, an invalid amount text and two custom views
 * for mobile entry and OTP. inflate builds the view from its layout resource and hands it to bind.
 * bind resolves all nine children by ID before constructing the binding, so no field of a returned
 * instance is null. The first absent ID stops the lookup and is reported by resource name in a
 * NullPointerException.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.common.payment.view.LoyaltyProgramMobileView;
import com.elnerel.common.payment.view.LoyaltyProgramOtpView;
import com.newtravel.R;

public final class LayoutPaymentLoyaltyProgramViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout innerLoadingView;

  @NonNull
  public final LinearLayout noteLayout;

  @NonNull
  public final LoyaltyProgramMobileView mobileView;

  @NonNull
  public final LoyaltyProgramOtpView otpView;

  @NonNull
  public final TextView checkBoxTitle;

  @NonNull
  public final TextView invalidAmountText;

  @NonNull
  public final TextView noteText;

  /**
   * Within this class only bind calls this constructor, passing views in the order it looks them
   * up. Because the constructor is private, an instance cannot be built with a view left out.
   */
  private LayoutPaymentLoyaltyProgramViewBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatCheckBox checkBox, @NonNull ImageView imageView,
      @NonNull LinearLayout innerLoadingView, @NonNull LinearLayout noteLayout,
      @NonNull LoyaltyProgramMobileView mobileView, @NonNull LoyaltyProgramOtpView otpView,
      @NonNull TextView checkBoxTitle, @NonNull TextView invalidAmountText,
      @NonNull TextView noteText) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.imageView = imageView;
    this.innerLoadingView = innerLoadingView;
    this.noteLayout = noteLayout;
    this.mobileView = mobileView;
    this.otpView = otpView;
    this.checkBoxTitle = checkBoxTitle;
    this.invalidAmountText = invalidAmountText;
    this.noteText = noteText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPaymentLoyaltyProgramViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent supplies layout parameters without the view being attached to it. Attaching
    // separately afterwards keeps the returned binding rooted at the inflated view. Passing
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_payment_loyalty_program_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPaymentLoyaltyProgramViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding the failing ID. The checks run in this order: checkBox, imageView,
    // llInnerLoadingView, llNote, mobileView, otpView, tvCheckBoxTitle, tvInvalidAmount, tvNote.
    // So if both llNote and tvNote were absent, only llNote would be reported.
    missingId: {
      id = R.id.checkBox;
      AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.llInnerLoadingView;
      LinearLayout innerLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (innerLoadingView == null) {
        break missingId;
      }

      id = R.id.llNote;
      LinearLayout noteLayout = ViewBindings.findChildViewById(rootView, id);
      if (noteLayout == null) {
        break missingId;
      }

      id = R.id.mobileView;
      LoyaltyProgramMobileView mobileView = ViewBindings.findChildViewById(rootView, id);
      if (mobileView == null) {
        break missingId;
      }

      id = R.id.otpView;
      LoyaltyProgramOtpView otpView = ViewBindings.findChildViewById(rootView, id);
      if (otpView == null) {
        break missingId;
      }

      id = R.id.tvCheckBoxTitle;
      TextView checkBoxTitle = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxTitle == null) {
        break missingId;
      }

      id = R.id.tvInvalidAmount;
      TextView invalidAmountText = ViewBindings.findChildViewById(rootView, id);
      if (invalidAmountText == null) {
        break missingId;
      }

      id = R.id.tvNote;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all nine lookups succeed. A root of another
      // type that has every ID present therefore fails here with ClassCastException rather than
      // with the missing-ID error.
      return new LayoutPaymentLoyaltyProgramViewBinding((FrameLayout) rootView, checkBox, imageView,
          innerLoadingView, noteLayout, mobileView, otpView, checkBoxTitle, invalidAmountText,
          noteText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
