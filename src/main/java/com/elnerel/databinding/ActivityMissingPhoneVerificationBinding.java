/*
 * Binds the activity_missing_phone_verification layout: a LinearLayout root holding a Button, a
 * RegisterOtpView and a Toolbar. inflate builds the tree and calls bind. bind looks up the three
 * views by ID and builds the instance, throwing NullPointerException with the first missing ID's
 * name.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.profile.authorization.views.RegisterOtpView;
import com.newtravel.R;

public final class ActivityMissingPhoneVerificationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds the Button found under R.id.btnValidate. The constructor parameter keeps the ID's name,
   * while the field is named nextTv.
   */
  @NonNull
  public final Button nextTv;

  /**
   * Holds the RegisterOtpView found under R.id.otpView.
   */
  @NonNull
  public final RegisterOtpView otpViewGroup;

  @NonNull
  public final Toolbar toolbar;

  private ActivityMissingPhoneVerificationBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnValidate, @NonNull RegisterOtpView otpView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.nextTv = btnValidate;
    this.otpViewGroup = otpView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMissingPhoneVerificationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMissingPhoneVerificationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToRoot) {
    // Inflated unattached. With attachToRoot true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.activity_missing_phone_verification, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMissingPhoneVerificationBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so the message after this block names the view that was
    // missing.
    missingId: {
      id = R.id.btnValidate;
      Button btnValidate = ViewBindings.findChildViewById(rootView, id);
      if (btnValidate == null) {
        break missingId;
      }

      id = R.id.otpView;
      RegisterOtpView otpView = ViewBindings.findChildViewById(rootView, id);
      if (otpView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityMissingPhoneVerificationBinding((LinearLayout) rootView, btnValidate,
          otpView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
