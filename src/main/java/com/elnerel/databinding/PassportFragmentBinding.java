/*
 * Holds typed references to the views of the passport layout so callers can reach them without
 * repeated id lookups. A caller either inflates the layout through inflate, which hands the new
 * root to bind, or passes an existing root straight to bind. bind looks up each required child by
 * id in a fixed order and builds the instance only when every one is found. Otherwise it throws a
 * NullPointerException naming the first missing id. The fields are final and set once in the
 * private constructor, so an instance always refers to one view tree.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.common.AlmtarCountryCodePicker;
import com.elnerel.common.views.DocExpiryDate;
import com.google.android.material.textfield.TextInputLayout;
import com.newtravel.R;

public final class PassportFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final DocExpiryDate expiryDate;

  @NonNull
  public final RelativeLayout nationalityContainer;

  @NonNull
  public final EditText issuingDateInput;

  @NonNull
  public final EditText passportNumberInput;

  @NonNull
  public final TextInputLayout passportNumberWrapper;

  @NonNull
  public final AlmtarCountryCodePicker issuedCountryPicker;

  @NonNull
  public final AlmtarCountryCodePicker nationalityPicker;

  @NonNull
  public final TextView tvIssuedCountryTitle;

  @NonNull
  public final TextView issuingDateTitle;

  @NonNull
  public final TextInputLayout issuingDateWrapper;

  @NonNull
  public final TextView tvNationalityitle;

  @NonNull
  public final TextView tvPassportNum;

  /**
   * Parameters are named after the layout ids, and some are stored under different field names,
   * for example RVNationality goes to nationalityContainer and sIssuedCountry to
   * issuedCountryPicker; keep that mapping in step when a view is added or renamed.
   */
  private PassportFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull DocExpiryDate DocExpiryDate, @NonNull RelativeLayout RVNationality,
      @NonNull EditText etIssuingDate, @NonNull EditText etPassportNumber,
      @NonNull TextInputLayout etPassportWrapper, @NonNull AlmtarCountryCodePicker sIssuedCountry,
      @NonNull AlmtarCountryCodePicker sNationality, @NonNull TextView tvIssuedCountryTitle,
      @NonNull TextView tvIssuingDateTitle, @NonNull TextInputLayout tvIssuingDateWrapper,
      @NonNull TextView tvNationalityitle, @NonNull TextView tvPassportNum) {
    this.rootView = rootView;
    this.expiryDate = DocExpiryDate;
    this.nationalityContainer = RVNationality;
    this.issuingDateInput = etIssuingDate;
    this.passportNumberInput = etPassportNumber;
    this.passportNumberWrapper = etPassportWrapper;
    this.issuedCountryPicker = sIssuedCountry;
    this.nationalityPicker = sNationality;
    this.tvIssuedCountryTitle = tvIssuedCountryTitle;
    this.issuingDateTitle = tvIssuingDateTitle;
    this.issuingDateWrapper = tvIssuingDateWrapper;
    this.tvNationalityitle = tvNationalityitle;
    this.tvPassportNum = tvPassportNum;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassportFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned view is the layout's own root rather
    // than parent, which is what bind expects; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.passport_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassportFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Any failed check breaks out of this labeled block to the error code after it; reaching the
    // return inside means all twelve lookups found their view.
    missingId: {
      id = R.id.DocExpiryDate;
      // The generic result is cast to the type of the local variable, so a view with this id but
      // of another class fails here with ClassCastException rather than yielding null.
      DocExpiryDate DocExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (DocExpiryDate == null) {
        break missingId;
      }

      id = R.id.RVNationality;
      RelativeLayout RVNationality = ViewBindings.findChildViewById(rootView, id);
      if (RVNationality == null) {
        break missingId;
      }

      id = R.id.etIssuingDate;
      EditText etIssuingDate = ViewBindings.findChildViewById(rootView, id);
      if (etIssuingDate == null) {
        break missingId;
      }

      id = R.id.etPassportNumber;
      EditText etPassportNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPassportNumber == null) {
        break missingId;
      }

      id = R.id.etPassportWrapper;
      TextInputLayout etPassportWrapper = ViewBindings.findChildViewById(rootView, id);
      if (etPassportWrapper == null) {
        break missingId;
      }

      id = R.id.sIssuedCountry;
      AlmtarCountryCodePicker sIssuedCountry = ViewBindings.findChildViewById(rootView, id);
      if (sIssuedCountry == null) {
        break missingId;
      }

      id = R.id.sNationality;
      AlmtarCountryCodePicker sNationality = ViewBindings.findChildViewById(rootView, id);
      if (sNationality == null) {
        break missingId;
      }

      id = R.id.tvIssuedCountryTitle;
      TextView tvIssuedCountryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIssuedCountryTitle == null) {
        break missingId;
      }

      id = R.id.tvIssuingDateTitle;
      TextView tvIssuingDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIssuingDateTitle == null) {
        break missingId;
      }

      id = R.id.tvIssuingDateWrapper;
      TextInputLayout tvIssuingDateWrapper = ViewBindings.findChildViewById(rootView, id);
      if (tvIssuingDateWrapper == null) {
        break missingId;
      }

      id = R.id.tvNationalityitle;
      TextView tvNationalityitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNationalityitle == null) {
        break missingId;
      }

      id = R.id.tvPassportNum;
      TextView tvPassportNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPassportNum == null) {
        break missingId;
      }

      // The root itself is cast to FrameLayout, so a tree whose root is some other view type
      // throws ClassCastException here, after all lookups have succeeded.
      return new PassportFragmentBinding((FrameLayout) rootView, DocExpiryDate, RVNationality,
          etIssuingDate, etPassportNumber, etPassportWrapper, sIssuedCountry, sNationality,
          tvIssuedCountryTitle, tvIssuingDateTitle, tvIssuingDateWrapper, tvNationalityitle,
          tvPassportNum);
    }
    // Example: if DocExpiryDate and RVNationality are found but etIssuingDate is not, id still
    // equals R.id.etIssuingDate, and getResourceName turns it into the full resource name used in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
