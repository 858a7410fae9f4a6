/*
 * Binds the OTP registration screen layout to typed fields: the code entry view, a resend control
 * with its own container, an image, and text views for phone, error, request time, resend text and
 * countdown. inflate creates the layout and passes its root to bind. bind resolves ten children in
 * a fixed order inside that root. It builds the holder once every one is found, or throws naming
 * the first absent one.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mukesh.mukeshotpview.mukeshOtpView.MukeshOtpView;
import com.newtravel.R;

public final class OtpRegisterViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * A TextView acting as the resend control, resolved from btnResend.
   */
  @NonNull
  public final TextView resendButton;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout resendLayout;

  /**
   * Code entry widget from an external OTP library; the lookup returns it already typed to that
   * class, so callers use its API directly.
   */
  @NonNull
  public final MukeshOtpView otpView;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView phone;

  @NonNull
  public final TextView requestTime;

  @NonNull
  public final TextView resentText;

  /**
   * Countdown text, resolved from tvTimeCount; the binding only holds the view and keeps no timer
   * state.
   */
  @NonNull
  public final TextView timeCount;

  private OtpRegisterViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView resendButton, @NonNull LinearLayout container,
      @NonNull ImageView image, @NonNull LinearLayout resendLayout,
      @NonNull MukeshOtpView otpView, @NonNull TextView errorMessage, @NonNull TextView phone,
      @NonNull TextView requestTime, @NonNull TextView resentText, @NonNull TextView timeCount) {
    this.rootView = rootView;
    this.resendButton = resendButton;
    this.container = container;
    this.image = image;
    this.resendLayout = resendLayout;
    this.otpView = otpView;
    this.errorMessage = errorMessage;
    this.phone = phone;
    this.requestTime = requestTime;
    this.resentText = resentText;
    this.timeCount = timeCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtpRegisterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate with attach set to false so the root stays the layout itself; when attachToParent is
    // true the parent is given the view afterwards.
    View root = inflater.inflate(R.layout.otp_register_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtpRegisterViewBinding bind(@NonNull View rootView) {
    int id;
    // All ten lookups share this labeled block; any miss breaks straight to the error code after
    // it, so a partial holder is never built.
    missingId: {
      // Order decides reporting: if btnResend and tvPhone were both absent, only btnResend is
      // named, because the search stops at the first miss.
      id = R.id.btnResend;
      TextView resendButton = ViewBindings.findChildViewById(rootView, id);
      if (resendButton == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ivImg;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.llResend;
      LinearLayout resendLayout = ViewBindings.findChildViewById(rootView, id);
      if (resendLayout == null) {
        break missingId;
      }

      // Returned already typed as the OTP view class; nothing checks the found view's actual class
      // at this point.
      id = R.id.otpView;
      MukeshOtpView otpView = ViewBindings.findChildViewById(rootView, id);
      if (otpView == null) {
        break missingId;
      }

      id = R.id.tvErrorMessage;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.tvRequestTime;
      TextView requestTime = ViewBindings.findChildViewById(rootView, id);
      if (requestTime == null) {
        break missingId;
      }

      id = R.id.tvResentTxt;
      TextView resentText = ViewBindings.findChildViewById(rootView, id);
      if (resentText == null) {
        break missingId;
      }

      // Last lookup; reaching the constructor means all ten views were found.
      id = R.id.tvTimeCount;
      TextView timeCount = ViewBindings.findChildViewById(rootView, id);
      if (timeCount == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root class throws a ClassCastException here,
      // even after all ten lookups succeed.
      return new OtpRegisterViewBinding((RelativeLayout) rootView, resendButton, container,
          image, resendLayout, otpView, errorMessage, phone, requestTime, resentText,
          timeCount);
    }
    // Reads the name of the id left by the failed step, for example tvRequestTime, and puts it in
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
