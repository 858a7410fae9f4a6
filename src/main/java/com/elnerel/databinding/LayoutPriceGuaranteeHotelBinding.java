/*
 * Wraps a card-shaped layout so callers get typed references to its arrow image, guarantee text
 * and inner RelativeLayout without repeated lookups. The only entry point is bind. It takes an
 * already inflated view whose root must be a MaterialCardView, and either returns a fully
 * populated instance or throws.
 */
package com.elnerel.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.newtravel.R;

public final class LayoutPriceGuaranteeHotelBinding implements ViewBinding {
  public final MaterialCardView rootView;

  public final ImageView arrowImage;

  /**
   * Same object as rootView: bind casts the root itself into this field rather than looking it up
   * by id.
   */
  public final MaterialCardView card;

  public final RelativeLayout priceGuaranteeLayout;

  public final TextView guaranteeText;

  private LayoutPriceGuaranteeHotelBinding(MaterialCardView rootView, ImageView arrowImage,
                                           MaterialCardView card, RelativeLayout priceGuaranteeLayout, TextView guaranteeText) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.card = card;
    this.priceGuaranteeLayout = priceGuaranteeLayout;
    this.guaranteeText = guaranteeText;
  }

  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }

  public static LayoutPriceGuaranteeHotelBinding bind(View rootView) {
    int id;
    // The labeled block lets each failed lookup break out with id still holding the id just tried,
    // so the exception below names the first missing view. Set id before each lookup, or the
    // message would name the wrong view.
    missingId: {
      id = R.id.ivArrow;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      MaterialCardView card = (MaterialCardView) rootView;

      id = R.id.rlPriceGuarantee;
      RelativeLayout priceGuaranteeLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceGuaranteeLayout == null) {
        break missingId;
      }

      id = R.id.tvGuarantee;
      TextView guaranteeText = ViewBindings.findChildViewById(rootView, id);
      if (guaranteeText == null) {
        break missingId;
      }

      return new LayoutPriceGuaranteeHotelBinding((MaterialCardView) rootView, arrowImage, card,
          priceGuaranteeLayout, guaranteeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
