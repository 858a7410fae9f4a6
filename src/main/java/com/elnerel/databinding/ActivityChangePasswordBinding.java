/*
 * Gives typed access to the views of the activity_change_password layout: three TextInputLayout
 * wrappers, their three EditText fields, a save Button and a Toolbar. inflate inflates the layout
 * without attaching it, attaches it only on request, then hands the root to bind. bind is the
 * single place where views are resolved. It checks the eight ids one at a time in a fixed order
 * and throws on the first missing one, so a layout missing several views reports only the
 * earliest. The instance keeps the views in final fields and has no other state.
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

public final class ActivityChangePasswordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextInputLayout etNewPasswordConfirmWrapper;

  @NonNull
  public final TextInputLayout etNewPasswordWrapper;

  @NonNull
  public final TextInputLayout etOldPasswordWrapper;

  @NonNull
  public final EditText newPasswordConfirmEditText;

  @NonNull
  public final EditText newPasswordEditText;

  @NonNull
  public final EditText oldPasswordEditText;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so every instance comes from bind, which has already confirmed that each view was
   * found.
   */
  private ActivityChangePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout etNewPasswordConfirmWrapper,
      @NonNull TextInputLayout etNewPasswordWrapper, @NonNull TextInputLayout etOldPasswordWrapper,
      @NonNull EditText newPasswordConfirmEditText, @NonNull EditText newPasswordEditText,
      @NonNull EditText oldPasswordEditText, @NonNull Button saveButton, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.etNewPasswordConfirmWrapper = etNewPasswordConfirmWrapper;
    this.etNewPasswordWrapper = etNewPasswordWrapper;
    this.etOldPasswordWrapper = etOldPasswordWrapper;
    this.newPasswordConfirmEditText = newPasswordConfirmEditText;
    this.newPasswordEditText = newPasswordEditText;
    this.oldPasswordEditText = oldPasswordEditText;
    this.saveButton = saveButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params here; attaching happens below, and only
    // when requested.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and reaches the throw, with id holding the
    // lookup that failed.
    missingId: {
      // Wrappers are looked up before the EditTexts nested inside them. The lookup calls
      // findViewById on each child of the root, so nesting depth does not change whether a view is
      // found.
      id = R.id.etNewPasswordConfirmWrapper;
      TextInputLayout etNewPasswordConfirmWrapper = ViewBindings.findChildViewById(rootView, id);
      if (etNewPasswordConfirmWrapper == null) {
        break missingId;
      }

      id = R.id.etNewPasswordWrapper;
      TextInputLayout etNewPasswordWrapper = ViewBindings.findChildViewById(rootView, id);
      if (etNewPasswordWrapper == null) {
        break missingId;
      }

      id = R.id.etOldPasswordWrapper;
      TextInputLayout etOldPasswordWrapper = ViewBindings.findChildViewById(rootView, id);
      if (etOldPasswordWrapper == null) {
        break missingId;
      }

      id = R.id.newPasswordConfirmEditText;
      EditText newPasswordConfirmEditText = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordConfirmEditText == null) {
        break missingId;
      }

      id = R.id.newPasswordEditText;
      EditText newPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordEditText == null) {
        break missingId;
      }

      id = R.id.oldPasswordEditText;
      EditText oldPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (oldPasswordEditText == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout. Any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new ActivityChangePasswordBinding((LinearLayout) rootView,
          etNewPasswordConfirmWrapper, etNewPasswordWrapper, etOldPasswordWrapper,
              newPasswordConfirmEditText, newPasswordEditText, oldPasswordEditText, saveButton,
                  toolbar);
    }
    // getResourceName turns the numeric id into a readable name. A missing save button, for
    // example, gives a message ending in id/saveButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
