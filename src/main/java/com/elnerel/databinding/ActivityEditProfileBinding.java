/*
 * Wraps the views of the activity_edit_profile layout in one object with typed, final references,
 * so callers reach each view without their own id lookups. Either inflate overload inflates the
 * layout and passes its root to bind, which finds every required child by id in a fixed order,
 * turns three included sub-layouts into their own binding objects, and only then calls the private
 * constructor. A missing id stops bind with a NullPointerException naming that id, so any instance
 * that exists has every field set. The root must be a LinearLayout, because bind casts it.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.common.views.TitleComponent;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputLayout;
import com.newtravel.R;

public final class ActivityEditProfileBinding implements ViewBinding {
  /**
   * The inflated root itself, which getRoot returns; bind fills it by casting the view it was
   * given.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final TextInputLayout etEmailWrapper;

  @NonNull
  public final EditText etFirstName;

  @NonNull
  public final TextInputLayout etFirstNameWrapper;

  @NonNull
  public final EditText etLastName;

  @NonNull
  public final TextInputLayout etLastNameWrapper;

  @NonNull
  public final ShapeableImageView ivPhoto;

  @NonNull
  public final TitleComponent mainTitleComponent;

  /**
   * A nested binding built from the view with id phonelayout, not the view itself; the included
   * layout's views are reached through it.
   */
  @NonNull
  public final LayoutFormPhoneBinding phoneLayout;

  /**
   * Built from the view with id rlNationality; the field name does not match that id.
   */
  @NonNull
  public final LayoutFormNationalityBinding nationalityLayout;

  /**
   * Built from the view with id rlResidenceCountry, under a different field name.
   */
  @NonNull
  public final LayoutFormResidenceCountryBinding residenceCountryLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Typed EditText despite the tv prefix; bind casts the view with id tvBirthDate to EditText.
   */
  @NonNull
  public final EditText tvBirthDate;

  @NonNull
  public final TextView tvBirthDateTitle;

  @NonNull
  public final TextInputLayout tvBirthDateWrapper;

  @NonNull
  public final TextView tvEmailTitle;

  @NonNull
  public final TextView tvFirstNameTitle;

  @NonNull
  public final TextView tvLastNameTitle;

  @NonNull
  public final TextView tvMainPhoneTitle;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so instances come only from bind, which passes views already checked for null; the
   * three sub-layout parameters keep the id names while their fields are renamed.
   */
  private ActivityEditProfileBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull EditText etEmail, @NonNull TextInputLayout etEmailWrapper,
      @NonNull EditText etFirstName, @NonNull TextInputLayout etFirstNameWrapper,
      @NonNull EditText etLastName, @NonNull TextInputLayout etLastNameWrapper,
      @NonNull ShapeableImageView ivPhoto, @NonNull TitleComponent mainTitleComponent,
      @NonNull LayoutFormPhoneBinding phonelayout,
      @NonNull LayoutFormNationalityBinding rlNationality,
      @NonNull LayoutFormResidenceCountryBinding rlResidenceCountry,
      @NonNull MaterialToolbar toolbar, @NonNull EditText tvBirthDate,
      @NonNull TextView tvBirthDateTitle, @NonNull TextInputLayout tvBirthDateWrapper,
      @NonNull TextView tvEmailTitle, @NonNull TextView tvFirstNameTitle,
      @NonNull TextView tvLastNameTitle, @NonNull TextView tvMainPhoneTitle,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etEmail = etEmail;
    this.etEmailWrapper = etEmailWrapper;
    this.etFirstName = etFirstName;
    this.etFirstNameWrapper = etFirstNameWrapper;
    this.etLastName = etLastName;
    this.etLastNameWrapper = etLastNameWrapper;
    this.ivPhoto = ivPhoto;
    this.mainTitleComponent = mainTitleComponent;
    this.phoneLayout = phonelayout;
    this.nationalityLayout = rlNationality;
    this.residenceCountryLayout = rlResidenceCountry;
    this.toolbar = toolbar;
    this.tvBirthDate = tvBirthDate;
    this.tvBirthDateTitle = tvBirthDateTitle;
    this.tvBirthDateWrapper = tvBirthDateWrapper;
    this.tvEmailTitle = tvEmailTitle;
    this.tvFirstNameTitle = tvFirstNameTitle;
    this.tvLastNameTitle = tvLastNameTitle;
    this.tvMainPhoneTitle = tvMainPhoneTitle;
    this.tvName = tvName;
  }

  /**
   * Returns the root with its concrete LinearLayout type rather than plain View, the same object
   * on every call.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller places getRoot() itself.
   */
  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater with attachToRoot false only so the root's layout params are
   * generated from it; the root is then added by hand when attachToParent is true, which needs a
   * non-null parent because addView is called on it.
   */
  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the fresh root, so a layout lacking any required id fails here with the
    // NullPointerException from bind.
    return bind(root);
  }

  /**
   * Works on any view inflated from this layout, not only on roots from inflate;
   * ViewBindings.findChildViewById searches the views below rootView, and the lookups run in the
   * order written.
   */
  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View rootView) {
    // The first lookup that fails leaves the block with its id, reported below.
    int id;
    // Example: if etEmail and tvName are both missing, the etEmail check runs first, breaks with
    // id set to R.id.etEmail, and the message names only that id; tvName is never looked up.
    missingId: {
      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etEmailWrapper;
      TextInputLayout etEmailWrapper = ViewBindings.findChildViewById(rootView, id);
      if (etEmailWrapper == null) {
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

      id = R.id.ivPhoto;
      ShapeableImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.mainTitleComponent;
      TitleComponent mainTitleComponent = ViewBindings.findChildViewById(rootView, id);
      if (mainTitleComponent == null) {
        break missingId;
      }

      // The included layout's root is found as a plain View and handed to
      // LayoutFormPhoneBinding.bind; the constructor receives that nested binding, not the view.
      id = R.id.phonelayout;
      View phonelayout = ViewBindings.findChildViewById(rootView, id);
      if (phonelayout == null) {
        break missingId;
      }
      LayoutFormPhoneBinding binding_phonelayout = LayoutFormPhoneBinding.bind(phonelayout);

      // The nested binding made from id rlNationality ends up in the nationalityLayout field.
      id = R.id.rlNationality;
      View rlNationality = ViewBindings.findChildViewById(rootView, id);
      if (rlNationality == null) {
        break missingId;
      }
      LayoutFormNationalityBinding binding_rlNationality = LayoutFormNationalityBinding.bind(rlNationality);

      id = R.id.rlResidenceCountry;
      View rlResidenceCountry = ViewBindings.findChildViewById(rootView, id);
      if (rlResidenceCountry == null) {
        break missingId;
      }
      LayoutFormResidenceCountryBinding binding_rlResidenceCountry = LayoutFormResidenceCountryBinding.bind(rlResidenceCountry);

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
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

      id = R.id.tvEmailTitle;
      TextView tvEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailTitle == null) {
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

      id = R.id.tvMainPhoneTitle;
      TextView tvMainPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainPhoneTitle == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the LinearLayout cast throws ClassCastException
      // if the root is some other view type.
      return new ActivityEditProfileBinding((LinearLayout) rootView, btnSave, etEmail,
          etEmailWrapper, etFirstName, etFirstNameWrapper, etLastName, etLastNameWrapper, ivPhoto,
          mainTitleComponent, binding_phonelayout, binding_rlNationality, binding_rlResidenceCountry,
          toolbar, tvBirthDate, tvBirthDateTitle, tvBirthDateWrapper, tvEmailTitle, tvFirstNameTitle,
          tvLastNameTitle, tvMainPhoneTitle, tvName);
    }
    // Reached only through a break, so id holds the failing lookup's id; getResourceName turns it
    // into package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
