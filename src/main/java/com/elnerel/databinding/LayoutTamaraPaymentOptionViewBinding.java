/*
 * Holds the views of a payment-option row with a title check box, two LinearLayout containers,
 * country-description, description and title text views, and an ExpandableTextView note. inflate
 * builds the row detached, attaches it on request, and calls bind. bind walks seven lookups in a
 * fixed nesting, and the constructor runs only when every lookup succeeded; otherwise bind throws
 * NullPointerException naming the first absent id. Adding a required child means adding one more
 * nested lookup step and one more constructor argument in matching position.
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

import com.elnerel.common.views.ExpandableTextView;
import com.newtravel.R;

public final class LayoutTamaraPaymentOptionViewBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final CheckBox titleCheckBox;

  public final LinearLayout llContainer;

  public final LinearLayout rlCheckboxContainer;

  public final TextView tvCountryDescription;

  public final TextView descriptionText;

  public final ExpandableTextView tamaraOptionNote;

  public final TextView titleText;

  private LayoutTamaraPaymentOptionViewBinding(LinearLayout rootView, CheckBox cbTitle,
      LinearLayout llContainer, LinearLayout rlCheckboxContainer, TextView tvCountryDescription,
      TextView tvDescription, ExpandableTextView tvTamaraOptionNote, TextView tvTitle) {
    this.rootView = rootView;
    this.titleCheckBox = cbTitle;
    this.llContainer = llContainer;
    this.rlCheckboxContainer = rlCheckboxContainer;
    this.tvCountryDescription = tvCountryDescription;
    this.descriptionText = tvDescription;
    this.tamaraOptionNote = tvTamaraOptionNote;
    this.titleText = tvTitle;
  }

  public static LayoutTamaraPaymentOptionViewBinding bind(View view) {
    // i is reassigned before each lookup. For example, with cbTitle, llContainer and
    // rlCheckboxContainer present but tvCountryDescription absent, control leaves the nest with i
    // equal to R.id.tvCountryDescription, and the message names that id.
    int i = R.id.cbTitle;
    CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(view, R.id.cbTitle);
    if (checkBox != null) {
      i = R.id.llContainer;
      LinearLayout linearLayout1 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llContainer);
      if (linearLayout1 != null) {
        i = R.id.rlCheckboxContainer;
        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.rlCheckboxContainer);
        if (linearLayout2 != null) {
          i = R.id.tvCountryDescription;
          TextView tvCountryDescription = (TextView) ViewBindings.findChildViewById(view, R.id.tvCountryDescription);
          if (tvCountryDescription != null) {
            i = R.id.tvDescription;
            TextView tvDescription = (TextView) ViewBindings.findChildViewById(view, R.id.tvDescription);
            if (tvDescription != null) {
              i = R.id.tvTamaraOptionNote;
              // A view under this id that is not an ExpandableTextView fails this cast with
              // ClassCastException before the null check.
              ExpandableTextView tvTamaraOptionNote = (ExpandableTextView) ViewBindings.findChildViewById(view, R.id.tvTamaraOptionNote);
              if (tvTamaraOptionNote != null) {
                i = R.id.tvTitle;
                TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tvTitle);
                // Only here is the root cast to LinearLayout. The argument order must match the
                // constructor, where the two TextViews before the note are country description and
                // then description.
                if (tvTitle != null)
                  return new LayoutTamaraPaymentOptionViewBinding((LinearLayout) view, checkBox, linearLayout1, linearLayout2, tvCountryDescription, tvDescription, tvTamaraOptionNote, tvTitle);
              }
            }
          }
        }
      }
    }
    String str = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(str));
  }

  public static LayoutTamaraPaymentOptionViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params. The view is attached solely through addView
    // when the flag is true, which then needs a non-null parent.
    View view = inflater.inflate(R.layout.layout_tamara_payment_option_view, parent, false);
    if (attachToParent)
      parent.addView(view);
    return bind(view);
  }

  @Override
  public LinearLayout getRoot() {
    return this.rootView;
  }
}
