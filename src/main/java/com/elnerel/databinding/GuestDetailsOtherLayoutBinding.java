/*
 * Binds the views of a card-rooted layout that holds a second set of name and email inputs with
 * wrappers and titles, plus a check box, a title component, a name row and a container, and gives
 * callers typed final fields instead of id lookups. The only entry point is bind. It casts the
 * given root to MaterialCardView, resolves thirteen child ids in a fixed order and passes them to
 * the private constructor. The first id that is not found aborts the call with an exception naming
 * it. There is no inflate method, so the caller must supply a view tree that is already inflated.
 */
package com.elnerel.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.common.views.MyCustomCheckBox;
import com.elnerel.common.views.TitleComponent;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;
import com.newtravel.R;

/**
 * Fields are final and assigned once, so a binding shows the tree only as it stood when bind ran.
 */
public final class GuestDetailsOtherLayoutBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  /**
   * Same object as rootView; bind obtains it by casting the root, not by looking up an id.
   */
  @NonNull
  public final MaterialCardView rootCard;

  @NonNull
  public final EditText otherEmailInput;

  @NonNull
  public final TextInputLayout otherEmailWrapper;

  @NonNull
  public final EditText otherFirstNameInput;

  @NonNull
  public final TextInputLayout otherFirstNameWrapper;

  @NonNull
  public final EditText otherLastNameInput;

  @NonNull
  public final TextInputLayout otherLastNameWrapper;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final TitleComponent otherTitle;

  @NonNull
  public final MyCustomCheckBox othersCheckBox;

  /**
   * Filled from the view with the id othersContainerLayout and typed as RelativeLayout.
   */
  @NonNull
  public final RelativeLayout othersContainer;

  /**
   * Looked up by the id tvEmailTitle, the same id name the guest details form binding uses; each
   * bind call searches only below the root it is given.
   */
  @NonNull
  public final TextView emailTitle;

  @NonNull
  public final TextView otherFirstNameTitle;

  @NonNull
  public final TextView otherLastNameTitle;

  /**
   * Arguments are positional, with three EditText, three TextInputLayout and three TextView
   * parameters, so the call in bind must keep this exact order; same-typed swaps would compile but
   * bind the wrong views.
   */
  private GuestDetailsOtherLayoutBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView rootCard, @NonNull EditText otherEmailInput,
      @NonNull TextInputLayout otherEmailWrapper, @NonNull EditText otherFirstNameInput,
      @NonNull TextInputLayout otherFirstNameWrapper, @NonNull EditText otherLastNameInput,
      @NonNull TextInputLayout otherLastNameWrapper, @NonNull LinearLayout nameLayout,
      @NonNull TitleComponent otherTitle, @NonNull MyCustomCheckBox othersCheckBox,
      @NonNull RelativeLayout othersContainer, @NonNull TextView emailTitle,
      @NonNull TextView otherFirstNameTitle, @NonNull TextView otherLastNameTitle) {
    this.rootView = rootView;
    this.rootCard = rootCard;
    this.otherEmailInput = otherEmailInput;
    this.otherEmailWrapper = otherEmailWrapper;
    this.otherFirstNameInput = otherFirstNameInput;
    this.otherFirstNameWrapper = otherFirstNameWrapper;
    this.otherLastNameInput = otherLastNameInput;
    this.otherLastNameWrapper = otherLastNameWrapper;
    this.nameLayout = nameLayout;
    this.otherTitle = otherTitle;
    this.othersCheckBox = othersCheckBox;
    this.othersContainer = othersContainer;
    this.emailTitle = emailTitle;
    this.otherFirstNameTitle = otherFirstNameTitle;
    this.otherLastNameTitle = otherLastNameTitle;
  }

  /**
   * Returns the card passed to bind, for callers that need the whole section as one view.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GuestDetailsOtherLayoutBinding bind(@NonNull View rootView) {
    // The cast happens before any lookup, so a root that is not a MaterialCardView fails with
    // ClassCastException at once.
    MaterialCardView rootCard = (MaterialCardView) rootView;
    // Updated before each lookup, so when a break happens it holds the id that was not found.
    int id;
    // A null lookup breaks out of this block to the throw below; the return inside is reached only
    // if all thirteen lookups succeed.
    missingId: {
      id = R.id.etOthersEmail;
      EditText otherEmailInput = ViewBindings.findChildViewById(rootView, id);
      if (otherEmailInput == null) {
        break missingId;
      }

      id = R.id.etOthersEmailWrapper;
      TextInputLayout otherEmailWrapper = ViewBindings.findChildViewById(rootView, id);
      if (otherEmailWrapper == null) {
        break missingId;
      }

      id = R.id.etOthersFirstName;
      EditText otherFirstNameInput = ViewBindings.findChildViewById(rootView, id);
      if (otherFirstNameInput == null) {
        break missingId;
      }

      id = R.id.etOthersFirstNameWrapper;
      TextInputLayout otherFirstNameWrapper = ViewBindings.findChildViewById(rootView, id);
      if (otherFirstNameWrapper == null) {
        break missingId;
      }

      id = R.id.etOthersLastName;
      EditText otherLastNameInput = ViewBindings.findChildViewById(rootView, id);
      if (otherLastNameInput == null) {
        break missingId;
      }

      id = R.id.etOthersLastNameWrapper;
      TextInputLayout otherLastNameWrapper = ViewBindings.findChildViewById(rootView, id);
      if (otherLastNameWrapper == null) {
        break missingId;
      }

      id = R.id.llNameLayout;
      LinearLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.otherTitleComponent;
      TitleComponent otherTitle = ViewBindings.findChildViewById(rootView, id);
      if (otherTitle == null) {
        break missingId;
      }

      // The generic lookup result is assigned straight to MyCustomCheckBox, so a view of another
      // class under this id throws ClassCastException here instead of returning null.
      id = R.id.othersCheckBox;
      MyCustomCheckBox othersCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (othersCheckBox == null) {
        break missingId;
      }

      id = R.id.othersContainerLayout;
      RelativeLayout othersContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (othersContainerLayout == null) {
        break missingId;
      }

      id = R.id.tvEmailTitle;
      TextView emailTitle = ViewBindings.findChildViewById(rootView, id);
      if (emailTitle == null) {
        break missingId;
      }

      id = R.id.tvOtherFirstNameTitle;
      TextView otherFirstNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (otherFirstNameTitle == null) {
        break missingId;
      }

      id = R.id.tvOtherLastNameTitle;
      TextView otherLastNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (otherLastNameTitle == null) {
        break missingId;
      }

      // The root is cast again and passed next to rootCard, so both fields refer to one card.
      return new GuestDetailsOtherLayoutBinding((MaterialCardView) rootView, rootCard,
          otherEmailInput, otherEmailWrapper, otherFirstNameInput, otherFirstNameWrapper,
          otherLastNameInput, otherLastNameWrapper, nameLayout, otherTitle, othersCheckBox,
          othersContainerLayout, emailTitle, otherFirstNameTitle, otherLastNameTitle);
    }
    // Example: if the first six lookups succeed and llNameLayout is missing, id holds
    // R.id.llNameLayout and the message ends with the full resource name ending in
    // :id/llNameLayout; later ids are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
