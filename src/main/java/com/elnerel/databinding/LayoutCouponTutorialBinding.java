/*
 * Binds a view whose root is a CardView and needs no child lookups. Both fields hold that same
 * root, and only bind is provided.
 */
package com.elnerel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class LayoutCouponTutorialBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final CardView cardView;

  private LayoutCouponTutorialBinding(@NonNull CardView rootView, @NonNull CardView cardView) {
    this.rootView = rootView;
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCouponTutorialBinding bind(@NonNull View rootView) {
    // This check turns a null argument into a NullPointerException with the message rootView, even
    // though the parameter is annotated NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    CardView cardView = (CardView) rootView;

    return new LayoutCouponTutorialBinding((CardView) rootView, cardView);
  }
}
