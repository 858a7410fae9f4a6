/*
 * Binds the package price-details layout, a RelativeLayout root containing two included layouts,
 * several containers, app-specific custom views and price text views. inflate creates the tree and
 * hands the root to bind. bind resolves each child by ID, wraps the included layouts in their own
 * bindings, and returns an instance whose fields all refer to live views. The first missing child
 * aborts with a NullPointerException that carries its resource name. rootView and rootLayout are
 * the same object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.accommodation.views.LoyaltyView;
import com.elnerel.common.views.TamaraOptionsView;
import com.newtravel.R;

/**
 * Created only through bind or inflate; the constructor is private.
 */
public final class LayoutStaysPackagePriceDetailsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * A binding for the included price-note layout, so its inner views are reached through
   * LayoutPriceNoteBinding's fields.
   */
  @NonNull
  public final LayoutPriceNoteBinding priceNoteBinding;

  @NonNull
  public final LinearLayout cardsPaymentLayout;

  @NonNull
  public final LinearLayout llNightsGuests;

  /**
   * An app-defined view class; bind only fetches it and does not configure it.
   */
  @NonNull
  public final LoyaltyView loyaltyView;

  @NonNull
  public final LayoutPriceBinding priceBinding;

  @NonNull
  public final RelativeLayout rlActualPayment;

  /**
   * The root, cast rather than looked up, so it duplicates rootView.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TamaraOptionsView tamaraOptionsView;

  @NonNull
  public final TextView nightPriceText;

  @NonNull
  public final TextView tvNightPriceFor;

  @NonNull
  public final TextView priceInSarText;

  @NonNull
  public final TextView taxNoteText;

  @NonNull
  public final TextView totalText;

  /**
   * Parameter names follow the layout IDs, while some fields are renamed; for example,
   * tvPriceInSAR is stored in priceInSarText. bind must pass arguments in exactly this order,
   * because the five TextView parameters can be swapped without a compile error.
   */
  private LayoutStaysPackagePriceDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutPriceNoteBinding layoutPriceNote, @NonNull LinearLayout llCardsPayment,
      @NonNull LinearLayout llNightsGuests, @NonNull LoyaltyView loyaltyView,
      @NonNull LayoutPriceBinding priceLayout, @NonNull RelativeLayout rlActualPayment,
      @NonNull RelativeLayout rootLayout, @NonNull TamaraOptionsView tamaraOptions,
      @NonNull TextView tvNightPrice, @NonNull TextView tvNightPriceFor,
      @NonNull TextView tvPriceInSAR, @NonNull TextView tvTaxNote, @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.priceNoteBinding = layoutPriceNote;
    this.cardsPaymentLayout = llCardsPayment;
    this.llNightsGuests = llNightsGuests;
    this.loyaltyView = loyaltyView;
    this.priceBinding = priceLayout;
    this.rlActualPayment = rlActualPayment;
    this.rootLayout = rootLayout;
    this.tamaraOptionsView = tamaraOptions;
    this.nightPriceText = tvNightPrice;
    this.tvNightPriceFor = tvNightPriceFor;
    this.priceInSarText = tvPriceInSAR;
    this.taxNoteText = tvTaxNote;
    this.totalText = tvTotal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, adds to parent only when asked, then binds. With attachToParent true,
   * parent must be non-null or addView throws.
   */
  @NonNull
  public static LayoutStaysPackagePriceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_stays_package_price_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step stores the ID in id before its lookup. After a break, id therefore names the first
   * view that was not found.
   */
  @NonNull
  public static LayoutStaysPackagePriceDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its ID.
    int id;
    missingId: {
      id = R.id.layoutPriceNote;
      View layoutPriceNote = ViewBindings.findChildViewById(rootView, id);
      if (layoutPriceNote == null) {
        break missingId;
      }
      // LayoutPriceNoteBinding.bind checks the included layout's own children and may throw before
      // llCardsPayment is checked.
      LayoutPriceNoteBinding binding_layoutPriceNote = LayoutPriceNoteBinding.bind(layoutPriceNote);

      id = R.id.llCardsPayment;
      LinearLayout llCardsPayment = ViewBindings.findChildViewById(rootView, id);
      if (llCardsPayment == null) {
        break missingId;
      }

      id = R.id.llNightsGuests;
      LinearLayout llNightsGuests = ViewBindings.findChildViewById(rootView, id);
      if (llNightsGuests == null) {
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
      // Same nesting as the price note. A failure inside LayoutPriceBinding surfaces as that
      // class's exception, not this one's.
      LayoutPriceBinding binding_priceLayout = LayoutPriceBinding.bind(priceLayout);

      id = R.id.rlActualPayment;
      RelativeLayout rlActualPayment = ViewBindings.findChildViewById(rootView, id);
      if (rlActualPayment == null) {
        break missingId;
      }

      // No lookup here, so id keeps R.id.rlActualPayment, but nothing can break at this step.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.tamaraOptions;
      // A custom view type fetched by ID. A different class at this ID fails with
      // ClassCastException at this assignment.
      TamaraOptionsView tamaraOptions = ViewBindings.findChildViewById(rootView, id);
      if (tamaraOptions == null) {
        break missingId;
      }

      id = R.id.tvNightPrice;
      TextView tvNightPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvNightPrice == null) {
        break missingId;
      }

      id = R.id.tvNightPriceFor;
      TextView tvNightPriceFor = ViewBindings.findChildViewById(rootView, id);
      if (tvNightPriceFor == null) {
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

      return new LayoutStaysPackagePriceDetailsBinding((RelativeLayout) rootView,
          binding_layoutPriceNote, llCardsPayment, llNightsGuests, loyaltyView,
          binding_priceLayout, rlActualPayment, rootLayout, tamaraOptions, tvNightPrice,
          tvNightPriceFor, tvPriceInSAR, tvTaxNote, tvTotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full package:type/name string and throws
    // Resources.NotFoundException for an ID the resources do not know.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
