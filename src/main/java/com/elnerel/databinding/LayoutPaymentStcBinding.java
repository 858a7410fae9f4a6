/*
 * Binds a payment layout, rooted in a LinearLayout, that pairs a mobile option with a QR code
 * option. Each option has a checkbox and a card, and the layout adds phone number and country code
 * entry fields inside text input wrappers. inflate creates the view from its layout resource and
 * defers to bind. bind resolves eleven child views by ID in a fixed order and only then builds the
 * binding, so each public field is non-null. The first absent ID stops the lookup and is named in
 * a NullPointerException.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.newtravel.R;

public final class LayoutPaymentStcBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox mobileCheckBox;

  @NonNull
  public final CheckBox qrCodeCheckBox;

  @NonNull
  public final CardView mobileCard;

  @NonNull
  public final CardView qrCodeCard;

  @NonNull
  public final EditText phoneNumberEditText;

  @NonNull
  public final LinearLayout mobileLayout;

  @NonNull
  public final LinearLayout phoneNumberLayout;

  @NonNull
  public final RelativeLayout qrCodeLayout;

  @NonNull
  public final TextInputLayout countryCodeLayout;

  @NonNull
  public final TextInputLayout phoneNumberInputLayout;

  /**
   * countryCodeEditText is typed as EditText yet is found under R.id.tvCountryCode. The view with
   * that ID must be an EditText or a subclass for the assignment in bind to succeed without a
   * ClassCastException.
   */
  @NonNull
  public final EditText countryCodeEditText;

  /**
   * The CheckBox, CardView, TextInputLayout and EditText parameters come in same-typed pairs.
   * Their order here must match the call in bind, since a swap compiles but binds the wrong views.
   */
  private LayoutPaymentStcBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox mobileCheckBox, @NonNull CheckBox qrCodeCheckBox,
      @NonNull CardView mobileCard, @NonNull CardView qrCodeCard,
      @NonNull EditText phoneNumberEditText, @NonNull LinearLayout mobileLayout,
      @NonNull LinearLayout phoneNumberLayout, @NonNull RelativeLayout qrCodeLayout,
      @NonNull TextInputLayout countryCodeLayout, @NonNull TextInputLayout phoneNumberInputLayout,
      @NonNull EditText countryCodeEditText) {
    this.rootView = rootView;
    this.mobileCheckBox = mobileCheckBox;
    this.qrCodeCheckBox = qrCodeCheckBox;
    this.mobileCard = mobileCard;
    this.qrCodeCard = qrCodeCard;
    this.phoneNumberEditText = phoneNumberEditText;
    this.mobileLayout = mobileLayout;
    this.phoneNumberLayout = phoneNumberLayout;
    this.qrCodeLayout = qrCodeLayout;
    this.countryCodeLayout = countryCodeLayout;
    this.phoneNumberInputLayout = phoneNumberInputLayout;
    this.countryCodeEditText = countryCodeEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPaymentStcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters during inflation. The explicit
    // addView keeps the returned root as the inflated LinearLayout and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_payment_stc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPaymentStcBinding bind(@NonNull View rootView) {
    int id;
    // The eleven checks run in order from cbMobile to tvCountryCode. Each stores its ID before
    // searching, so a break leaves id on the failing one. A layout missing rlQrCode, for instance,
    // passes seven checks, and the message names rlQrCode.
    missingId: {
      id = R.id.cbMobile;
      CheckBox mobileCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (mobileCheckBox == null) {
        break missingId;
      }

      id = R.id.cbQrCode;
      CheckBox qrCodeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeCheckBox == null) {
        break missingId;
      }

      id = R.id.cvMobile;
      CardView mobileCard = ViewBindings.findChildViewById(rootView, id);
      if (mobileCard == null) {
        break missingId;
      }

      id = R.id.cvQrCode;
      CardView qrCodeCard = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeCard == null) {
        break missingId;
      }

      id = R.id.etPhoneNumber;
      EditText phoneNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberEditText == null) {
        break missingId;
      }

      id = R.id.llMobile;
      LinearLayout mobileLayout = ViewBindings.findChildViewById(rootView, id);
      if (mobileLayout == null) {
        break missingId;
      }

      id = R.id.llPhoneNumber;
      LinearLayout phoneNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberLayout == null) {
        break missingId;
      }

      id = R.id.rlQrCode;
      RelativeLayout qrCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeLayout == null) {
        break missingId;
      }

      id = R.id.tilCountryCode;
      TextInputLayout countryCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeLayout == null) {
        break missingId;
      }

      id = R.id.tilPhoneNumber;
      TextInputLayout phoneNumberInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberInputLayout == null) {
        break missingId;
      }

      id = R.id.tvCountryCode;
      EditText countryCodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeEditText == null) {
        break missingId;
      }

      // The LinearLayout cast runs only once all eleven views are found, so a root of the wrong
      // type fails here with ClassCastException.
      return new LayoutPaymentStcBinding((LinearLayout) rootView, mobileCheckBox, qrCodeCheckBox,
          mobileCard, qrCodeCard, phoneNumberEditText, mobileLayout, phoneNumberLayout, qrCodeLayout,
          countryCodeLayout, phoneNumberInputLayout, countryCodeEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
