/*
 * Binds the cancellation policy card, whose CardView root contains an icon and a text view;
 * LayoutStayDetailsBinding uses it as a nested binding.
 */
package com.elnerel.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

public final class LayoutStayDetailsCancellationCardBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  /**
   * Same object as rootView; bind fills both from one cast.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivCancellationPolicyCard;

  @NonNull
  public final TextView tvCancellationPolicyCard;

  private LayoutStayDetailsCancellationCardBinding(@NonNull CardView rootView,
      @NonNull CardView cardView, @NonNull ImageView ivCancellationPolicyCard,
      @NonNull TextView tvCancellationPolicyCard) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivCancellationPolicyCard = ivCancellationPolicyCard;
    this.tvCancellationPolicyCard = tvCancellationPolicyCard;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Only bind is offered, so the card view must already exist, as with the view
   * LayoutStayDetailsBinding finds under R.id.cancellationPolicyCard.
   */
  @NonNull
  public static LayoutStayDetailsCancellationCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs first, before any lookup, so a root that is not a CardView throws
      // ClassCastException even if both children exist.
      CardView cardView = (CardView) rootView;

      id = R.id.ivCancellationPolicyCard;
      ImageView ivCancellationPolicyCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCancellationPolicyCard == null) {
        break missingId;
      }

      id = R.id.tvCancellationPolicyCard;
      TextView tvCancellationPolicyCard = ViewBindings.findChildViewById(rootView, id);
      if (tvCancellationPolicyCard == null) {
        break missingId;
      }

      return new LayoutStayDetailsCancellationCardBinding((CardView) rootView, cardView,
          ivCancellationPolicyCard, tvCancellationPolicyCard);
    }
    // Reached only through a break, with id holding R.id.ivCancellationPolicyCard or
    // R.id.tvCancellationPolicyCard, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
