/*
 * Exposes a phone-number form row as typed views: a country-code picker inside a prefix frame with
 * an arrow image, and two EditText fields, each inside its own TextInputLayout. bind is the only
 * factory, so the caller must supply an inflated root. bind resolves the seven children by ID in
 * the order the fields are declared and throws naming the first one it cannot find. rootView and
 * rootContainer end up as the same RelativeLayout instance.
 */
package com.elnerel.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.common.AlmtarCountryCodePicker;
import com.google.android.material.textfield.TextInputLayout;
import com.newtravel.R;

public final class LayoutFormPhoneBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final EditText etPhoneNumberInvisible;

  @NonNull
  public final TextInputLayout etPhoneNumberWrapper;

  @NonNull
  public final TextInputLayout etPhoneNumberWrapperInvisible;

  @NonNull
  public final FrameLayout flPhonePrefix;

  @NonNull
  public final ImageView ivCcpArrow;

  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final AlmtarCountryCodePicker sPhonePrefix;

  private LayoutFormPhoneBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etPhoneNumber, @NonNull EditText etPhoneNumberInvisible,
      @NonNull TextInputLayout etPhoneNumberWrapper,
      @NonNull TextInputLayout etPhoneNumberWrapperInvisible,
      @NonNull FrameLayout flPhonePrefix, @NonNull ImageView ivCcpArrow,
      @NonNull RelativeLayout rootContainer, @NonNull AlmtarCountryCodePicker sPhonePrefix) {
    this.rootView = rootView;
    this.etPhoneNumber = etPhoneNumber;
    this.etPhoneNumberInvisible = etPhoneNumberInvisible;
    this.etPhoneNumberWrapper = etPhoneNumberWrapper;
    this.etPhoneNumberWrapperInvisible = etPhoneNumberWrapperInvisible;
    this.flPhonePrefix = flPhonePrefix;
    this.ivCcpArrow = ivCcpArrow;
    this.rootContainer = rootContainer;
    this.sPhonePrefix = sPhonePrefix;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFormPhoneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Every lookup sets id before it searches. If etPhoneNumberWrapper is absent, for example,
      // the block exits with id equal to R.id.etPhoneNumberWrapper, after the two EditText lookups
      // before it have already succeeded.
      id = R.id.etPhoneNumber;
      EditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.etPhoneNumberInvisible;
      EditText etPhoneNumberInvisible = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumberInvisible == null) {
        break missingId;
      }

      id = R.id.etPhoneNumberWrapper;
      TextInputLayout etPhoneNumberWrapper = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumberWrapper == null) {
        break missingId;
      }

      id = R.id.etPhoneNumberWrapperInvisible;
      TextInputLayout etPhoneNumberWrapperInvisible = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumberWrapperInvisible == null) {
        break missingId;
      }

      id = R.id.flPhonePrefix;
      FrameLayout flPhonePrefix = ViewBindings.findChildViewById(rootView, id);
      if (flPhonePrefix == null) {
        break missingId;
      }

      id = R.id.ivCcpArrow;
      ImageView ivCcpArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivCcpArrow == null) {
        break missingId;
      }

      // The root is reused as rootContainer with no lookup; if the root is not a RelativeLayout,
      // this cast throws ClassCastException before sPhonePrefix is searched.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.sPhonePrefix;
      AlmtarCountryCodePicker sPhonePrefix = ViewBindings.findChildViewById(rootView, id);
      if (sPhonePrefix == null) {
        break missingId;
      }

      return new LayoutFormPhoneBinding((RelativeLayout) rootView, etPhoneNumber,
          etPhoneNumberInvisible, etPhoneNumberWrapper, etPhoneNumberWrapperInvisible, flPhonePrefix,
          ivCcpArrow, rootContainer, sPhonePrefix);
    }
    // Only the first missing view is reported, because the labeled block is left at the first
    // null; later views are never searched in that case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
