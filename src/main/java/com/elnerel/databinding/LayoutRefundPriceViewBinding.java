/*
 * Binds a refund price summary block. Under a RelativeLayout root it holds two separator views, a
 * summary heading, and three title/value text pairs for cancel price, total price and total
 * refund. inflate creates it from layout_refund_price_view and delegates to bind, which requires
 * all nine children and fails on the first one absent. The class only gathers view references;
 * filling in the amounts is left to callers.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

public final class LayoutRefundPriceViewBinding implements ViewBinding {
  public final RelativeLayout rootView;

  /**
   * Found under the id separatorView; secondSeparatorView is the one with id separatorView2.
   */
  public final View separatorView;

  public final View secondSeparatorView;

  /**
   * Value text for the cancel price; its label is cancelPriceTitleText. The same value/title split
   * holds for the total price and total refund fields below.
   */
  public final TextView cancelPriceText;

  public final TextView cancelPriceTitleText;

  public final TextView priceSummaryTitleText;

  public final TextView totalPriceText;

  public final TextView totalPriceTitleText;

  public final TextView totalRefundText;

  public final TextView totalRefundTitleText;

  private LayoutRefundPriceViewBinding(RelativeLayout rootView, View separatorView,
                                       View secondSeparatorView, TextView cancelPriceText, TextView cancelPriceTitleText,
                                       TextView priceSummaryTitleText, TextView totalPriceText, TextView totalPriceTitleText,
                                       TextView totalRefundText, TextView totalRefundTitleText) {
    this.rootView = rootView;
    this.separatorView = separatorView;
    this.secondSeparatorView = secondSeparatorView;
    this.cancelPriceText = cancelPriceText;
    this.cancelPriceTitleText = cancelPriceTitleText;
    this.priceSummaryTitleText = priceSummaryTitleText;
    this.totalPriceText = totalPriceText;
    this.totalPriceTitleText = totalPriceTitleText;
    this.totalRefundText = totalRefundText;
    this.totalRefundTitleText = totalRefundTitleText;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Nine lookups run in the constructor's field order, each setting id first. This order decides
   * which missing view is reported: with tvTotalPrice and tvTotalRefund both absent, the exception
   * names tvTotalPrice.
   */
  public static LayoutRefundPriceViewBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.separatorView;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.separatorView2;
      View secondSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (secondSeparatorView == null) {
        break missingId;
      }

      id = R.id.tvCancelPrice;
      TextView cancelPriceText = ViewBindings.findChildViewById(rootView, id);
      if (cancelPriceText == null) {
        break missingId;
      }

      id = R.id.tvCancelPriceTitle;
      TextView cancelPriceTitleText = ViewBindings.findChildViewById(rootView, id);
      if (cancelPriceTitleText == null) {
        break missingId;
      }

      id = R.id.tvPriceSummaryTitle;
      TextView priceSummaryTitleText = ViewBindings.findChildViewById(rootView, id);
      if (priceSummaryTitleText == null) {
        break missingId;
      }

      id = R.id.tvTotalPrice;
      TextView totalPriceText = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceText == null) {
        break missingId;
      }

      id = R.id.tvTotalPriceTitle;
      TextView totalPriceTitleText = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceTitleText == null) {
        break missingId;
      }

      id = R.id.tvTotalRefund;
      TextView totalRefundText = ViewBindings.findChildViewById(rootView, id);
      if (totalRefundText == null) {
        break missingId;
      }

      id = R.id.tvTotalRefundTitle;
      TextView totalRefundTitleText = ViewBindings.findChildViewById(rootView, id);
      if (totalRefundTitleText == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeeded, so no field of the returned binding is
      // null.
      return new LayoutRefundPriceViewBinding((RelativeLayout) rootView, separatorView,
          secondSeparatorView, cancelPriceText, cancelPriceTitleText, priceSummaryTitleText, totalPriceText,
          totalPriceTitleText, totalRefundText, totalRefundTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static LayoutRefundPriceViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                     boolean attachToParent) {
    // The layout is inflated detached so that the returned view is the layout root, which bind
    // needs to cast to RelativeLayout; with attach set to true, the inflater would return the
    // parent instead.
    View root = inflater.inflate(R.layout.layout_refund_price_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
