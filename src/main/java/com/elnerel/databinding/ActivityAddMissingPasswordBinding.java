/*
 * Binds the add-missing-password screen layout: bind looks up six views in a fixed order, namely
 * the save button, the password field, the confirmation field, the two TextInputLayouts with ids
 * etPasswordConfirmationWrapper and etPasswordWrapper, and the toolbar, and stores them as b to g.
 * Any absent view stops binding with an exception naming its id.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.newtravel.R;

/**
 * Fields keep the names AddMissingPasswordActivity reads (b to g); the layout ids are descriptive.
 */
public final class ActivityAddMissingPasswordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button b;

  @NonNull
  public final EditText c;

  @NonNull
  public final EditText d;

  @NonNull
  public final TextInputLayout e;

  @NonNull
  public final TextInputLayout f;

  @NonNull
  public final Toolbar g;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * field for null.
   */
  private ActivityAddMissingPasswordBinding(@NonNull LinearLayout rootView, @NonNull Button b,
      @NonNull EditText c, @NonNull EditText d, @NonNull TextInputLayout e,
      @NonNull TextInputLayout f, @NonNull Toolbar g) {
    this.rootView = rootView;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddMissingPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddMissingPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_missing_password, parent, false);
    // parent must be non-null when attachToParent is true, since the view is inflated unattached
    // and then added here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddMissingPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so after a break id identifies the first missing
    // view; with both wrappers absent, the message names etPasswordConfirmationWrapper because it
    // is checked before etPasswordWrapper.
    missingId: {
      id = R.id.btnSave;
      Button b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.etPasswordConfirmation;
      EditText d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.etPasswordConfirmationWrapper;
      TextInputLayout e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.etPasswordWrapper;
      TextInputLayout f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; another root type fails here with
      // ClassCastException.
      return new ActivityAddMissingPasswordBinding((LinearLayout) rootView, b, c, d, e, f, g);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
