/*
 * Wraps activity_otp, giving typed access to its app bar, its toolbar and the RegisterOtpView
 * found under the id otp_view, all inside a RelativeLayout root. inflate builds the tree and
 * passes it to bind. bind checks the three children in order and either returns a binding of final
 * references or throws, naming the first missing id.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.profile.authorization.views.RegisterOtpView;
import com.google.android.material.appbar.AppBarLayout;
import com.newtravel.R;

/**
 * A view binding for layout resource {@code R.layout.activity_otp}.
 */
public final class ActivityOtpBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Looked up by the id otp_view.
   */
  @NonNull
  public final RegisterOtpView otpView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityOtpBinding(@NonNull RelativeLayout root, @NonNull AppBarLayout appBarLayout,
      @NonNull RegisterOtpView otpView, @NonNull Toolbar toolbar) {
    this.root = root;
    this.appBarLayout = appBarLayout;
    this.otpView = otpView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the parent, if any, only lends layout params. attachToParent true
    // needs that parent to be non-null for addView.
    View root = inflater.inflate(R.layout.activity_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtpBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup lets the code below report exactly which view was absent, for
    // example R.id.toolbar if only the toolbar is missing.
    missingId: {
      id = R.id.appbarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.otp_view;
      RegisterOtpView otpView = ViewBindings.findChildViewById(rootView, id);
      if (otpView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top view is not a
      // RelativeLayout.
      return new ActivityOtpBinding((RelativeLayout) rootView, appBarLayout, otpView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
