/*
 * Binds layout_filter_accomodation_price_slider, a LinearLayout root with a RangeBar from the
 * materialrangebar library and two TextViews found under tvMaxPrice and tvMinPrice. inflate builds
 * the view unattached, adds it to parent on request, and passes it to bind. bind checks range_bar,
 * tvMaxPrice and tvMinPrice in that order and throws on the first one missing.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appyvet.materialrangebar.RangeBar;
import com.newtravel.R;

public final class LayoutFilterAccomodationPriceSliderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RangeBar rangeBar;

  @NonNull
  public final TextView maxPriceText;

  @NonNull
  public final TextView minPriceText;

  private LayoutFilterAccomodationPriceSliderBinding(@NonNull LinearLayout rootView,
      @NonNull RangeBar rangeBar, @NonNull TextView maxPriceText, @NonNull TextView minPriceText) {
    this.rootView = rootView;
    this.rangeBar = rangeBar;
    this.maxPriceText = maxPriceText;
    this.minPriceText = minPriceText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilterAccomodationPriceSliderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout parameters; attachment is done by
    // addView below when requested.
    View root = inflater.inflate(R.layout.layout_filter_accomodation_price_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterAccomodationPriceSliderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ID range_bar is also looked up by the distance slider binding; because the search is
      // confined to this rootView's descendants, each binding finds the bar under its own root.
      id = R.id.range_bar;
      RangeBar rangeBar = ViewBindings.findChildViewById(rootView, id);
      if (rangeBar == null) {
        break missingId;
      }

      id = R.id.tvMaxPrice;
      TextView maxPriceText = ViewBindings.findChildViewById(rootView, id);
      if (maxPriceText == null) {
        break missingId;
      }

      id = R.id.tvMinPrice;
      TextView minPriceText = ViewBindings.findChildViewById(rootView, id);
      if (minPriceText == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all three children are found.
      return new LayoutFilterAccomodationPriceSliderBinding((LinearLayout) rootView, rangeBar,
          maxPriceText, minPriceText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
