/*
 * Binds the layout_airline_card_view layout, whose root is a MaterialCardView, to typed fields for
 * the card, an image and a text. inflate creates the tree, attaches it to a parent only on
 * request, and hands the root to bind, which can also wrap an existing tree. The root also serves
 * as cardView, so bind looks up only two children.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.newtravel.R;

public final class LayoutAirlineCardViewBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  /**
   * Same object as rootView. bind gets it by casting the root, because findChildViewById skips the
   * root and could not return it.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView ivAirlineLogo;

  @NonNull
  public final TextView tvAirlineName;

  private LayoutAirlineCardViewBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardView, @NonNull ImageView ivAirLineLogo,
      @NonNull TextView tvAirlineName) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivAirlineLogo = ivAirLineLogo;
    this.tvAirlineName = tvAirlineName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAirlineCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_airline_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAirlineCardViewBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails here with
      // ClassCastException, not with the missing-view message.
      MaterialCardView cardView = (MaterialCardView) rootView;

      // The field ivAirlineLogo is filled from R.id.ivAirLineLogo; this id's spelling is what must
      // match the layout.
      id = R.id.ivAirLineLogo;
      ImageView ivAirLineLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAirLineLogo == null) {
        break missingId;
      }

      id = R.id.tvAirlineName;
      TextView tvAirlineName = ViewBindings.findChildViewById(rootView, id);
      if (tvAirlineName == null) {
        break missingId;
      }

      return new LayoutAirlineCardViewBinding((MaterialCardView) rootView, cardView, ivAirLineLogo,
          tvAirlineName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
