/*
 * Holds typed references to the views of the id_fragment layout, so callers can reach them without
 * repeated lookups. inflate builds the view tree, adds it to a parent if asked, and then hands the
 * root to bind. bind can also be called alone on a tree that already exists. It looks up twelve
 * required children in a fixed order and either returns a filled binding or throws a
 * NullPointerException naming the first id it could not find.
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

public final class IdFragmentBinding implements ViewBinding {
  /**
   * Same object that getRoot returns. bind casts the root to FrameLayout, so the layout's top
   * element must be a FrameLayout or bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * Field names do not always match the view ids letter for letter: this field comes from
   * R.id.DocExpiryDate, rvNationality from R.id.RVNationality and etIdNumber from R.id.etIDNumber.
   * Only the id used in bind decides which view a field gets.
   */
  @NonNull
  public final DocExpiryDate docExpiryDate;

  @NonNull
  public final RelativeLayout rvNationality;

  @NonNull
  public final EditText etIdNumber;

  @NonNull
  public final TextInputLayout etIdNumberWrapper;

  @NonNull
  public final EditText etIssuingDate;

  @NonNull
  public final AlmtarCountryCodePicker sIssuedCountry;

  @NonNull
  public final AlmtarCountryCodePicker sNationality;

  @NonNull
  public final TextView tvIDNumberTitle;

  @NonNull
  public final TextView tvIssuedCountryTitle;

  @NonNull
  public final TextView tvIssuingDateTitle;

  @NonNull
  public final TextInputLayout tvIssuingDateWrapper;

  @NonNull
  public final TextView tvNationalityTitle;

  /**
   * Private, so bind is the only way to get an instance, and bind has already checked every
   * argument for null.
   */
  private IdFragmentBinding(@NonNull FrameLayout rootView, @NonNull DocExpiryDate DocExpiryDate,
      @NonNull RelativeLayout RVNationality, @NonNull EditText etIDNumber,
      @NonNull TextInputLayout etIDNumberWrapper, @NonNull EditText etIssuingDate,
      @NonNull AlmtarCountryCodePicker sIssuedCountry,
      @NonNull AlmtarCountryCodePicker sNationality, @NonNull TextView tvIDNumberTitle,
      @NonNull TextView tvIssuedCountryTitle, @NonNull TextView tvIssuingDateTitle,
      @NonNull TextInputLayout tvIssuingDateWrapper, @NonNull TextView tvNationalityTitle) {
    this.rootView = rootView;
    this.docExpiryDate = DocExpiryDate;
    this.rvNationality = RVNationality;
    this.etIdNumber = etIDNumber;
    this.etIdNumberWrapper = etIDNumberWrapper;
    this.etIssuingDate = etIssuingDate;
    this.sIssuedCountry = sIssuedCountry;
    this.sNationality = sNationality;
    this.tvIDNumberTitle = tvIDNumberTitle;
    this.tvIssuedCountryTitle = tvIssuedCountryTitle;
    this.tvIssuingDateTitle = tvIssuingDateTitle;
    this.tvIssuingDateWrapper = tvIssuingDateWrapper;
    this.tvNationalityTitle = tvNationalityTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false lets LayoutInflater give the view layout params
    // from the parent without adding it. The add is done below, so bind receives the layout root;
    // inflating with attach true would have returned the parent instead.
    View root = inflater.inflate(R.layout.id_fragment, parent, false);
    if (attachToParent) {
      // Whenever attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // Each failed lookup breaks out past the return to the throw. Because id is reassigned before
    // every lookup, it still holds the id that failed. For example, if only etIssuingDate is
    // missing, four lookups pass, id is left at R.id.etIssuingDate, and the message names it.
    missingId: {
      id = R.id.DocExpiryDate;
      // findChildViewById searches only below rootView and never matches rootView itself, so every
      // id here must belong to a descendant.
      DocExpiryDate DocExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (DocExpiryDate == null) {
        break missingId;
      }

      id = R.id.RVNationality;
      RelativeLayout RVNationality = ViewBindings.findChildViewById(rootView, id);
      if (RVNationality == null) {
        break missingId;
      }

      id = R.id.etIDNumber;
      EditText etIDNumber = ViewBindings.findChildViewById(rootView, id);
      if (etIDNumber == null) {
        break missingId;
      }

      id = R.id.etIDNumberWrapper;
      TextInputLayout etIDNumberWrapper = ViewBindings.findChildViewById(rootView, id);
      if (etIDNumberWrapper == null) {
        break missingId;
      }

      id = R.id.etIssuingDate;
      EditText etIssuingDate = ViewBindings.findChildViewById(rootView, id);
      if (etIssuingDate == null) {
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

      id = R.id.tvIDNumberTitle;
      TextView tvIDNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIDNumberTitle == null) {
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

      id = R.id.tvNationalityTitle;
      TextView tvNationalityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNationalityTitle == null) {
        break missingId;
      }

      return new IdFragmentBinding((FrameLayout) rootView, DocExpiryDate, RVNationality, etIDNumber,
          etIDNumberWrapper, etIssuingDate, sIssuedCountry, sNationality, tvIDNumberTitle,
          tvIssuedCountryTitle, tvIssuingDateTitle, tvIssuingDateWrapper, tvNationalityTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message ends
    // in id/<name> rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
