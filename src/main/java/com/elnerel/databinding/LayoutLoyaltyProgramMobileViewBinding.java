/*
 * Binds the phone-number entry layout's views to typed fields. inflate creates the tree from
 * R.layout.layout_loyalty_program_mobile_view and hands its root to bind. bind looks up eleven
 * required children by id in a fixed order and either builds the binding or throws naming the
 * first one absent. The root must be a LinearLayout. The children include the OTP request button,
 * the phone input and its wrapper, a prefix picker, a loading container, and texts for a countdown
 * and an invalid number.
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

import com.elnerel.common.AlmtarCountryCodePicker;
import com.google.android.material.textfield.TextInputLayout;
import com.newtravel.R;

/**
 * loyalty program layout for Mobile flow
 */

public final class LayoutLoyaltyProgramMobileViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Bound from id btnRequestOTP. Several fields here are named differently from their ids, so the
   * id is what to search for in the layout.
   */
  @NonNull
  public final Button requestOtpButton;

  @NonNull
  public final EditText phoneNumberInput;

  @NonNull
  public final RelativeLayout inputContainer;

  @NonNull
  public final TextInputLayout inputEtPhoneNumWrapper;

  @NonNull
  public final RelativeLayout llApplyBtn;

  @NonNull
  public final LinearLayout phonelayout;

  /**
   * Container bound from id rlLoading.
   */
  @NonNull
  public final RelativeLayout loadingLayout;

  /**
   * Picker bound from id sPhonePrefix.
   */
  @NonNull
  public final AlmtarCountryCodePicker phonePrefixPicker;

  @NonNull
  public final TextView tvCheckBoxTitle;

  @NonNull
  public final TextView countDownText;

  @NonNull
  public final TextView invalidPhoneNumberText;

  private LayoutLoyaltyProgramMobileViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnRequestOTP, @NonNull EditText etPhoneNumber,
      @NonNull RelativeLayout inputContainer, @NonNull TextInputLayout inputEtPhoneNumWrapper,
      @NonNull RelativeLayout llApplyBtn, @NonNull LinearLayout phonelayout,
      @NonNull RelativeLayout rlLoading, @NonNull AlmtarCountryCodePicker sPhonePrefix,
      @NonNull TextView tvCheckBoxTitle, @NonNull TextView tvCountDown,
      @NonNull TextView tvInvalidPhoneNumber) {
    this.rootView = rootView;
    this.requestOtpButton = btnRequestOTP;
    this.phoneNumberInput = etPhoneNumber;
    this.inputContainer = inputContainer;
    this.inputEtPhoneNumWrapper = inputEtPhoneNumWrapper;
    this.llApplyBtn = llApplyBtn;
    this.phonelayout = phonelayout;
    this.loadingLayout = rlLoading;
    this.phonePrefixPicker = sPhonePrefix;
    this.tvCheckBoxTitle = tvCheckBoxTitle;
    this.countDownText = tvCountDown;
    this.invalidPhoneNumberText = tvInvalidPhoneNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoyaltyProgramMobileViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply layout parameters only. A true
    // attachToParent then adds the root explicitly, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_loyalty_program_mobile_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoyaltyProgramMobileViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups stop at the first miss. If etPhoneNumber and tvCountDown are both absent, id still
      // holds etPhoneNumber when the block is left, so only that name is reported.
      id = R.id.btnRequestOTP;
      Button btnRequestOTP = ViewBindings.findChildViewById(rootView, id);
      if (btnRequestOTP == null) {
        break missingId;
      }

      id = R.id.etPhoneNumber;
      EditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.inputContainer;
      RelativeLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.id.inputEtPhoneNumWrapper;
      TextInputLayout inputEtPhoneNumWrapper = ViewBindings.findChildViewById(rootView, id);
      if (inputEtPhoneNumWrapper == null) {
        break missingId;
      }

      id = R.id.llApplyBtn;
      RelativeLayout llApplyBtn = ViewBindings.findChildViewById(rootView, id);
      if (llApplyBtn == null) {
        break missingId;
      }

      id = R.id.phonelayout;
      LinearLayout phonelayout = ViewBindings.findChildViewById(rootView, id);
      if (phonelayout == null) {
        break missingId;
      }

      id = R.id.rlLoading;
      RelativeLayout rlLoading = ViewBindings.findChildViewById(rootView, id);
      if (rlLoading == null) {
        break missingId;
      }

      id = R.id.sPhonePrefix;
      // The generic lookup casts to the variable's type. A view with this id but of another class
      // therefore throws ClassCastException here rather than being reported as missing.
      AlmtarCountryCodePicker sPhonePrefix = ViewBindings.findChildViewById(rootView, id);
      if (sPhonePrefix == null) {
        break missingId;
      }

      id = R.id.tvCheckBoxTitle;
      TextView tvCheckBoxTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckBoxTitle == null) {
        break missingId;
      }

      id = R.id.tvCountDown;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tvInvalidPhoneNumber;
      TextView tvInvalidPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvInvalidPhoneNumber == null) {
        break missingId;
      }

      // The root cast runs only after all eleven lookups succeed, so a wrong root type shows up as
      // ClassCastException, not as a missing view.
      return new LayoutLoyaltyProgramMobileViewBinding((LinearLayout) rootView, btnRequestOTP,
          etPhoneNumber, inputContainer, inputEtPhoneNumWrapper, llApplyBtn, phonelayout, rlLoading,
          sPhonePrefix, tvCheckBoxTitle, tvCountDown, tvInvalidPhoneNumber);
    }
    // Executed only after a break; the successful path has already returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
