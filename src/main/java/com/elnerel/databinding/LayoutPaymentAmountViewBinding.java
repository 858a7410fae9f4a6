/*
 * Holds typed references to the views of the payment amount layout, whose root is a LinearLayout.
 * Both entry points end in bind. One is inflate, which builds the view from the layout resource,
 * and the other is calling bind directly on an existing view. bind finds five children by ID
 * before it calls the private constructor, so every field of a returned instance is non-null.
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

import com.google.android.material.textfield.TextInputLayout;
import com.newtravel.R;

public final class LayoutPaymentAmountViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText amountEditText;

  @NonNull
  public final TextInputLayout tilAmount;

  @NonNull
  public final TextView amountTitle;

  @NonNull
  public final TextView currencyRationale;

  @NonNull
  public final TextView equalInCurrency;

  private LayoutPaymentAmountViewBinding(@NonNull LinearLayout rootView,
      @NonNull EditText amountEditText, @NonNull TextInputLayout amountLayout,
      @NonNull TextView amountTitle, @NonNull TextView currencyRationale,
      @NonNull TextView equalInCurrency) {
    this.rootView = rootView;
    this.amountEditText = amountEditText;
    // The field tilAmount receives the constructor's amountLayout argument, which bind finds under
    // R.id.tilAmount.
    this.tilAmount = amountLayout;
    this.amountTitle = amountTitle;
    this.currencyRationale = currencyRationale;
    this.equalInCurrency = equalInCurrency;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPaymentAmountViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent supply layout parameters, and the
    // inflated root itself is returned. Attaching separately on the next lines keeps the binding
    // rooted at that view rather than at the parent. The parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_payment_amount_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPaymentAmountViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this block leaves id on
    // the ID that was not found. For example, a layout lacking tvCurrencyRationale breaks at the
    // fourth check, and the message names that resource.
    missingId: {
      id = R.id.etAmount;
      EditText amountEditText = ViewBindings.findChildViewById(rootView, id);
      if (amountEditText == null) {
        break missingId;
      }

      id = R.id.tilAmount;
      TextInputLayout amountLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountLayout == null) {
        break missingId;
      }

      id = R.id.tvAmountTitle;
      TextView amountTitle = ViewBindings.findChildViewById(rootView, id);
      if (amountTitle == null) {
        break missingId;
      }

      id = R.id.tvCurrencyRationale;
      TextView currencyRationale = ViewBindings.findChildViewById(rootView, id);
      if (currencyRationale == null) {
        break missingId;
      }

      id = R.id.tvEqualInCurr;
      TextView equalInCurrency = ViewBindings.findChildViewById(rootView, id);
      if (equalInCurrency == null) {
        break missingId;
      }

      return new LayoutPaymentAmountViewBinding((LinearLayout) rootView, amountEditText,
          amountLayout, amountTitle, currencyRationale, equalInCurrency);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
