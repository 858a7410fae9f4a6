/*
 * Holds typed references to the gained-points card's views and is built only through bind, on a
 * view that already exists. bind uses the root as the CardView, then finds the arrow and icon
 * images, a RelativeLayout and the points text by id. The first missing view stops the search and
 * is named in a NullPointerException.
 */
package com.elnerel.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

/**
 * View for gained loyalty points.
 */
public final class LayoutLoyaltyPointsGainedBinding implements ViewBinding {
  /**
   * Root returned by getRoot, identical to cardView because bind passes the same view for both.
   */
  @NonNull
  public final CardView rootView;

  /**
   * To hold views for Loyalty Points.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RelativeLayout rlLoyaltyPoints;

  /**
   * Text bound from id tvGiftPoints. The field name differs from the id, so search the layout by
   * the id.
   */
  @NonNull
  public final TextView giftPointsText;

  private LayoutLoyaltyPointsGainedBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ImageView ivArrow, @NonNull ImageView ivIcon, @NonNull RelativeLayout rlLoyaltyPoints,
      @NonNull TextView tvGiftPoints) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivArrow = ivArrow;
    this.ivIcon = ivIcon;
    this.rlLoyaltyPoints = rlLoyaltyPoints;
    this.giftPointsText = tvGiftPoints;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoyaltyPointsGainedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // instead of the missing-view message.
      CardView cardView = (CardView) rootView;

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rlLoyaltyPoints;
      RelativeLayout rlLoyaltyPoints = ViewBindings.findChildViewById(rootView, id);
      if (rlLoyaltyPoints == null) {
        break missingId;
      }

      id = R.id.tvGiftPoints;
      TextView tvGiftPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftPoints == null) {
        break missingId;
      }

      return new LayoutLoyaltyPointsGainedBinding((CardView) rootView, cardView, ivArrow, ivIcon,
          rlLoyaltyPoints, tvGiftPoints);
    }
    // id holds whichever lookup failed, and getResourceName turns it into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
