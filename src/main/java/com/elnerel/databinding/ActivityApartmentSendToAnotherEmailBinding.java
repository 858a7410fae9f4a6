/*
 * Binds the activity_apartment_send_to_another_email layout, which has a RelativeLayout root and
 * seven required children. Among them are an app bar, a toolbar, an EditText, a TextInputLayout, a
 * Button, a FrameLayout and a TextView. inflate produces the view tree and passes it to bind. bind
 * looks up the children in a fixed order and constructs the binding only if all of them exist,
 * otherwise it throws with the name of the first missing id.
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

public final class ActivityApartmentSendToAnotherEmailBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final Button sendButton;

  /**
   * Holds the view with id etEmail, and emailInputLayout holds tilEmail. They are separate
   * lookups, so each id must exist in the layout for bind to succeed.
   */
  @NonNull
  public final EditText emailEditText;

  @NonNull
  public final FrameLayout flResendEmail;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvResendEmail;

  /**
   * The parameters keep the id names (btnSend, etEmail, tilEmail), and the constructor stores them
   * under sendButton, emailEditText and emailInputLayout.
   */
  private ActivityApartmentSendToAnotherEmailBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull Button btnSend, @NonNull EditText etEmail,
      @NonNull FrameLayout flResendEmail, @NonNull TextInputLayout tilEmail,
      @NonNull Toolbar toolbar, @NonNull TextView tvResendEmail) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.sendButton = btnSend;
    this.emailEditText = etEmail;
    this.flResendEmail = flResendEmail;
    this.emailInputLayout = tilEmail;
    this.toolbar = toolbar;
    this.tvResendEmail = tvResendEmail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApartmentSendToAnotherEmailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApartmentSendToAnotherEmailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets the layout's root and not the parent. The optional
    // attach is done below by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_apartment_send_to_another_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApartmentSendToAnotherEmailBinding bind(@NonNull View rootView) {
    int id;
    // For example, if appbarLayout, btnSend and etEmail are found but flResendEmail is absent, id
    // is R.id.flResendEmail when the break fires, and that name appears in the exception.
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

      // Reached only when all seven lookups succeed. A root that is not a RelativeLayout throws
      // ClassCastException here.
      return new ActivityApartmentSendToAnotherEmailBinding((RelativeLayout) rootView, appbarLayout,
          btnSend, etEmail, flResendEmail, tilEmail, toolbar, tvResendEmail);
    }
    // getResourceName converts the failing numeric id into its resource name. The exception is a
    // NullPointerException even though the cause is a missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
