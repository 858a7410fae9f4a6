/*
 * Binds the OTP step's views to typed fields. inflate builds
 * R.layout.layout_loyalty_program_otp_view and passes the root to bind. bind fetches fifteen
 * required children by id in declaration order and builds the binding, or throws a
 * NullPointerException naming the first id it could not find. The root must be a RelativeLayout.
 * The children cover the OTP and amount inputs, two TextInputLayouts, change-phone and resend
 * controls, a loading container, grouping layouts and four texts.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.newtravel.R;

/**
 * loyalty program layout for OTP flow
 */

public final class LayoutLoyaltyProgramOtpViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button btnChangePhone;

  /**
   * Typed as a TextView, so code that expects a Button here will not compile against this field.
   */
  @NonNull
  public final TextView btnResend;

  @NonNull
  public final EditText inputAmount;

  @NonNull
  public final TextInputLayout inputEtAmountWrapper;

  @NonNull
  public final EditText inputEtOtp;

  /**
   * Found by id inputEtWalletWrapper. Which input it wraps is decided by the layout, not by this
   * class.
   */
  @NonNull
  public final TextInputLayout inputEtWalletWrapper;

  @NonNull
  public final LinearLayout llResend;

  @NonNull
  public final RelativeLayout rlAmountView;

  @NonNull
  public final RelativeLayout rlBtnView;

  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final RelativeLayout rlOtpView;

  @NonNull
  public final TextView tvAmountTitle;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvResentTxt;

  @NonNull
  public final TextView tvotpTitle;

  /**
   * Private, so instances come only from bind, which passes each argument only after its lookup
   * returned non-null.
   */
  private LayoutLoyaltyProgramOtpViewBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnChangePhone, @NonNull TextView btnResend, @NonNull EditText inputAmount,
      @NonNull TextInputLayout inputEtAmountWrapper, @NonNull EditText inputEtOtp,
      @NonNull TextInputLayout inputEtWalletWrapper, @NonNull LinearLayout llResend,
      @NonNull RelativeLayout rlAmountView, @NonNull RelativeLayout rlBtnView,
      @NonNull RelativeLayout rlLoading, @NonNull RelativeLayout rlOtpView,
      @NonNull TextView tvAmountTitle, @NonNull TextView tvCountDown,
      @NonNull TextView tvResentTxt, @NonNull TextView tvotpTitle) {
    this.rootView = rootView;
    this.btnChangePhone = btnChangePhone;
    this.btnResend = btnResend;
    this.inputAmount = inputAmount;
    this.inputEtAmountWrapper = inputEtAmountWrapper;
    this.inputEtOtp = inputEtOtp;
    this.inputEtWalletWrapper = inputEtWalletWrapper;
    this.llResend = llResend;
    this.rlAmountView = rlAmountView;
    this.rlBtnView = rlBtnView;
    this.rlLoading = rlLoading;
    this.rlOtpView = rlOtpView;
    this.tvAmountTitle = tvAmountTitle;
    this.tvCountDown = tvCountDown;
    this.tvResentTxt = tvResentTxt;
    this.tvotpTitle = tvotpTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoyaltyProgramOtpViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply layout parameters only. A true
    // attachToParent then adds the root, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_loyalty_program_otp_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoyaltyProgramOtpViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Order matters only for reporting. With btnResend and rlLoading both absent, the break
      // after btnResend leaves id at R.id.btnResend, so that is the name in the message.
      id = R.id.btnChangePhone;
      Button btnChangePhone = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePhone == null) {
        break missingId;
      }

      id = R.id.btnResend;
      TextView btnResend = ViewBindings.findChildViewById(rootView, id);
      if (btnResend == null) {
        break missingId;
      }

      id = R.id.inputAmount;
      EditText inputAmount = ViewBindings.findChildViewById(rootView, id);
      if (inputAmount == null) {
        break missingId;
      }

      id = R.id.inputEtAmountWrapper;
      TextInputLayout inputEtAmountWrapper = ViewBindings.findChildViewById(rootView, id);
      if (inputEtAmountWrapper == null) {
        break missingId;
      }

      id = R.id.inputEtOtp;
      EditText inputEtOtp = ViewBindings.findChildViewById(rootView, id);
      if (inputEtOtp == null) {
        break missingId;
      }

      id = R.id.inputEtWalletWrapper;
      TextInputLayout inputEtWalletWrapper = ViewBindings.findChildViewById(rootView, id);
      if (inputEtWalletWrapper == null) {
        break missingId;
      }

      id = R.id.llResend;
      LinearLayout llResend = ViewBindings.findChildViewById(rootView, id);
      if (llResend == null) {
        break missingId;
      }

      id = R.id.rlAmountView;
      RelativeLayout rlAmountView = ViewBindings.findChildViewById(rootView, id);
      if (rlAmountView == null) {
        break missingId;
      }

      id = R.id.rlBtnView;
      RelativeLayout rlBtnView = ViewBindings.findChildViewById(rootView, id);
      if (rlBtnView == null) {
        break missingId;
      }

      id = R.id.rlLoading;
      RelativeLayout rlLoading = ViewBindings.findChildViewById(rootView, id);
      if (rlLoading == null) {
        break missingId;
      }

      id = R.id.rlOtpView;
      RelativeLayout rlOtpView = ViewBindings.findChildViewById(rootView, id);
      if (rlOtpView == null) {
        break missingId;
      }

      id = R.id.tvAmountTitle;
      TextView tvAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountTitle == null) {
        break missingId;
      }

      id = R.id.tvCountDown;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tvResentTxt;
      TextView tvResentTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvResentTxt == null) {
        break missingId;
      }

      id = R.id.tvotpTitle;
      TextView tvotpTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvotpTitle == null) {
        break missingId;
      }

      // All fifteen lookups succeeded at this point. The root cast here throws ClassCastException
      // if the root is not a RelativeLayout.
      return new LayoutLoyaltyProgramOtpViewBinding((RelativeLayout) rootView, btnChangePhone,
          btnResend, inputAmount, inputEtAmountWrapper, inputEtOtp, inputEtWalletWrapper, llResend,
          rlAmountView, rlBtnView, rlLoading, rlOtpView, tvAmountTitle, tvCountDown, tvResentTxt,
          tvotpTitle);
    }
    // getResourceName resolves id against the root's resources. The result has the
    // package:id/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
