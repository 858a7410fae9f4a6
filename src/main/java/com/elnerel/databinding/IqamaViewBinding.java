/*
 * Keeps typed references to the ten required children of the iqama_view layout and to its
 * FrameLayout root. inflate creates the tree, attaches it to a parent only on request, and passes
 * the root to bind, which can also wrap an existing tree. bind resolves the children in the same
 * order as the fields. It returns the binding only if every lookup finds a view; otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.common.AlmtarCountryCodePicker;
import com.elnerel.common.views.DocExpiryDate;
import com.google.android.material.textfield.TextInputLayout;
import com.newtravel.R;

public final class IqamaViewBinding implements ViewBinding {
  /**
   * Same object as getRoot returns. bind casts the root to FrameLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final DocExpiryDate docExpiryDate;

  @NonNull
  public final EditText etIqamaNumber;

  @NonNull
  public final TextInputLayout etIqamaNumberWrapper;

  @NonNull
  public final EditText etIssuingDate;

  @NonNull
  public final AlmtarCountryCodePicker sIssuedCountry;

  @NonNull
  public final AlmtarCountryCodePicker sNationality;

  @NonNull
  public final TextView tvIqamaNumberTitle;

  @NonNull
  public final TextInputLayout tvIssuingDateWrapper;

  @NonNull
  public final TextView tvsIssuedCountryTitle;

  @NonNull
  public final TextView tvsNationalityTitle;

  private IqamaViewBinding(@NonNull FrameLayout rootView, @NonNull DocExpiryDate docExpiryDate,
      @NonNull EditText etIqamaNumber, @NonNull TextInputLayout etIqamaNumberWrapper,
      @NonNull EditText etIssuingDate, @NonNull AlmtarCountryCodePicker sIssuedCountry,
      @NonNull AlmtarCountryCodePicker sNationality, @NonNull TextView tvIqamaNumberTitle,
      @NonNull TextInputLayout tvIssuingDateWrapper, @NonNull TextView tvsIssuedCountryTitle,
      @NonNull TextView tvsNationalityTitle) {
    this.rootView = rootView;
    this.docExpiryDate = docExpiryDate;
    this.etIqamaNumber = etIqamaNumber;
    this.etIqamaNumberWrapper = etIqamaNumberWrapper;
    this.etIssuingDate = etIssuingDate;
    this.sIssuedCountry = sIssuedCountry;
    this.sNationality = sNationality;
    this.tvIqamaNumberTitle = tvIqamaNumberTitle;
    this.tvIssuingDateWrapper = tvIssuingDateWrapper;
    this.tvsIssuedCountryTitle = tvsIssuedCountryTitle;
    this.tvsNationalityTitle = tvsNationalityTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IqamaViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the parent only supplies layout params. The explicit addView
    // below attaches the view, so bind gets the layout root and not the parent.
    View root = inflater.inflate(R.layout.iqama_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IqamaViewBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // id is set before each lookup, so after a break it names the view just found missing. If
    // everything is present except tvsIssuedCountryTitle, eight lookups pass and the message
    // reports that id.
    missingId: {
      id = R.id.docExpiryDate;
      DocExpiryDate docExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (docExpiryDate == null) {
        break missingId;
      }

      id = R.id.etIqamaNumber;
      EditText etIqamaNumber = ViewBindings.findChildViewById(rootView, id);
      if (etIqamaNumber == null) {
        break missingId;
      }

      id = R.id.etIqamaNumberWrapper;
      TextInputLayout etIqamaNumberWrapper = ViewBindings.findChildViewById(rootView, id);
      if (etIqamaNumberWrapper == null) {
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

      // This id fills the field tvIqamaNumberTitle. The id string here, not the field name, must
      // match the layout, and it is the name reported when the lookup returns null.
      id = R.id.tvIqamaNumberitle;
      TextView tvIqamaNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIqamaNumberTitle == null) {
        break missingId;
      }

      id = R.id.tvIssuingDateWrapper;
      TextInputLayout tvIssuingDateWrapper = ViewBindings.findChildViewById(rootView, id);
      if (tvIssuingDateWrapper == null) {
        break missingId;
      }

      id = R.id.tvsIssuedCountryTitle;
      TextView tvsIssuedCountryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvsIssuedCountryTitle == null) {
        break missingId;
      }

      id = R.id.tvsNationalityTitle;
      TextView tvsNationalityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvsNationalityTitle == null) {
        break missingId;
      }

      // Reached only after all ten lookups return views; the FrameLayout cast is the last step
      // that can fail.
      return new IqamaViewBinding((FrameLayout) rootView, docExpiryDate, etIqamaNumber,
          etIqamaNumberWrapper, etIssuingDate, sIssuedCountry, sNationality, tvIqamaNumberTitle,
          tvIssuingDateWrapper, tvsIssuedCountryTitle, tvsNationalityTitle);
    }
    // Runs only on the break path, turning the stored id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
