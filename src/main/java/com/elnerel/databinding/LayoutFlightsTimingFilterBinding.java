/*
 * Binds a timing filter layout whose RelativeLayout root holds four MaterialCardView options, each
 * named with the same suffix as one of the ImageViews, plus an icon, a LinearLayout llTripTimes
 * and a city name text. inflate builds the tree and passes it to bind. bind resolves all eleven
 * children by id in a fixed order before casting the root, so a missing child is reported before
 * the root type is checked. The private constructor then stores the references, so a binding
 * exists only when every lookup succeeded.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.newtravel.R;

public final class LayoutFlightsTimingFilterBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root, so it must be a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Nothing in the binding links a card to its same-suffix ImageView; callers that pair them do so
   * through the separate fields.
   */
  @NonNull
  public final MaterialCardView cv6AMToNoon;

  @NonNull
  public final MaterialCardView cvAfter6PM;

  @NonNull
  public final MaterialCardView cvBefore6AM;

  @NonNull
  public final MaterialCardView cvNoonTo6PM;

  @NonNull
  public final ImageView iv6AMToNoon;

  @NonNull
  public final ImageView ivAfter6PM;

  @NonNull
  public final ImageView ivBefore6AM;

  /**
   * ivIcon has no matching card, unlike the other four ImageViews.
   */
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivNoonTo6PM;

  @NonNull
  public final LinearLayout llTripTimes;

  /**
   * Filled from the view with id tvCityName.
   */
  @NonNull
  public final TextView cityNameText;

  /**
   * Arguments are matched by position. There are four MaterialCardView and five ImageView
   * parameters, so swapping two of the same type in bind's call compiles but fills the wrong
   * fields.
   */
  private LayoutFlightsTimingFilterBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView cv6AMToNoon, @NonNull MaterialCardView cvAfter6PM,
      @NonNull MaterialCardView cvBefore6AM, @NonNull MaterialCardView cvNoonTo6PM,
      @NonNull ImageView iv6AMToNoon, @NonNull ImageView ivAfter6PM,
      @NonNull ImageView ivBefore6AM, @NonNull ImageView ivIcon, @NonNull ImageView ivNoonTo6PM,
      @NonNull LinearLayout llTripTimes, @NonNull TextView tvCityName) {
    this.rootView = rootView;
    this.cv6AMToNoon = cv6AMToNoon;
    this.cvAfter6PM = cvAfter6PM;
    this.cvBefore6AM = cvBefore6AM;
    this.cvNoonTo6PM = cvNoonTo6PM;
    this.iv6AMToNoon = iv6AMToNoon;
    this.ivAfter6PM = ivAfter6PM;
    this.ivBefore6AM = ivBefore6AM;
    this.ivIcon = ivIcon;
    this.ivNoonTo6PM = ivNoonTo6PM;
    this.llTripTimes = llTripTimes;
    this.cityNameText = tvCityName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFlightsTimingFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root while parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.layout_flights_timing_filter, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; with a null parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // Binding runs after any attach, so the attached view and the bound root are the same object.
    return bind(root);
  }

  @NonNull
  public static LayoutFlightsTimingFilterBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      // The four cards are checked first, then the five images, then llTripTimes and tvCityName.
      // For example, with both cvBefore6AM and tvCityName missing, the message names cvBefore6AM.
      id = R.id.cv6AMToNoon;
      // A view with this id that is not a MaterialCardView throws ClassCastException on this
      // assignment rather than producing null.
      MaterialCardView cv6AMToNoon = ViewBindings.findChildViewById(rootView, id);
      if (cv6AMToNoon == null) {
        break missingId;
      }

      id = R.id.cvAfter6PM;
      MaterialCardView cvAfter6PM = ViewBindings.findChildViewById(rootView, id);
      if (cvAfter6PM == null) {
        break missingId;
      }

      id = R.id.cvBefore6AM;
      MaterialCardView cvBefore6AM = ViewBindings.findChildViewById(rootView, id);
      if (cvBefore6AM == null) {
        break missingId;
      }

      id = R.id.cvNoonTo6PM;
      MaterialCardView cvNoonTo6PM = ViewBindings.findChildViewById(rootView, id);
      if (cvNoonTo6PM == null) {
        break missingId;
      }

      id = R.id.iv6AMToNoon;
      ImageView iv6AMToNoon = ViewBindings.findChildViewById(rootView, id);
      if (iv6AMToNoon == null) {
        break missingId;
      }

      id = R.id.ivAfter6PM;
      ImageView ivAfter6PM = ViewBindings.findChildViewById(rootView, id);
      if (ivAfter6PM == null) {
        break missingId;
      }

      id = R.id.ivBefore6AM;
      ImageView ivBefore6AM = ViewBindings.findChildViewById(rootView, id);
      if (ivBefore6AM == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivNoonTo6PM;
      ImageView ivNoonTo6PM = ViewBindings.findChildViewById(rootView, id);
      if (ivNoonTo6PM == null) {
        break missingId;
      }

      id = R.id.llTripTimes;
      LinearLayout llTripTimes = ViewBindings.findChildViewById(rootView, id);
      if (llTripTimes == null) {
        break missingId;
      }

      id = R.id.tvCityName;
      TextView tvCityName = ViewBindings.findChildViewById(rootView, id);
      if (tvCityName == null) {
        break missingId;
      }

      // Reached only after all eleven lookups returned views; the cast throws ClassCastException
      // if the root is not a RelativeLayout.
      return new LayoutFlightsTimingFilterBinding((RelativeLayout) rootView, cv6AMToNoon, cvAfter6PM,
          cvBefore6AM, cvNoonTo6PM, iv6AMToNoon, ivAfter6PM, ivBefore6AM, ivIcon, ivNoonTo6PM,
          llTripTimes, tvCityName);
    }
    // Reached only through break, so id holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
