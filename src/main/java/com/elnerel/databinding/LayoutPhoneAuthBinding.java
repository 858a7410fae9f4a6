/*
 * Binds layout_phone_auth, a LinearLayout holding the country code picker, the TextInputLayout and
 * the phone EditText, to typed fields. inflate creates the tree unattached, optionally adds it to
 * the parent, then calls bind. bind can also wrap a tree that was inflated elsewhere. Lookups run
 * in field order, and the first missing id ends them with a NullPointerException naming that
 * resource.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.common.AlmtarCountryCodePicker;
import com.google.android.material.textfield.TextInputLayout;
import com.newtravel.R;

/**
 * Included as phoneAuthLl in activity_add_missing_phone.
 */
public final class LayoutPhoneAuthBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AlmtarCountryCodePicker callPickerView;

  @NonNull
  public final TextInputLayout numberType;

  @NonNull
  public final EditText userPhoneNumber;

  private LayoutPhoneAuthBinding(@NonNull LinearLayout rootView,
      @NonNull AlmtarCountryCodePicker callPickerView, @NonNull TextInputLayout numberType,
      @NonNull EditText userPhoneNumber) {
    this.rootView = rootView;
    this.callPickerView = callPickerView;
    this.numberType = numberType;
    this.userPhoneNumber = userPhoneNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPhoneAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPhoneAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_phone_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPhoneAuthBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.callPickerView;
      AlmtarCountryCodePicker callPickerView = ViewBindings.findChildViewById(rootView, id);
      if (callPickerView == null) {
        break missingId;
      }

      id = R.id.numberType;
      TextInputLayout numberType = ViewBindings.findChildViewById(rootView, id);
      if (numberType == null) {
        break missingId;
      }

      id = R.id.userPhoneNumber;
      EditText userPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (userPhoneNumber == null) {
        break missingId;
      }

      // Casting requires the layout's root to be a LinearLayout. Any other root type throws
      // ClassCastException even when all children are present.
      return new LayoutPhoneAuthBinding((LinearLayout) rootView, callPickerView, numberType,
          userPhoneNumber);
    }
    // Only reached through a break, so id is the first view not found. getResourceName turns it
    // into the package:id/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
