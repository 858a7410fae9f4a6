/*
 * Wraps the activity_send_to_another_email layout, exposing its app bar, toolbar, email input,
 * send button and resend views as typed fields. Either inflate overload creates the view tree and
 * passes it to bind. bind searches the tree for seven required ids in turn and builds the binding
 * only if all are present; otherwise it throws with the name of the first missing one. The fields
 * are final, so a binding never points at a different view after construction.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.newtravel.R;

public final class ActivitySendToAnotherEmailBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final FrameLayout flResendEmail;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvResendEmail;

  private ActivitySendToAnotherEmailBinding(@NonNull RelativeLayout root,
      @NonNull AppBarLayout appbarLayout, @NonNull Button btnSend, @NonNull EditText etEmail,
      @NonNull FrameLayout flResendEmail, @NonNull TextInputLayout tilEmail,
      @NonNull Toolbar toolbar, @NonNull TextView tvResendEmail) {
    this.root = root;
    this.appbarLayout = appbarLayout;
    this.btnSend = btnSend;
    this.etEmail = etEmail;
    this.flResendEmail = flResendEmail;
    this.tilEmail = tilEmail;
    this.toolbar = toolbar;
    this.tvResendEmail = tvResendEmail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySendToAnotherEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root is created standalone, and the caller must place it, for
    // example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendToAnotherEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; parent only supplies layout params here.
    // Attaching is done by hand below, which throws if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.activity_send_to_another_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendToAnotherEmailBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Lookups run in the order appbarLayout, btnSend, etEmail, flResendEmail, tilEmail, toolbar,
    // tvResendEmail. Each null jumps past the return with id still set, so if flResendEmail is
    // missing, the error names it and the last three are not searched.
    missingId: {
      id = R.id.appbarLayout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.btnSend;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.etEmail;
      // etEmail is searched from rootView, not from inside tilEmail, so it is matched wherever it
      // sits in the tree.
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.flResendEmail;
      FrameLayout flResendEmail = ViewBindings.findChildViewById(rootView, id);
      if (flResendEmail == null) {
        break missingId;
      }

      id = R.id.tilEmail;
      TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvResendEmail;
      TextView tvResendEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvResendEmail == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, after all seven children were found. A root of
      // another type throws ClassCastException instead of the missing-view error.
      return new ActivitySendToAnotherEmailBinding((RelativeLayout) rootView, appbarLayout, btnSend,
          etEmail, flResendEmail, tilEmail, toolbar, tvResendEmail);
    }
    // Reached only through a break. The resource name of the last id tried becomes part of the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
