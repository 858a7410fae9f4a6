/*
 * Binds layout_filter_price_slider, exposing a LinearLayout root and eleven child views: two
 * RelativeLayouts, two RangeBars, two RadioButtons with a RadioGroup, and four TextViews. inflate
 * creates the view unattached, adds it to parent when asked, and hands it to bind. bind resolves
 * the children in a fixed order, throws on the first one missing, and builds the binding only when
 * all are present. The binding only stores references; it sets no listeners and changes no
 * visibility.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appyvet.materialrangebar.RangeBar;
import com.newtravel.R;

public final class LayoutFilterPriceSliderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found under the ID perPersonPriceView.
   */
  @NonNull
  public final RelativeLayout perPersonPriceLayout;

  /**
   * The two RangeBars are separate views under range_bar_person and range_bar_total, each found
   * independently.
   */
  @NonNull
  public final RangeBar personRangeBar;

  @NonNull
  public final RangeBar totalRangeBar;

  @NonNull
  public final RadioButton personRadioButton;

  @NonNull
  public final RadioButton totalRadioButton;

  /**
   * The RadioGroup is looked up by its own ID; bind does not check that rbPerson and rbTotal sit
   * inside it.
   */
  @NonNull
  public final RadioGroup priceTypeGroup;

  @NonNull
  public final RelativeLayout totalPriceLayout;

  @NonNull
  public final TextView maxPersonPriceText;

  @NonNull
  public final TextView maxTotalPriceText;

  @NonNull
  public final TextView minPersonPriceText;

  @NonNull
  public final TextView minTotalPriceText;

  /**
   * Arguments follow the lookup order in bind; swapping two same-typed parameters, such as the two
   * RangeBars, would compile but bind the wrong views.
   */
  private LayoutFilterPriceSliderBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout perPersonPriceLayout, @NonNull RangeBar personRangeBar,
      @NonNull RangeBar totalRangeBar, @NonNull RadioButton personRadioButton,
      @NonNull RadioButton totalRadioButton, @NonNull RadioGroup priceTypeGroup,
      @NonNull RelativeLayout totalPriceLayout, @NonNull TextView maxPersonPriceText,
      @NonNull TextView maxTotalPriceText, @NonNull TextView minPersonPriceText,
      @NonNull TextView minTotalPriceText) {
    this.rootView = rootView;
    this.perPersonPriceLayout = perPersonPriceLayout;
    this.personRangeBar = personRangeBar;
    this.totalRangeBar = totalRangeBar;
    this.personRadioButton = personRadioButton;
    this.totalRadioButton = totalRadioButton;
    this.priceTypeGroup = priceTypeGroup;
    this.totalPriceLayout = totalPriceLayout;
    this.maxPersonPriceText = maxPersonPriceText;
    this.maxTotalPriceText = maxTotalPriceText;
    this.minPersonPriceText = minPersonPriceText;
    this.minTotalPriceText = minTotalPriceText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilterPriceSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout parameters only; addView below attaches the root when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.layout_filter_price_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterPriceSliderBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so on a break it holds exactly the ID that came back
    // null.
    missingId: {
      id = R.id.perPersonPriceView;
      RelativeLayout perPersonPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (perPersonPriceLayout == null) {
        break missingId;
      }

      id = R.id.range_bar_person;
      RangeBar personRangeBar = ViewBindings.findChildViewById(rootView, id);
      if (personRangeBar == null) {
        break missingId;
      }

      id = R.id.range_bar_total;
      RangeBar totalRangeBar = ViewBindings.findChildViewById(rootView, id);
      if (totalRangeBar == null) {
        break missingId;
      }

      // The radio buttons are found after both RangeBars; with rbPerson and range_bar_total both
      // absent, the message names range_bar_total.
      id = R.id.rbPerson;
      RadioButton personRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (personRadioButton == null) {
        break missingId;
      }

      id = R.id.rbTotal;
      RadioButton totalRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (totalRadioButton == null) {
        break missingId;
      }

      id = R.id.rgPriceType;
      RadioGroup priceTypeGroup = ViewBindings.findChildViewById(rootView, id);
      if (priceTypeGroup == null) {
        break missingId;
      }

      id = R.id.totalPriceView;
      RelativeLayout totalPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceLayout == null) {
        break missingId;
      }

      // Texts are checked in the same alphabetical ID order as everything above, so
      // tvMaxPersonPrice is reported before tvMinTotalPrice if both are missing.
      id = R.id.tvMaxPersonPrice;
      TextView maxPersonPriceText = ViewBindings.findChildViewById(rootView, id);
      if (maxPersonPriceText == null) {
        break missingId;
      }

      id = R.id.tvMaxTotalPrice;
      TextView maxTotalPriceText = ViewBindings.findChildViewById(rootView, id);
      if (maxTotalPriceText == null) {
        break missingId;
      }

      id = R.id.tvMinPersonPrice;
      TextView minPersonPriceText = ViewBindings.findChildViewById(rootView, id);
      if (minPersonPriceText == null) {
        break missingId;
      }

      id = R.id.tvMinTotalPrice;
      TextView minTotalPriceText = ViewBindings.findChildViewById(rootView, id);
      if (minTotalPriceText == null) {
        break missingId;
      }

      // The LinearLayout cast of the root is the last step and throws ClassCastException, not the
      // missing-ID exception, for a root of another type.
      return new LayoutFilterPriceSliderBinding((LinearLayout) rootView, perPersonPriceLayout,
          personRangeBar, totalRangeBar, personRadioButton, totalRadioButton, priceTypeGroup,
          totalPriceLayout, maxPersonPriceText, maxTotalPriceText, minPersonPriceText,
          minTotalPriceText);
    }
    // Reached only through one of the breaks above; getResourceName turns id into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
