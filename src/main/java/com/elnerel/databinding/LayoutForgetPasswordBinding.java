/*
 * Gives typed access to a password-reset form made of a button, a text input inside its
 * TextInputLayout, and a title. inflate creates the tree from its layout resource without
 * attaching it, adds it to parent only on request, and returns whatever bind builds. bind resolves
 * the four children by ID and throws a NullPointerException naming the first ID it cannot find.
 * The root must be a ScrollView, because bind casts it with no check.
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

public final class LayoutForgetPasswordBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final TextInputEditText inputEtLogin;

  @NonNull
  public final TextInputLayout inputEtLoginWrapper;

  @NonNull
  public final TextView tvEmailTitle;

  /**
   * The constructor is private, so every instance comes from bind, and bind only reaches it once
   * every looked-up view is non-null.
   */
  private LayoutForgetPasswordBinding(@NonNull ScrollView rootView, @NonNull Button btnReset,
      @NonNull TextInputEditText inputEtLogin, @NonNull TextInputLayout inputEtLoginWrapper,
      @NonNull TextView tvEmailTitle) {
    this.rootView = rootView;
    this.btnReset = btnReset;
    this.inputEtLogin = inputEtLogin;
    this.inputEtLoginWrapper = inputEtLoginWrapper;
    this.tvEmailTitle = tvEmailTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the parent's layout parameters on the new
    // root; the explicit addView below then attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_forget_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutForgetPasswordBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is btnReset, inputEtLogin, inputEtLoginWrapper, tvEmailTitle; the first
    // null breaks out with id still holding that view's ID.
    missingId: {
      id = R.id.btnReset;
      Button btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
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

      id = R.id.tvEmailTitle;
      TextView tvEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailTitle == null) {
        break missingId;
      }

      return new LayoutForgetPasswordBinding((ScrollView) rootView, btnReset, inputEtLogin,
          inputEtLoginWrapper, tvEmailTitle);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message identifies
    // the view rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
