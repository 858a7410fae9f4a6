/*
 * Binds the login layout's views to typed fields. inflate builds the tree from
 * R.layout.layout_login and passes its root to bind. bind finds eight required children by id in a
 * fixed order and builds the binding, or throws naming the first one missing. The root must be a
 * ScrollView. The children are the forgot-password and login controls, the email and password
 * inputs each held alongside its TextInputLayout, and two title texts.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.newtravel.R;

/**
 * Intended to show the login screen.
 */
public final class LayoutLoginBinding implements ViewBinding {
  /**
   * Root of the layout and the value of getRoot; it is set from the view given to bind.
   */
  @NonNull
  public final ScrollView rootView;

  /**
   * Bound to the view with id btnForgetPassword and typed as a TextView, not a Button.
   */
  @NonNull
  public final TextView forgetPasswordButton;

  @NonNull
  public final Button loginButton;

  /**
   * Text entry for the email, bound from id inputEtLogin; its TextInputLayout is kept separately
   * in emailInputWrapper.
   */
  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputLayout emailInputWrapper;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final TextInputLayout passwordInputWrapper;

  @NonNull
  public final TextView tvEmailTitle;

  @NonNull
  public final TextView tvPasswordTitle;

  private LayoutLoginBinding(@NonNull ScrollView rootView, @NonNull TextView btnForgetPassword,
      @NonNull Button btnLogin, @NonNull TextInputEditText inputEtLogin,
      @NonNull TextInputLayout inputEtLoginWrapper, @NonNull TextInputEditText inputEtPassword,
      @NonNull TextInputLayout inputEtPasswordWrapper, @NonNull TextView tvEmailTitle,
      @NonNull TextView tvPasswordTitle) {
    this.rootView = rootView;
    this.forgetPasswordButton = btnForgetPassword;
    this.loginButton = btnLogin;
    this.emailInput = inputEtLogin;
    this.emailInputWrapper = inputEtLoginWrapper;
    this.passwordInput = inputEtPassword;
    this.passwordInputWrapper = inputEtPasswordWrapper;
    this.tvEmailTitle = tvEmailTitle;
    this.tvPasswordTitle = tvPasswordTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so parent only supplies layout parameters. A true
    // attachToParent then adds the view, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this order, so if several views are absent, only the first one, starting
      // with btnForgetPassword, is named in the exception.
      id = R.id.btnForgetPassword;
      TextView btnForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnForgetPassword == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.inputEtLogin;
      TextInputEditText inputEtLogin = ViewBindings.findChildViewById(rootView, id);
      if (inputEtLogin == null) {
        break missingId;
      }

      id = R.id.inputEtLoginWrapper;
      TextInputLayout inputEtLoginWrapper = ViewBindings.findChildViewById(rootView, id);
      if (inputEtLoginWrapper == null) {
        break missingId;
      }

      id = R.id.inputEtPassword;
      TextInputEditText inputEtPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputEtPassword == null) {
        break missingId;
      }

      id = R.id.inputEtPasswordWrapper;
      TextInputLayout inputEtPasswordWrapper = ViewBindings.findChildViewById(rootView, id);
      if (inputEtPasswordWrapper == null) {
        break missingId;
      }

      id = R.id.tvEmailTitle;
      TextView tvEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailTitle == null) {
        break missingId;
      }

      id = R.id.tvPasswordTitle;
      TextView tvPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordTitle == null) {
        break missingId;
      }

      // The cast happens only after every lookup succeeds. A root that is not a ScrollView
      // therefore throws ClassCastException rather than the missing-view exception.
      return new LayoutLoginBinding((ScrollView) rootView, btnForgetPassword, btnLogin,
          inputEtLogin, inputEtLoginWrapper, inputEtPassword, inputEtPasswordWrapper, tvEmailTitle,
          tvPasswordTitle);
    }
    // This line is reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
