/*
 * Binds the stay price summary layout, rooted at a RelativeLayout, to a separator view and eight
 * text views for the price, tax, VAT and discount lines. inflate creates the layout against
 * parent, attaches it only when asked, and hands the new root to bind. bind looks up the nine
 * children in a fixed order and either builds the binding or throws, naming the first missing ID.
 * Together with getRoot, these fields are the only way this class exposes the summary's views.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

public final class LayoutStayPriceSummaryViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Declared as a plain View, so any view type under this ID is accepted. The other eight lookups
   * assign to TextView, and a non-text view under one of those IDs makes the assignment throw
   * ClassCastException instead of taking the missing-ID path.
   */
  @NonNull
  public final View separatorView;

  @NonNull
  public final TextView taxTitle;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvPriceNightsCount;

  @NonNull
  public final TextView tvTaxes;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final TextView tvVat;

  @NonNull
  public final TextView tvdiscountTitle;

  @NonNull
  public final TextView vatTitle;

  private LayoutStayPriceSummaryViewBinding(@NonNull RelativeLayout rootView,
      @NonNull View separatorView, @NonNull TextView taxTitle, @NonNull TextView tvDiscount,
      @NonNull TextView tvPriceNightsCount, @NonNull TextView tvTaxes,
      @NonNull TextView tvTotalPrice, @NonNull TextView tvVat, @NonNull TextView tvdiscountTitle,
      @NonNull TextView vatTitle) {
    this.rootView = rootView;
    this.separatorView = separatorView;
    this.taxTitle = taxTitle;
    this.tvDiscount = tvDiscount;
    this.tvPriceNightsCount = tvPriceNightsCount;
    this.tvTaxes = tvTaxes;
    this.tvTotalPrice = tvTotalPrice;
    this.tvVat = tvVat;
    this.tvdiscountTitle = tvdiscountTitle;
    this.vatTitle = vatTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStayPriceSummaryViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the summary root itself, which bind casts to
    // RelativeLayout.
    View root = inflater.inflate(R.layout.layout_stay_price_summary_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStayPriceSummaryViewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Lookups follow field order, with separatorView first and vatTitle last. For example, if
    // taxTitle and tvVat are both absent, the message names taxTitle, because id still holds
    // R.id.taxTitle when the block is left.
    missingId: {
      id = R.id.separatorView;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.taxTitle;
      TextView taxTitle = ViewBindings.findChildViewById(rootView, id);
      if (taxTitle == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvPriceNightsCount;
      TextView tvPriceNightsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceNightsCount == null) {
        break missingId;
      }

      id = R.id.tvTaxes;
      TextView tvTaxes = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxes == null) {
        break missingId;
      }

      id = R.id.tvTotalPrice;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.tvVat;
      TextView tvVat = ViewBindings.findChildViewById(rootView, id);
      if (tvVat == null) {
        break missingId;
      }

      id = R.id.tvdiscountTitle;
      TextView tvdiscountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvdiscountTitle == null) {
        break missingId;
      }

      id = R.id.vatTitle;
      TextView vatTitle = ViewBindings.findChildViewById(rootView, id);
      if (vatTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast comes after every lookup, so a missing child is reported ahead of
      // a wrongly typed root.
      return new LayoutStayPriceSummaryViewBinding((RelativeLayout) rootView, separatorView,
          taxTitle, tvDiscount, tvPriceNightsCount, tvTaxes, tvTotalPrice, tvVat, tvdiscountTitle,
          vatTitle);
    }
    // The numeric ID from the failed step is turned into its resource name, so the message shows a
    // readable ID instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
