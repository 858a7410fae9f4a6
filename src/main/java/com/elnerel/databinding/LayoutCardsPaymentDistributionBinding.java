/*
 * Binds the layout_cards_payment_distribution layout, whose root is a RelativeLayout holding the
 * ImageView ivMokafaalogo and the text views tvCardNumber, tvCardPaidAmount and tvQitafText.
 * inflate builds the tree without attaching it, adds it to parent when asked and delegates to
 * bind. bind searches the four ids in that order, stops at the first absent one and throws with
 * its resource name. On success it casts the root to RelativeLayout and returns a binding holding
 * all five views.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

public final class LayoutCardsPaymentDistributionBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivMokafaalogo;

  @NonNull
  public final TextView tvCardNumber;

  @NonNull
  public final TextView tvCardPaidAmount;

  @NonNull
  public final TextView tvQitafText;

  private LayoutCardsPaymentDistributionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivMokafaalogo, @NonNull TextView tvCardNumber,
      @NonNull TextView tvCardPaidAmount, @NonNull TextView tvQitafText) {
    this.rootView = rootView;
    this.ivMokafaalogo = ivMokafaalogo;
    this.tvCardNumber = tvCardNumber;
    this.tvCardPaidAmount = tvCardPaidAmount;
    this.tvQitafText = tvQitafText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardsPaymentDistributionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the flag is applied by the addView call below
    // instead.
    View root = inflater.inflate(R.layout.layout_cards_payment_distribution, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardsPaymentDistributionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each id is assigned before its lookup. If tvCardPaidAmount is missing, id is left at
    // R.id.tvCardPaidAmount and tvQitafText is not searched.
    missingId: {
      id = R.id.ivMokafaalogo;
      ImageView ivMokafaalogo = ViewBindings.findChildViewById(rootView, id);
      if (ivMokafaalogo == null) {
        break missingId;
      }

      id = R.id.tvCardNumber;
      TextView tvCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNumber == null) {
        break missingId;
      }

      id = R.id.tvCardPaidAmount;
      TextView tvCardPaidAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCardPaidAmount == null) {
        break missingId;
      }

      id = R.id.tvQitafText;
      TextView tvQitafText = ViewBindings.findChildViewById(rootView, id);
      if (tvQitafText == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after all four lookups; a root of another type fails
      // here with ClassCastException.
      return new LayoutCardsPaymentDistributionBinding((RelativeLayout) rootView, ivMokafaalogo,
          tvCardNumber, tvCardPaidAmount, tvQitafText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
