/*
 * Binds the guarantee claim form layout, rooted in a RelativeLayout, to typed references for its
 * app bar, submit button, six EditText fields, six TextInputLayout views, an image upload area, a
 * separator, a toolbar and a claim text view. The inflate overloads load the layout and pass its
 * root to bind, which checks nineteen ids in a fixed order and builds the binding only when every
 * one of them resolves. The upload area is an included layout, wrapped in its own binding partway
 * through the lookups. Most fields are renamed from their layout ids, so fields and ids have to be
 * matched by their position in the constructor rather than by name.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.newtravel.R;

public final class ActivityGuaranteeFormBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final Button submitButton;

  /**
   * The six EditText fields hold the views with ids etCompetitorLink, etCompetitorName,
   * etConfirmationID, etEmail, etMsg and etName, in their order of declaration.
   */
  @NonNull
  public final EditText competitorLinkField;

  @NonNull
  public final EditText competitorNameField;

  @NonNull
  public final EditText confirmationIdField;

  @NonNull
  public final EditText emailField;

  @NonNull
  public final EditText messageField;

  @NonNull
  public final EditText nameField;

  /**
   * Holds the view with id fbUploadImg, which must be a FlexboxLayout for the lookup's assignment
   * to succeed.
   */
  @NonNull
  public final FlexboxLayout uploadImageFlexbox;

  /**
   * A nested binding built from the view with id rlUploadImg, not a view itself.
   */
  @NonNull
  public final LayoutGuaranteePriceUploadImgBinding uploadImageLayout;

  /**
   * Typed as a plain View, so any widget under id sep satisfies the lookup.
   */
  @NonNull
  public final View sep;

  /**
   * The TextInputLayout fields map to ids tilCompetitorLink, tilCompetitorName, tilConfirmationID,
   * tilEmail, tilMsg and tilName; only tilMsg keeps its id as the field name, while the others
   * become names like emailLayout.
   */
  @NonNull
  public final TextInputLayout competitorLinkLayout;

  @NonNull
  public final TextInputLayout competitorNameLayout;

  @NonNull
  public final TextInputLayout confirmationIdLayout;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputLayout tilMsg;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final Toolbar formToolbar;

  @NonNull
  public final TextView tvGuaranteeClaim;

  /**
   * Twenty parameters come in the order bind looks them up, each named after its layout id.
   * Several share a type, such as the six EditTexts, so swapping two would still compile but bind
   * the wrong views; keep this order matched to the call at the end of bind.
   */
  private ActivityGuaranteeFormBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull Button btnSubmit,
      @NonNull EditText etCompetitorLink, @NonNull EditText etCompetitorName,
      @NonNull EditText etConfirmationID, @NonNull EditText etEmail, @NonNull EditText etMsg,
      @NonNull EditText etName, @NonNull FlexboxLayout fbUploadImg,
      @NonNull LayoutGuaranteePriceUploadImgBinding rlUploadImg, @NonNull View sep,
      @NonNull TextInputLayout tilCompetitorLink, @NonNull TextInputLayout tilCompetitorName,
      @NonNull TextInputLayout tilConfirmationID, @NonNull TextInputLayout tilEmail,
      @NonNull TextInputLayout tilMsg, @NonNull TextInputLayout tilName, @NonNull Toolbar toolbar,
      @NonNull TextView tvGuaranteeClaim) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.submitButton = btnSubmit;
    this.competitorLinkField = etCompetitorLink;
    this.competitorNameField = etCompetitorName;
    this.confirmationIdField = etConfirmationID;
    this.emailField = etEmail;
    this.messageField = etMsg;
    this.nameField = etName;
    this.uploadImageFlexbox = fbUploadImg;
    this.uploadImageLayout = rlUploadImg;
    this.sep = sep;
    this.competitorLinkLayout = tilCompetitorLink;
    this.competitorNameLayout = tilCompetitorName;
    this.confirmationIdLayout = tilConfirmationID;
    this.emailLayout = tilEmail;
    this.tilMsg = tilMsg;
    this.nameLayout = tilName;
    this.formToolbar = toolbar;
    this.tvGuaranteeClaim = tvGuaranteeClaim;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuaranteeFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuaranteeFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only contributes layout parameters; adding the root
    // afterwards needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_guarantee_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuaranteeFormBinding bind(@NonNull View rootView) {
    // id is overwritten before each of the nineteen lookups, so a break leaves it on the first
    // absent view; if only tvGuaranteeClaim is missing, all eighteen earlier lookups succeed and
    // the message names tvGuaranteeClaim.
    int id;
    missingId: {
      id = R.id.appbarLayout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etCompetitorLink;
      EditText etCompetitorLink = ViewBindings.findChildViewById(rootView, id);
      if (etCompetitorLink == null) {
        break missingId;
      }

      id = R.id.etCompetitorName;
      EditText etCompetitorName = ViewBindings.findChildViewById(rootView, id);
      if (etCompetitorName == null) {
        break missingId;
      }

      id = R.id.etConfirmationID;
      EditText etConfirmationID = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmationID == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etMsg;
      EditText etMsg = ViewBindings.findChildViewById(rootView, id);
      if (etMsg == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.fbUploadImg;
      FlexboxLayout fbUploadImg = ViewBindings.findChildViewById(rootView, id);
      if (fbUploadImg == null) {
        break missingId;
      }

      id = R.id.rlUploadImg;
      // Found as a plain View and only then wrapped, so a missing include is reported under its
      // own id before the nested bind is reached.
      View rlUploadImg = ViewBindings.findChildViewById(rootView, id);
      if (rlUploadImg == null) {
        break missingId;
      }
      LayoutGuaranteePriceUploadImgBinding binding_rlUploadImg = LayoutGuaranteePriceUploadImgBinding.bind(rlUploadImg);

      id = R.id.sep;
      View sep = ViewBindings.findChildViewById(rootView, id);
      if (sep == null) {
        break missingId;
      }

      id = R.id.tilCompetitorLink;
      TextInputLayout tilCompetitorLink = ViewBindings.findChildViewById(rootView, id);
      if (tilCompetitorLink == null) {
        break missingId;
      }

      id = R.id.tilCompetitorName;
      TextInputLayout tilCompetitorName = ViewBindings.findChildViewById(rootView, id);
      if (tilCompetitorName == null) {
        break missingId;
      }

      id = R.id.tilConfirmationID;
      TextInputLayout tilConfirmationID = ViewBindings.findChildViewById(rootView, id);
      if (tilConfirmationID == null) {
        break missingId;
      }

      id = R.id.tilEmail;
      TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.tilMsg;
      TextInputLayout tilMsg = ViewBindings.findChildViewById(rootView, id);
      if (tilMsg == null) {
        break missingId;
      }

      id = R.id.tilName;
      TextInputLayout tilName = ViewBindings.findChildViewById(rootView, id);
      if (tilName == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvGuaranteeClaim;
      TextView tvGuaranteeClaim = ViewBindings.findChildViewById(rootView, id);
      if (tvGuaranteeClaim == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly; the root cast throws
      // ClassCastException unless the root is a RelativeLayout.
      return new ActivityGuaranteeFormBinding((RelativeLayout) rootView, appbarLayout, btnSubmit,
          etCompetitorLink, etCompetitorName, etConfirmationID, etEmail, etMsg, etName, fbUploadImg,
          binding_rlUploadImg, sep, tilCompetitorLink, tilCompetitorName, tilConfirmationID,
          tilEmail, tilMsg, tilName, toolbar, tvGuaranteeClaim);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
