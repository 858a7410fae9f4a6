/*
 * Gives typed access to the passenger info form layout. It covers first-name, last-name, email and
 * birth-date inputs, their TextInputLayout wrappers and title texts, an English-only note, a
 * TitleComponent, a contact info container, and three nested bindings: one for an included phone
 * form and two for included nationality forms. inflate inflates the layout detached, adds it to
 * the parent on request and calls bind. bind looks up 19 children by id in a fixed order and
 * builds each nested binding right after its included root is found. It returns a binding only if
 * every lookup succeeds; otherwise it throws a NullPointerException naming the first absent id.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.common.views.TitleComponent;
import com.google.android.material.textfield.TextInputLayout;
import com.newtravel.R;

public final class LayoutPassengerInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout contctInfo;

  @NonNull
  public final EditText etFirstName;

  /**
   * Each input has two separately required views, the EditText, such as etFirstName, and its
   * TextInputLayout, such as etFirstNameWrapper. If either one is absent, bind fails.
   */
  @NonNull
  public final TextInputLayout etFirstNameWrapper;

  @NonNull
  public final EditText etLastName;

  @NonNull
  public final TextInputLayout etLastNameWrapper;

  @NonNull
  public final EditText etMainEmail;

  @NonNull
  public final TextInputLayout etMainEmailWrapper;

  /**
   * Nested binding for the included layout found under R.id.phonelayout; the phone form's own
   * views are reached through this object.
   */
  @NonNull
  public final LayoutFormPhoneBinding phonelayout;

  /**
   * rlNationality and rlNationalityFlight are two separate instances of the same binding class.
   * Each is built over the view found under its own id, so they refer to different view trees.
   */
  @NonNull
  public final LayoutFormNationalityBinding rlNationality;

  @NonNull
  public final LayoutFormNationalityBinding rlNationalityFlight;

  @NonNull
  public final TitleComponent travellerTitleComponent;

  /**
   * Declared as EditText despite the tv prefix, so text-input members are available on it, unlike
   * the TextView title fields.
   */
  @NonNull
  public final EditText tvBirthDate;

  @NonNull
  public final TextView tvBirthDateTitle;

  @NonNull
  public final TextInputLayout tvBirthDateWrapper;

  @NonNull
  public final TextView tvEnglishOnlyNote;

  @NonNull
  public final TextView tvFirstNameTitle;

  @NonNull
  public final TextView tvLastNameTitle;

  @NonNull
  public final TextView tvMainEmailTitle;

  @NonNull
  public final TextView tvMainPhoneTitle;

  private LayoutPassengerInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contctInfo, @NonNull EditText etFirstName,
      @NonNull TextInputLayout etFirstNameWrapper, @NonNull EditText etLastName,
      @NonNull TextInputLayout etLastNameWrapper, @NonNull EditText etMainEmail,
      @NonNull TextInputLayout etMainEmailWrapper, @NonNull LayoutFormPhoneBinding phonelayout,
      @NonNull LayoutFormNationalityBinding rlNationality,
      @NonNull LayoutFormNationalityBinding rlNationalityFlight,
      @NonNull TitleComponent travellerTitleComponent, @NonNull EditText tvBirthDate,
      @NonNull TextView tvBirthDateTitle, @NonNull TextInputLayout tvBirthDateWrapper,
      @NonNull TextView tvEnglishOnlyNote, @NonNull TextView tvFirstNameTitle,
      @NonNull TextView tvLastNameTitle, @NonNull TextView tvMainEmailTitle,
      @NonNull TextView tvMainPhoneTitle) {
    this.rootView = rootView;
    this.contctInfo = contctInfo;
    this.etFirstName = etFirstName;
    this.etFirstNameWrapper = etFirstNameWrapper;
    this.etLastName = etLastName;
    this.etLastNameWrapper = etLastNameWrapper;
    this.etMainEmail = etMainEmail;
    this.etMainEmailWrapper = etMainEmailWrapper;
    this.phonelayout = phonelayout;
    this.rlNationality = rlNationality;
    this.rlNationalityFlight = rlNationalityFlight;
    this.travellerTitleComponent = travellerTitleComponent;
    this.tvBirthDate = tvBirthDate;
    this.tvBirthDateTitle = tvBirthDateTitle;
    this.tvBirthDateWrapper = tvBirthDateWrapper;
    this.tvEnglishOnlyNote = tvEnglishOnlyNote;
    this.tvFirstNameTitle = tvFirstNameTitle;
    this.tvLastNameTitle = tvLastNameTitle;
    this.tvMainEmailTitle = tvMainEmailTitle;
    this.tvMainPhoneTitle = tvMainPhoneTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPassengerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false and the addView below attaches the root, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_passenger_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPassengerInfoBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id set for the error below.
    int id;
    // Lookups follow the constructor's parameter order. A layout missing both etLastName and
    // tvBirthDate therefore reports only R.id.etLastName.
    missingId: {
      id = R.id.contctInfo;
      LinearLayout contctInfo = ViewBindings.findChildViewById(rootView, id);
      if (contctInfo == null) {
        break missingId;
      }

      id = R.id.etFirstName;
      EditText etFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.etFirstNameWrapper;
      TextInputLayout etFirstNameWrapper = ViewBindings.findChildViewById(rootView, id);
      if (etFirstNameWrapper == null) {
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

      id = R.id.etMainEmail;
      EditText etMainEmail = ViewBindings.findChildViewById(rootView, id);
      if (etMainEmail == null) {
        break missingId;
      }

      id = R.id.etMainEmailWrapper;
      TextInputLayout etMainEmailWrapper = ViewBindings.findChildViewById(rootView, id);
      if (etMainEmailWrapper == null) {
        break missingId;
      }

      id = R.id.phonelayout;
      // An included layout is found as a plain View; the typed nested binding is built from it in
      // the next step.
      View phonelayout = ViewBindings.findChildViewById(rootView, id);
      if (phonelayout == null) {
        break missingId;
      }
      // The nested bind runs only after the null check, so it never receives a null root; its
      // result is what the phonelayout field holds.
      LayoutFormPhoneBinding binding_phonelayout = LayoutFormPhoneBinding.bind(phonelayout);

      id = R.id.rlNationality;
      View rlNationality = ViewBindings.findChildViewById(rootView, id);
      if (rlNationality == null) {
        break missingId;
      }
      // The same binding class is used again at the next step, so each nationality form gets its
      // own binding object built from its own root.
      LayoutFormNationalityBinding binding_rlNationality = LayoutFormNationalityBinding.bind(rlNationality);

      id = R.id.rlNationalityFlight;
      View rlNationalityFlight = ViewBindings.findChildViewById(rootView, id);
      if (rlNationalityFlight == null) {
        break missingId;
      }
      // Kept in its own local, apart from binding_rlNationality, so the two nationality bindings
      // cannot be confused when passed to the constructor.
      LayoutFormNationalityBinding binding_rlNationalityFlight = LayoutFormNationalityBinding.bind(rlNationalityFlight);

      id = R.id.travellerTitleComponent;
      TitleComponent travellerTitleComponent = ViewBindings.findChildViewById(rootView, id);
      if (travellerTitleComponent == null) {
        break missingId;
      }

      id = R.id.tvBirthDate;
      EditText tvBirthDate = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthDate == null) {
        break missingId;
      }

      id = R.id.tvBirthDateTitle;
      TextView tvBirthDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthDateTitle == null) {
        break missingId;
      }

      id = R.id.tvBirthDateWrapper;
      TextInputLayout tvBirthDateWrapper = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthDateWrapper == null) {
        break missingId;
      }

      id = R.id.tvEnglishOnlyNote;
      TextView tvEnglishOnlyNote = ViewBindings.findChildViewById(rootView, id);
      if (tvEnglishOnlyNote == null) {
        break missingId;
      }

      id = R.id.tvFirstNameTitle;
      TextView tvFirstNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstNameTitle == null) {
        break missingId;
      }

      id = R.id.tvLastNameTitle;
      TextView tvLastNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLastNameTitle == null) {
        break missingId;
      }

      id = R.id.tvMainEmailTitle;
      TextView tvMainEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainEmailTitle == null) {
        break missingId;
      }

      id = R.id.tvMainPhoneTitle;
      TextView tvMainPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainPhoneTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. Argument order here must match the constructor exactly,
      // because many neighbours share a type: the two nationality bindings, the EditTexts, the
      // wrappers and the title TextViews would all still compile if swapped.
      return new LayoutPassengerInfoBinding((LinearLayout) rootView, contctInfo, etFirstName,
          etFirstNameWrapper, etLastName, etLastNameWrapper, etMainEmail, etMainEmailWrapper,
          binding_phonelayout, binding_rlNationality, binding_rlNationalityFlight,
          travellerTitleComponent, tvBirthDate, tvBirthDateTitle, tvBirthDateWrapper,
          tvEnglishOnlyNote, tvFirstNameTitle, tvLastNameTitle, tvMainEmailTitle, tvMainPhoneTitle);
    }
    // getResourceName gives the id in package:type/entry form, so a missing tvBirthDateWrapper
    // yields a message ending in id/tvBirthDateWrapper.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
