/*
 * Binds the registration form whose root is a ScrollView. It holds first name, last name, login
 * and password inputs, each with a TextInputLayout wrapper, plus title TextViews, a nested phone
 * form binding, a terms check box with its text, a create account button and a have-account
 * TextView. inflate builds the form from layout_registertion and passes it to bind. bind finds all
 * eighteen child views in a fixed order and returns only when every one exists. Callers read and
 * write the form through these fields; nothing here validates input or sets listeners.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.common.views.MyCustomCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.newtravel.R;

public final class LayoutRegistertionBinding implements ViewBinding {
  public final ScrollView rootView;

  public final Button createAccountButton;

  /**
   * Typed as TextView, so any TextView subclass placed under btnHaveAccount satisfies bind.
   */
  public final TextView haveAccountButton;

  public final MyCustomCheckBox termsCheckBox;

  /**
   * Typed as plain EditText, while passwordEditText is a TextInputEditText. Each of the three
   * EditText inputs is paired with the TextInputLayout field declared right after it.
   */
  public final EditText firstNameEditText;

  /**
   * Field names differ from the constructor parameters: this one receives firstNameLayout, found
   * under inputEtFirstNameWrapper. The last name, login and password wrappers follow the same
   * pattern.
   */
  public final TextInputLayout inputEtFirstNameWrapper;

  public final EditText lastNameEditText;

  public final TextInputLayout inputEtLastNameWrapper;

  public final EditText loginEditText;

  public final TextInputLayout inputEtLoginWrapper;

  /**
   * The only input typed as TextInputEditText, so code needing that subclass can use it without a
   * cast.
   */
  public final TextInputEditText passwordEditText;

  public final TextInputLayout inputEtPasswordWrapper;

  /**
   * Binding for the included phone section rather than a raw view; its own fields give access to
   * the phone widgets.
   */
  public final RegistrationLayoutFormPhoneBinding phoneBinding;

  public final TextView emailTitleText;

  public final TextView firstNameTitleText;

  public final TextView lastNameTitleText;

  public final TextView passwordTitleText;

  public final TextView phoneTitleText;

  public final TextView termsText;

  /**
   * Private, so every instance comes from bind, which passes no null arguments.
   */
  private LayoutRegistertionBinding(ScrollView rootView, Button createAccountButton,
                                    TextView haveAccountButton, MyCustomCheckBox termsCheckBox, EditText firstNameEditText,
                                    TextInputLayout firstNameLayout, EditText lastNameEditText, TextInputLayout lastNameLayout,
                                    EditText loginEditText, TextInputLayout loginLayout, TextInputEditText passwordEditText,
                                    TextInputLayout passwordLayout, RegistrationLayoutFormPhoneBinding phoneBinding,
                                    TextView emailTitleText, TextView firstNameTitleText, TextView lastNameTitleText,
                                    TextView passwordTitleText, TextView phoneTitleText, TextView termsText) {
    this.rootView = rootView;
    this.createAccountButton = createAccountButton;
    this.haveAccountButton = haveAccountButton;
    this.termsCheckBox = termsCheckBox;
    this.firstNameEditText = firstNameEditText;
    this.inputEtFirstNameWrapper = firstNameLayout;
    this.lastNameEditText = lastNameEditText;
    this.inputEtLastNameWrapper = lastNameLayout;
    this.loginEditText = loginEditText;
    this.inputEtLoginWrapper = loginLayout;
    this.passwordEditText = passwordEditText;
    this.inputEtPasswordWrapper = passwordLayout;
    this.phoneBinding = phoneBinding;
    this.emailTitleText = emailTitleText;
    this.firstNameTitleText = firstNameTitleText;
    this.lastNameTitleText = lastNameTitleText;
    this.passwordTitleText = passwordTitleText;
    this.phoneTitleText = phoneTitleText;
    this.termsText = termsText;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Lookups follow the constructor's argument order, and id is reassigned before each one, so the
   * final exception names exactly the view that was not found; for example, R.id.cpTerms when both
   * buttons exist but the check box does not.
   */
  public static LayoutRegistertionBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btnCreateAccount;
      Button createAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (createAccountButton == null) {
        break missingId;
      }

      id = R.id.btnHaveAccount;
      TextView haveAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (haveAccountButton == null) {
        break missingId;
      }

      id = R.id.cpTerms;
      MyCustomCheckBox termsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (termsCheckBox == null) {
        break missingId;
      }

      id = R.id.inputEtFirstName;
      EditText firstNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstNameEditText == null) {
        break missingId;
      }

      id = R.id.inputEtFirstNameWrapper;
      TextInputLayout firstNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstNameLayout == null) {
        break missingId;
      }

      id = R.id.inputEtLastName;
      EditText lastNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (lastNameEditText == null) {
        break missingId;
      }

      id = R.id.inputEtLastNameWrapper;
      TextInputLayout lastNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastNameLayout == null) {
        break missingId;
      }

      id = R.id.inputEtLogin;
      EditText loginEditText = ViewBindings.findChildViewById(rootView, id);
      if (loginEditText == null) {
        break missingId;
      }

      id = R.id.inputEtLoginWrapper;
      TextInputLayout loginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.inputEtPassword;
      TextInputEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.inputEtPasswordWrapper;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      // The included phone section is first located as a plain View under phoneLayout; a null here
      // is reported like any other missing child.
      id = R.id.phoneLayout;
      View phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }
      // The nested binding is built as soon as the include is found, before the five title views
      // and the terms text are checked, so any failure inside
      // RegistrationLayoutFormPhoneBinding.bind surfaces ahead of a missing title.
      RegistrationLayoutFormPhoneBinding phoneBinding = RegistrationLayoutFormPhoneBinding.bind(phoneLayout);

      id = R.id.tvEmailTitle;
      TextView emailTitleText = ViewBindings.findChildViewById(rootView, id);
      if (emailTitleText == null) {
        break missingId;
      }

      id = R.id.tvFirstNameTitle;
      TextView firstNameTitleText = ViewBindings.findChildViewById(rootView, id);
      if (firstNameTitleText == null) {
        break missingId;
      }

      id = R.id.tvLastNameTitle;
      TextView lastNameTitleText = ViewBindings.findChildViewById(rootView, id);
      if (lastNameTitleText == null) {
        break missingId;
      }

      id = R.id.tvPasswordTitle;
      TextView passwordTitleText = ViewBindings.findChildViewById(rootView, id);
      if (passwordTitleText == null) {
        break missingId;
      }

      id = R.id.tvPhoneTitle;
      TextView phoneTitleText = ViewBindings.findChildViewById(rootView, id);
      if (phoneTitleText == null) {
        break missingId;
      }

      id = R.id.tvTerms;
      TextView termsText = ViewBindings.findChildViewById(rootView, id);
      if (termsText == null) {
        break missingId;
      }

      // The root cast to ScrollView comes last, so a root of another type throws
      // ClassCastException only after all children have been found.
      return new LayoutRegistertionBinding((ScrollView) rootView, createAccountButton,
          haveAccountButton, termsCheckBox, firstNameEditText, firstNameLayout, lastNameEditText,
          lastNameLayout, loginEditText, loginLayout, passwordEditText, passwordLayout, phoneBinding,
          emailTitleText, firstNameTitleText, lastNameTitleText, passwordTitleText, phoneTitleText,
          termsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static LayoutRegistertionBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                  boolean attachToParent) {
    // Inflated without attaching, so the returned view is the ScrollView root itself; attachment,
    // if requested, is done by hand before binding.
    View root = inflater.inflate(R.layout.layout_registertion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
