/*
 * Binds an existing loyalty-points card view to typed fields. There is no inflate here, so callers
 * pass an already built view to bind. bind treats the root as the card itself and finds four
 * children by id, throwing with the missing id's name if any lookup fails.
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
 * View for loyalty points in the flight layout.
 */
public final class LayoutLoyaltyPointsFlightBinding implements ViewBinding {
  /**
   * Same object as cardView; both come from the view passed to bind.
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

  @NonNull
  public final TextView tvGiftPoints;

  private LayoutLoyaltyPointsFlightBinding(@NonNull CardView rootView,
      @NonNull CardView cardView, @NonNull ImageView ivArrow, @NonNull ImageView ivIcon,
      @NonNull RelativeLayout rlLoyaltyPoints, @NonNull TextView tvGiftPoints) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivArrow = ivArrow;
    this.ivIcon = ivIcon;
    this.rlLoyaltyPoints = rlLoyaltyPoints;
    this.tvGiftPoints = tvGiftPoints;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoyaltyPointsFlightBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The root is used as the card rather than searched for. A root that is not a CardView
      // therefore throws ClassCastException here, before any lookup runs.
      CardView cardView = (CardView) rootView;

      // Each later lookup reassigns id, so if ivIcon is missing the exception names ivIcon, not
      // ivArrow.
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

      return new LayoutLoyaltyPointsFlightBinding((CardView) rootView, cardView, ivArrow, ivIcon,
          rlLoyaltyPoints, tvGiftPoints);
    }
    // Reached only when a lookup broke out of the block; the success path returns inside the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
