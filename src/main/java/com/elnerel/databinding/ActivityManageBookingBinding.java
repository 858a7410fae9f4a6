/*
 * Gives typed access to the views of the activity_manage_booking layout under a RelativeLayout
 * root: an app bar with toolbar, two EditText fields each with its own TextInputLayout wrapper,
 * and a Button. inflate builds the tree and delegates to bind, which resolves seven child views by
 * ID before calling the private constructor. If any lookup returns null, bind throws
 * NullPointerException naming the first missing ID, so a built instance never holds a null field.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.newtravel.R;

public final class ActivityManageBookingBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button btnSend;

  /**
   * The EditText and its TextInputLayout wrapper are separate fields, each found by its own ID, so
   * both must be present in the layout.
   */
  @NonNull
  public final EditText etBookingNumber;

  @NonNull
  public final TextInputLayout etBookingNumberWrapper;

  @NonNull
  public final EditText etLastName;

  @NonNull
  public final TextInputLayout etLastNameWrapper;

  @NonNull
  public final Toolbar toolbar;

  private ActivityManageBookingBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button btnSend, @NonNull EditText etBookingNumber,
      @NonNull TextInputLayout etBookingNumberWrapper, @NonNull EditText etLastName,
      @NonNull TextInputLayout etLastNameWrapper, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnSend = btnSend;
    this.etBookingNumber = etBookingNumber;
    this.etBookingNumberWrapper = etBookingNumberWrapper;
    this.etLastName = etLastName;
    this.etLastNameWrapper = etLastNameWrapper;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManageBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManageBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Inflates unattached and adds to parent only when asked. A true attachToRoot therefore needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_manage_booking, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManageBookingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field appBarLayout is filled from the view with R.id.app_bar_layout, whose spelling
      // differs from the field name.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnSend;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.etBookingNumber;
      EditText etBookingNumber = ViewBindings.findChildViewById(rootView, id);
      if (etBookingNumber == null) {
        break missingId;
      }

      id = R.id.etBookingNumberWrapper;
      TextInputLayout etBookingNumberWrapper = ViewBindings.findChildViewById(rootView, id);
      if (etBookingNumberWrapper == null) {
        break missingId;
      }

      id = R.id.etLastName;
      EditText etLastName = ViewBindings.findChildViewById(rootView, id);
      if (etLastName == null) {
        break missingId;
      }

      id = R.id.etLastNameWrapper;
      TextInputLayout etLastNameWrapper = ViewBindings.findChildViewById(rootView, id);
      if (etLastNameWrapper == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Typed as the AndroidX Toolbar. The generic lookup casts to this type, so the view with
      // R.id.toolbar must be of that class.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The two EditTexts and the two TextInputLayouts are same-typed pairs, so a swapped argument
      // here would compile yet bind the wrong field.
      return new ActivityManageBookingBinding((RelativeLayout) rootView, appBarLayout, btnSend,
          etBookingNumber, etBookingNumberWrapper, etLastName, etLastNameWrapper, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
