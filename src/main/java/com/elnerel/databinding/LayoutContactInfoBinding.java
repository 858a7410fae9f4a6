/*
 * Binds the layout_contact_info view tree: an email field with its TextInputLayout wrapper, a
 * nested phone form, a custom check box and four text views. inflate inflates the layout and
 * passes the root to bind. bind looks up each required child in order and returns a binding only
 * when all are present; otherwise it throws with the name of the first missing id. The phone
 * section is stored as a LayoutFormPhoneBinding built from the included view, not as a plain view,
 * so its inner views are reached through the phone field.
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

import com.elnerel.common.views.MyCustomCheckBox;
import com.google.android.material.textfield.TextInputLayout;
import com.newtravel.R;

public final class LayoutContactInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText email;

  @NonNull
  public final TextInputLayout emailWrapper;

  /**
   * Nested binding for the included phone form, created in bind from the view with id phonelayout.
   */
  @NonNull
  public final LayoutFormPhoneBinding phone;

  @NonNull
  public final MyCustomCheckBox saveOtherCheckBox;

  @NonNull
  public final TextView contactInfo;

  @NonNull
  public final TextView emailTitle;

  @NonNull
  public final TextView phoneTitle;

  @NonNull
  public final TextView saveInfo;

  private LayoutContactInfoBinding(@NonNull LinearLayout rootView, @NonNull EditText email,
      @NonNull TextInputLayout emailWrapper, @NonNull LayoutFormPhoneBinding phone,
      @NonNull MyCustomCheckBox saveOtherCheckBox, @NonNull TextView contactInfo,
      @NonNull TextView emailTitle, @NonNull TextView phoneTitle, @NonNull TextView saveInfo) {
    this.rootView = rootView;
    this.email = email;
    this.emailWrapper = emailWrapper;
    this.phone = phone;
    this.saveOtherCheckBox = saveOtherCheckBox;
    this.contactInfo = contactInfo;
    this.emailTitle = emailTitle;
    this.phoneTitle = phoneTitle;
    this.saveInfo = saveInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false, so parent only supplies layout params. The root is added to
   * parent by hand when attachToParent is true, and then parent must not be null.
   */
  @NonNull
  public static LayoutContactInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_contact_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContactInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.etEmail;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.etEmailWrapper;
      TextInputLayout emailWrapper = ViewBindings.findChildViewById(rootView, id);
      if (emailWrapper == null) {
        break missingId;
      }

      id = R.id.phonelayout;
      // Looked up as a plain View because only its presence is checked here; its children are
      // bound by LayoutFormPhoneBinding.bind in the next step.
      View phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }
      // Runs only after the null check above, so LayoutFormPhoneBinding.bind always receives a
      // found view. An exception thrown inside it propagates before any later id here is checked.
      LayoutFormPhoneBinding binding_phone = LayoutFormPhoneBinding.bind(phone);

      id = R.id.saveOtherCheckBox;
      MyCustomCheckBox saveOtherCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (saveOtherCheckBox == null) {
        break missingId;
      }

      id = R.id.tvContactInfo;
      TextView contactInfo = ViewBindings.findChildViewById(rootView, id);
      if (contactInfo == null) {
        break missingId;
      }

      id = R.id.tvEmailTitle;
      TextView emailTitle = ViewBindings.findChildViewById(rootView, id);
      if (emailTitle == null) {
        break missingId;
      }

      id = R.id.tvPhoneTitle;
      TextView phoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (phoneTitle == null) {
        break missingId;
      }

      id = R.id.tvSaveInfo;
      TextView saveInfo = ViewBindings.findChildViewById(rootView, id);
      if (saveInfo == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutContactInfoBinding((LinearLayout) rootView, email, emailWrapper, binding_phone,
          saveOtherCheckBox, contactInfo, emailTitle, phoneTitle, saveInfo);
    }
    // Example: if etEmail and etEmailWrapper are found but phonelayout is not, id still equals
    // R.id.phonelayout here, and the message ends with its package:id/phonelayout name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
