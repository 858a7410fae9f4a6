/*
 * Holds the views of a payment-option row: a title check box, two LinearLayout containers,
 * description and title text views, and an ExpandableTextView note. inflate builds the row without
 * attaching it, adds it to parent only on request, then calls bind; a caller can also call bind on
 * an existing view. bind looks up all six children in a fixed order and throws on the first one
 * that is absent, so a layout that drops or renames an id fails here rather than later.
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

public final class LayoutTabbyPaymentOptionViewBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final CheckBox titleCheckBox;

  public final LinearLayout llContainer;

  public final LinearLayout rlCheckboxContainer;

  public final TextView tvDescription;

  public final ExpandableTextView tabbyOptionNote;

  public final TextView tvTitle;

  private LayoutTabbyPaymentOptionViewBinding(LinearLayout rootView, CheckBox cbTitle,
      LinearLayout llContainer, LinearLayout rlCheckboxContainer, TextView tvDescription,
      ExpandableTextView tvTabbyOptionNote, TextView tvTitle) {
    this.rootView = rootView;
    this.titleCheckBox = cbTitle;
    this.llContainer = llContainer;
    this.rlCheckboxContainer = rlCheckboxContainer;
    this.tvDescription = tvDescription;
    this.tabbyOptionNote = tvTabbyOptionNote;
    this.tvTitle = tvTitle;
  }

  public static LayoutTabbyPaymentOptionViewBinding bind(View view) {
    // i follows each lookup, so the message names the first absent child. If cbTitle and
    // llContainer are found but rlCheckboxContainer is not, the message names rlCheckboxContainer.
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
            i = R.id.tvTabbyOptionNote;
            // A child with this id that is not an ExpandableTextView fails this cast with
            // ClassCastException, not with the missing-view error.
            ExpandableTextView tvTabbyOptionNote = (ExpandableTextView) ViewBindings.findChildViewById(view, R.id.tvTabbyOptionNote);
            if (tvTabbyOptionNote != null) {
              i = R.id.tvTitle;
              TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tvTitle);
              // Reached only when all six children exist. The root is cast here, so a root of
              // another type fails with ClassCastException.
              if (tvTitle != null)
                return new LayoutTabbyPaymentOptionViewBinding((LinearLayout) view, checkBox, linearLayout1, linearLayout2, tvDescription, tvTabbyOptionNote, tvTitle);
            }
          }
        }
      }
    }
    String str = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(str));
  }

  public static LayoutTabbyPaymentOptionViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params because of the false flag. addView attaches
    // the row only when asked, so a true flag needs a non-null parent.
    View view = inflater.inflate(R.layout.layout_tabby_payment_option_view, parent, false);
    if (attachToParent)
      parent.addView(view);
    return bind(view);
  }

  @Override
  public LinearLayout getRoot() {
    return this.rootView;
  }
}
