/*
 * Holds typed references to the views of the guest details form, whose root is a MaterialCardView,
 * so callers reach each input, wrapper, title and the two nested sub-bindings without repeated id
 * lookups. Instances come only from inflate or bind. inflate builds the layout and passes its root
 * to bind. bind looks up every required child by resource id in a fixed order, wraps the phone and
 * nationality sub-trees in their own binding types, and hands the results to the private
 * constructor. If any required child is absent, bind throws instead of returning a partial
 * binding.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.common.views.TitleComponent;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;
import com.newtravel.R;

/**
 * Every field is final and set once in the constructor, so the binding shows the view tree as it
 * was when bind ran; views added or replaced later are not picked up.
 */
public final class GuestDetailsFormLayoutBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  /**
   * Points to the same object as rootView, because bind gets it by casting the root itself rather
   * than by an id lookup.
   */
  @NonNull
  public final MaterialCardView rootCard;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final TextInputLayout etEmailWrapper;

  @NonNull
  public final EditText firstNameInput;

  @NonNull
  public final TextInputLayout etFirstNameWrapper;

  @NonNull
  public final EditText lastNameInput;

  @NonNull
  public final TextInputLayout etLastNameWrapper;

  @NonNull
  public final TitleComponent mainTitle;

  /**
   * Nested binding built from the child found under the id phonelayout; the views inside that
   * section are reached through this object, not through fields of this class.
   */
  @NonNull
  public final LayoutFormPhoneBinding phoneLayout;

  /**
   * Nested binding built from the child with the id rlNationality, stored as a binding object
   * rather than as the raw view.
   */
  @NonNull
  public final LayoutFormNationalityBinding nationalityLayout;

  @NonNull
  public final EditText birthDateInput;

  @NonNull
  public final TextView birthDateTitle;

  @NonNull
  public final TextInputLayout tvBirthDateWrapper;

  @NonNull
  public final TextView emailTitle;

  @NonNull
  public final TextView firstNameTitle;

  @NonNull
  public final TextView guestDetailsTitle;

  @NonNull
  public final TextView lastNameTitle;

  @NonNull
  public final TextView phoneTitle;

  @NonNull
  public final TextView priceNationalityNote;

  /**
   * Parameters are positional and several share a type, such as the seven TextView parameters, so
   * swapping two of them in the call from bind still compiles but binds the wrong views; some are
   * also stored under other names, for example emailWrapper into etEmailWrapper.
   */
  private GuestDetailsFormLayoutBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView rootCard, @NonNull EditText emailInput,
      @NonNull TextInputLayout emailWrapper, @NonNull EditText firstNameInput,
      @NonNull TextInputLayout firstNameWrapper, @NonNull EditText lastNameInput,
      @NonNull TextInputLayout lastNameWrapper, @NonNull TitleComponent mainTitle,
      @NonNull LayoutFormPhoneBinding phoneLayout,
      @NonNull LayoutFormNationalityBinding nationalityLayout, @NonNull EditText birthDateInput,
      @NonNull TextView birthDateTitle, @NonNull TextInputLayout birthDateWrapper,
      @NonNull TextView emailTitle, @NonNull TextView firstNameTitle,
      @NonNull TextView guestDetailsTitle, @NonNull TextView lastNameTitle,
      @NonNull TextView phoneTitle, @NonNull TextView priceNationalityNote) {
    this.rootView = rootView;
    this.rootCard = rootCard;
    this.emailInput = emailInput;
    this.etEmailWrapper = emailWrapper;
    this.firstNameInput = firstNameInput;
    this.etFirstNameWrapper = firstNameWrapper;
    this.lastNameInput = lastNameInput;
    this.etLastNameWrapper = lastNameWrapper;
    this.mainTitle = mainTitle;
    this.phoneLayout = phoneLayout;
    this.nationalityLayout = nationalityLayout;
    this.birthDateInput = birthDateInput;
    this.birthDateTitle = birthDateTitle;
    this.tvBirthDateWrapper = birthDateWrapper;
    this.emailTitle = emailTitle;
    this.firstNameTitle = firstNameTitle;
    this.guestDetailsTitle = guestDetailsTitle;
    this.lastNameTitle = lastNameTitle;
    this.phoneTitle = phoneTitle;
    this.priceNationalityNote = priceNationalityNote;
  }

  /**
   * Returns the card that inflate or bind received as the layout root, which is the view callers
   * add to or remove from a parent.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GuestDetailsFormLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent while still returning the inflated root; with true the inflater would return parent,
    // which bind could not cast to a card.
    View root = inflater.inflate(R.layout.guest_details_form_layout, parent, false);
    // Attaching is done by hand and only on request, after inflation, so the same inflated root
    // reaches bind in both cases.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuestDetailsFormLayoutBinding bind(@NonNull View rootView) {
    // Casting first means a root that is not a MaterialCardView fails here with
    // ClassCastException, before any child lookup runs.
    MaterialCardView rootCard = (MaterialCardView) rootView;
    // id holds the id last tried, so after a break it names the first missing view in lookup
    // order.
    int id;
    // Each failed lookup breaks out of this labeled block; only when all lookups succeed is the
    // return reached, so the code after the block runs only on failure.
    missingId: {
      id = R.id.etEmail;
      // findChildViewById searches below rootView for the id; the emailInput field is filled from
      // the id etEmail, and a found view of another class would fail the assignment with
      // ClassCastException rather than yield null.
      EditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.etEmailWrapper;
      TextInputLayout emailWrapper = ViewBindings.findChildViewById(rootView, id);
      if (emailWrapper == null) {
        break missingId;
      }

      id = R.id.etFirstName;
      EditText firstNameInput = ViewBindings.findChildViewById(rootView, id);
      if (firstNameInput == null) {
        break missingId;
      }

      id = R.id.etFirstNameWrapper;
      TextInputLayout firstNameWrapper = ViewBindings.findChildViewById(rootView, id);
      if (firstNameWrapper == null) {
        break missingId;
      }

      id = R.id.etLastName;
      EditText lastNameInput = ViewBindings.findChildViewById(rootView, id);
      if (lastNameInput == null) {
        break missingId;
      }

      id = R.id.etLastNameWrapper;
      TextInputLayout lastNameWrapper = ViewBindings.findChildViewById(rootView, id);
      if (lastNameWrapper == null) {
        break missingId;
      }

      id = R.id.mainTitleComponent;
      TitleComponent mainTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      // The phone section is found as a plain View and then wrapped, so here only its presence is
      // checked; its inner views are resolved by LayoutFormPhoneBinding.bind.
      id = R.id.phonelayout;
      View phonelayout = ViewBindings.findChildViewById(rootView, id);
      if (phonelayout == null) {
        break missingId;
      }
      LayoutFormPhoneBinding binding_phonelayout = LayoutFormPhoneBinding.bind(phonelayout);

      id = R.id.rlNationality;
      View rlNationality = ViewBindings.findChildViewById(rootView, id);
      if (rlNationality == null) {
        break missingId;
      }
      LayoutFormNationalityBinding binding_rlNationality = LayoutFormNationalityBinding.bind(rlNationality);

      id = R.id.tvBirthDate;
      EditText birthDateInput = ViewBindings.findChildViewById(rootView, id);
      if (birthDateInput == null) {
        break missingId;
      }

      id = R.id.tvBirthDateTitle;
      TextView birthDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (birthDateTitle == null) {
        break missingId;
      }

      id = R.id.tvBirthDateWrapper;
      TextInputLayout birthDateWrapper = ViewBindings.findChildViewById(rootView, id);
      if (birthDateWrapper == null) {
        break missingId;
      }

      id = R.id.tvEmailTitle;
      TextView emailTitle = ViewBindings.findChildViewById(rootView, id);
      if (emailTitle == null) {
        break missingId;
      }

      id = R.id.tvFirstNameTitle;
      TextView firstNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (firstNameTitle == null) {
        break missingId;
      }

      id = R.id.tvGuestDetailsTitle;
      TextView guestDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (guestDetailsTitle == null) {
        break missingId;
      }

      id = R.id.tvLastNameTitle;
      TextView lastNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (lastNameTitle == null) {
        break missingId;
      }

      id = R.id.tvPhoneTitle;
      TextView phoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (phoneTitle == null) {
        break missingId;
      }

      id = R.id.tvPriceNationalityNote;
      TextView priceNationalityNote = ViewBindings.findChildViewById(rootView, id);
      if (priceNationalityNote == null) {
        break missingId;
      }

      // rootView is cast again and passed alongside rootCard, so both fields hold the same card.
      return new GuestDetailsFormLayoutBinding((MaterialCardView) rootView, rootCard, emailInput,
          emailWrapper, firstNameInput, firstNameWrapper, lastNameInput, lastNameWrapper, mainTitle,
          binding_phonelayout, binding_rlNationality, birthDateInput, birthDateTitle,
          birthDateWrapper, emailTitle, firstNameTitle, guestDetailsTitle, lastNameTitle,
          phoneTitle, priceNationalityNote);
    }
    // Example: if etEmail is found but etEmailWrapper is not, id still holds R.id.etEmailWrapper,
    // and getResourceName turns it into a full resource name ending in :id/etEmailWrapper for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a binding
    // with unset views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
