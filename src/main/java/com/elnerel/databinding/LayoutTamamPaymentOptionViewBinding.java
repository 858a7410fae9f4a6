/*
 * Keeps references to a payment-option row that has a title check box, two LinearLayout containers
 * and three text views: description, option note and title. The note is a plain TextView here.
 * inflate creates the row detached, attaches it to parent if requested, and then hands it to bind.
 * bind resolves every child in order and throws NullPointerException naming the first missing id,
 * so a successful bind guarantees that all fields are non-null.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

public final class LayoutTamamPaymentOptionViewBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final CheckBox titleCheckBox;

  public final LinearLayout llContainer;

  public final LinearLayout rlCheckboxContainer;

  public final TextView tvDescription;

  public final TextView tamamOptionNote;

  public final TextView tvTitle;

  private LayoutTamamPaymentOptionViewBinding(LinearLayout rootView, CheckBox cbTitle,
      LinearLayout llContainer, LinearLayout rlCheckboxContainer, TextView tvDescription,
      TextView tvTamamOptionNote, TextView tvTitle) {
    this.rootView = rootView;
    this.titleCheckBox = cbTitle;
    this.llContainer = llContainer;
    this.rlCheckboxContainer = rlCheckboxContainer;
    this.tvDescription = tvDescription;
    this.tamamOptionNote = tvTamamOptionNote;
    this.tvTitle = tvTitle;
  }

  public static LayoutTamamPaymentOptionViewBinding bind(View view) {
    // Each id is stored in i before its lookup, and a failed check leaves it there for the
    // message. For example, a missing tvTamamOptionNote after the four earlier children were found
    // makes the message name tvTamamOptionNote.
    int i = R.id.cbTitle;
    CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(view, R.id.cbTitle);
    if (checkBox != null) {
      i = R.id.llContainer;
      LinearLayout linearLayout1 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llContainer);
      if (linearLayout1 != null) {
        i = R.id.rlCheckboxContainer;
        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.rlCheckboxContainer);
        if (linearLayout2 != null) {
          i = R.id.tvDescription;
          TextView tvDescription = (TextView) ViewBindings.findChildViewById(view, R.id.tvDescription);
          if (tvDescription != null) {
            i = R.id.tvTamamOptionNote;
            TextView tvTamamOptionNote = (TextView) ViewBindings.findChildViewById(view, R.id.tvTamamOptionNote);
            if (tvTamamOptionNote != null) {
              i = R.id.tvTitle;
              TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tvTitle);
              // The root cast happens only after all six lookups succeed, so a wrong root type
              // surfaces as ClassCastException at this point.
              if (tvTitle != null)
                return new LayoutTamamPaymentOptionViewBinding((LinearLayout) view, checkBox, linearLayout1, linearLayout2, tvDescription, tvTamamOptionNote, tvTitle);
            }
          }
        }
      }
    }
    String str = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(str));
  }

  public static LayoutTamamPaymentOptionViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned view is the row itself, not parent. That is why bind
    // receives the row, and why addView must attach it when the flag is true.
    View view = inflater.inflate(
        R.layout.layout_tamam_payment_option_view,
        parent,
        false
    );
    if (attachToParent)
      parent.addView(view);
    return bind(view);
  }

  @Override
  public LinearLayout getRoot() {
    return this.rootView;
  }
}
