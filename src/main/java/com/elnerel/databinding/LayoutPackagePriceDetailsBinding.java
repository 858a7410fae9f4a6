/*
 * Gives typed access to the package price details layout. It covers total, price and tax-note
 * texts, two payment containers, a Compose host, a loyalty view, a Tamara options view, and two
 * nested bindings for included layouts. inflate inflates the layout detached, optionally adds it
 * to the parent, and then calls bind. bind checks each child by id in a fixed order. For each
 * included layout it finds the included root and passes it to that layout's own bind, so those
 * inner views are reached through priceNote and price. The first missing id ends the search with a
 * NullPointerException naming it.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.accommodation.views.LoyaltyView;
import com.elnerel.common.views.TamaraOptionsView;
import com.newtravel.R;

public final class LayoutPackagePriceDetailsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final androidx.compose.ui.platform.ComposeView giftsPricingBreakdown;

  /**
   * This is a nested binding, not a view: it is built from the view with id layoutPriceNote, and
   * its own fields hold the included layout's children.
   */
  @NonNull
  public final LayoutPriceNoteBinding priceNote;

  @NonNull
  public final LinearLayout cardsPaymentLayout;

  @NonNull
  public final LoyaltyView loyalty;

  @NonNull
  public final LayoutPriceBinding price;

  @NonNull
  public final RelativeLayout rlActualPayment;

  /**
   * Same object as rootView, because bind assigns the cast root here instead of looking up a
   * child.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TamaraOptionsView tamaraOptions;

  /**
   * Filled from R.id.tvPriceInSAR. Likewise cardsPaymentLayout, loyalty and taxNoteText come from
   * llCardsPayment, loyaltyView and tvTaxNote, and price comes from priceLayout.
   */
  @NonNull
  public final TextView priceInSarText;

  @NonNull
  public final TextView taxNoteText;

  @NonNull
  public final TextView tvTotal;

  private LayoutPackagePriceDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull ComposeView giftsPricingBreakdown, @NonNull LayoutPriceNoteBinding layoutPriceNote,
      @NonNull LinearLayout llCardsPayment, @NonNull LoyaltyView loyaltyView,
      @NonNull LayoutPriceBinding priceLayout, @NonNull RelativeLayout rlActualPayment,
      @NonNull RelativeLayout rootLayout, @NonNull TamaraOptionsView tamaraOptions,
      @NonNull TextView tvPriceInSAR, @NonNull TextView tvTaxNote, @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.giftsPricingBreakdown = giftsPricingBreakdown;
    this.priceNote = layoutPriceNote;
    this.cardsPaymentLayout = llCardsPayment;
    this.loyalty = loyaltyView;
    this.price = priceLayout;
    this.rlActualPayment = rlActualPayment;
    this.rootLayout = rootLayout;
    this.tamaraOptions = tamaraOptions;
    this.priceInSarText = tvPriceInSAR;
    this.taxNoteText = tvTaxNote;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPackagePriceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and attached below only on request, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_package_price_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPackagePriceDetailsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id set for the error below.
    int id;
    missingId: {
      id = R.id.giftsPricingBreakdown;
      ComposeView giftsPricingBreakdown = ViewBindings.findChildViewById(rootView, id);
      if (giftsPricingBreakdown == null) {
        break missingId;
      }

      id = R.id.layoutPriceNote;
      // Found as a plain View because it is the root of an included layout; its typed children
      // come from the nested bind on the next step.
      View layoutPriceNote = ViewBindings.findChildViewById(rootView, id);
      if (layoutPriceNote == null) {
        break missingId;
      }
      // The nested bind runs only after the null check, so the included root it receives is never
      // null.
      LayoutPriceNoteBinding binding_layoutPriceNote = LayoutPriceNoteBinding.bind(layoutPriceNote);

      id = R.id.llCardsPayment;
      LinearLayout llCardsPayment = ViewBindings.findChildViewById(rootView, id);
      if (llCardsPayment == null) {
        break missingId;
      }

      id = R.id.loyaltyView;
      LoyaltyView loyaltyView = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyView == null) {
        break missingId;
      }

      id = R.id.priceLayout;
      View priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }
      LayoutPriceBinding binding_priceLayout = LayoutPriceBinding.bind(priceLayout);

      id = R.id.rlActualPayment;
      RelativeLayout rlActualPayment = ViewBindings.findChildViewById(rootView, id);
      if (rlActualPayment == null) {
        break missingId;
      }

      // No lookup happens here: the root itself becomes rootLayout, so id is not updated and no
      // missing-view error can name this field. The cast still fails if the top element is not a
      // RelativeLayout.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.tamaraOptions;
      TamaraOptionsView tamaraOptions = ViewBindings.findChildViewById(rootView, id);
      if (tamaraOptions == null) {
        break missingId;
      }

      id = R.id.tvPriceInSAR;
      TextView tvPriceInSAR = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceInSAR == null) {
        break missingId;
      }

      id = R.id.tvTaxNote;
      TextView tvTaxNote = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxNote == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order; rlActualPayment and rootLayout are both
      // RelativeLayouts, and the three TextViews could be swapped without a compile error.
      return new LayoutPackagePriceDetailsBinding((RelativeLayout) rootView, giftsPricingBreakdown,
          binding_layoutPriceNote, llCardsPayment, loyaltyView, binding_priceLayout, rlActualPayment,
          rootLayout, tamaraOptions, tvPriceInSAR, tvTaxNote, tvTotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
