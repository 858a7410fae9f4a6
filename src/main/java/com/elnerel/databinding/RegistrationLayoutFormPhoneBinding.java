/*
 * Gives typed access to the views of the phone form layout: the number input, its wrappers, a
 * FrameLayout, the prefix picker and several views with Invisible in their ids. Only bind creates
 * an instance here, so the caller inflates or finds the layout root first. bind checks seven
 * children by id in order and treats the root itself as rootContainer. It throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.elnerel.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.common.AlmtarCountryCodePicker;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.newtravel.R;

public final class RegistrationLayoutFormPhoneBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Holds the view with id etPhoneNumber, a TextInputEditText rather than a plain EditText.
   */
  @NonNull
  public final TextInputEditText phoneNumberInput;

  @NonNull
  public final TextInputLayout etPhoneNumberCodeWrapperInvisible;

  @NonNull
  public final EditText etPhoneNumberInvisible;

  @NonNull
  public final TextInputLayout etPhoneNumberWrapper;

  @NonNull
  public final TextInputLayout etPhoneNumberWrapperInvisible;

  @NonNull
  public final FrameLayout flPhonePrefix;

  /**
   * Same object as rootView, taken from the root rather than found by id.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  /**
   * Holds the view with id sPhonePrefix.
   */
  @NonNull
  public final AlmtarCountryCodePicker phonePrefixPicker;

  /**
   * Only etPhoneNumber and sPhonePrefix are stored under new field names; the other parameters
   * keep their id names as fields.
   */
  private RegistrationLayoutFormPhoneBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputEditText etPhoneNumber,
      @NonNull TextInputLayout etPhoneNumberCodeWrapperInvisible,
      @NonNull EditText etPhoneNumberInvisible, @NonNull TextInputLayout etPhoneNumberWrapper,
      @NonNull TextInputLayout etPhoneNumberWrapperInvisible, @NonNull FrameLayout flPhonePrefix,
      @NonNull RelativeLayout rootContainer, @NonNull AlmtarCountryCodePicker sPhonePrefix) {
    this.rootView = rootView;
    this.phoneNumberInput = etPhoneNumber;
    this.etPhoneNumberCodeWrapperInvisible = etPhoneNumberCodeWrapperInvisible;
    this.etPhoneNumberInvisible = etPhoneNumberInvisible;
    this.etPhoneNumberWrapper = etPhoneNumberWrapper;
    this.etPhoneNumberWrapperInvisible = etPhoneNumberWrapperInvisible;
    this.flPhonePrefix = flPhonePrefix;
    this.rootContainer = rootContainer;
    this.phonePrefixPicker = sPhonePrefix;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationLayoutFormPhoneBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The checks run in this order, so the order of lookups decides which id is reported when
    // several views are missing at once.
    missingId: {
      id = R.id.etPhoneNumber;
      TextInputEditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.etPhoneNumberCodeWrapperInvisible;
      TextInputLayout etPhoneNumberCodeWrapperInvisible = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumberCodeWrapperInvisible == null) {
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

      // No lookup happens for rootContainer; the cast fails with ClassCastException if the root is
      // not a RelativeLayout, before sPhonePrefix is even searched.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.sPhonePrefix;
      AlmtarCountryCodePicker sPhonePrefix = ViewBindings.findChildViewById(rootView, id);
      if (sPhonePrefix == null) {
        break missingId;
      }

      return new RegistrationLayoutFormPhoneBinding((RelativeLayout) rootView, etPhoneNumber,
          etPhoneNumberCodeWrapperInvisible, etPhoneNumberInvisible, etPhoneNumberWrapper,
          etPhoneNumberWrapperInvisible, flPhonePrefix, rootContainer, sPhonePrefix);
    }
    // Example: with every view present except etPhoneNumberWrapper, the break leaves id at
    // R.id.etPhoneNumberWrapper, and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
