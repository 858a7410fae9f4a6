/*
 * Binds a filter card with a MaterialCardView root and 23 required children: four cards plus icon
 * and text views whose names carry the suffixes Before6AM, 6AMToNoon, NoonTo6PM and After6PM,
 * icon-and-text views for airlines and trip time, a direct icon, five linear containers and a
 * horizontal scroll view. inflate builds the tree from layout_filter_view and passes it to bind.
 * bind checks each child in a fixed order, stops at the first absent one with an exception naming
 * it, and otherwise hands all 23 to the private constructor, so every public field is non-null
 * once a binding exists.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.newtravel.R;

public final class LayoutFilterViewBinding implements ViewBinding {
  /**
   * The inflated card itself, returned by getRoot; it is not one of the 23 children looked up in
   * bind.
   */
  @NonNull
  public final MaterialCardView rootView;

  /**
   * Each of the four cv cards shares its suffix with an iv and a tv view, for example cv6AMToNoon
   * with iv6AMToNoon and tv6AMToNoon, and bind requires all three of every such set to be present.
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

  /**
   * ivAirlines, ivDirect and ivTripTime have no cv counterpart; airlines and trip time also have
   * tv labels and ll containers, while direct has only its icon and llDirectFilterView.
   */
  @NonNull
  public final ImageView ivAirlines;

  @NonNull
  public final ImageView ivBefore6AM;

  @NonNull
  public final ImageView ivDirect;

  @NonNull
  public final ImageView ivNoonTo6PM;

  @NonNull
  public final ImageView ivTripTime;

  /**
   * llAirlines and llTripTimes are looked up under their own IDs, separate from
   * llAirlinesFilterView and llTripTimeFilterView, so the layout needs all five LinearLayout IDs.
   */
  @NonNull
  public final LinearLayout llAirlines;

  @NonNull
  public final LinearLayout llAirlinesFilterView;

  @NonNull
  public final LinearLayout llDirectFilterView;

  @NonNull
  public final LinearLayout llTripTimeFilterView;

  @NonNull
  public final LinearLayout llTripTimes;

  /**
   * Must be a HorizontalScrollView in the layout; bind assigns it without any explicit check of
   * its class.
   */
  @NonNull
  public final HorizontalScrollView scrollViewAirlines;

  @NonNull
  public final TextView tv6AMToNoon;

  @NonNull
  public final TextView tvAfter6PM;

  @NonNull
  public final TextView tvAirlines;

  @NonNull
  public final TextView tvBefore6AM;

  @NonNull
  public final TextView tvNoonTo6PM;

  @NonNull
  public final TextView tvTripTime;

  /**
   * Private, so instances come only from bind, which has already rejected every null; the argument
   * order in the call at the end of bind must match this parameter order, and since many
   * parameters share a type, a swap would compile and bind the wrong view.
   */
  private LayoutFilterViewBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cv6AMToNoon, @NonNull MaterialCardView cvAfter6PM,
      @NonNull MaterialCardView cvBefore6AM, @NonNull MaterialCardView cvNoonTo6PM,
      @NonNull ImageView iv6AMToNoon, @NonNull ImageView ivAfter6PM, @NonNull ImageView ivAirlines,
      @NonNull ImageView ivBefore6AM, @NonNull ImageView ivDirect, @NonNull ImageView ivNoonTo6PM,
      @NonNull ImageView ivTripTime, @NonNull LinearLayout llAirlines,
      @NonNull LinearLayout llAirlinesFilterView, @NonNull LinearLayout llDirectFilterView,
      @NonNull LinearLayout llTripTimeFilterView, @NonNull LinearLayout llTripTimes,
      @NonNull HorizontalScrollView scrollViewAirlines, @NonNull TextView tv6AMToNoon,
      @NonNull TextView tvAfter6PM, @NonNull TextView tvAirlines, @NonNull TextView tvBefore6AM,
      @NonNull TextView tvNoonTo6PM, @NonNull TextView tvTripTime) {
    this.rootView = rootView;
    this.cv6AMToNoon = cv6AMToNoon;
    this.cvAfter6PM = cvAfter6PM;
    this.cvBefore6AM = cvBefore6AM;
    this.cvNoonTo6PM = cvNoonTo6PM;
    this.iv6AMToNoon = iv6AMToNoon;
    this.ivAfter6PM = ivAfter6PM;
    this.ivAirlines = ivAirlines;
    this.ivBefore6AM = ivBefore6AM;
    this.ivDirect = ivDirect;
    this.ivNoonTo6PM = ivNoonTo6PM;
    this.ivTripTime = ivTripTime;
    this.llAirlines = llAirlines;
    this.llAirlinesFilterView = llAirlinesFilterView;
    this.llDirectFilterView = llDirectFilterView;
    this.llTripTimeFilterView = llTripTimeFilterView;
    this.llTripTimes = llTripTimes;
    this.scrollViewAirlines = scrollViewAirlines;
    this.tv6AMToNoon = tv6AMToNoon;
    this.tvAfter6PM = tvAfter6PM;
    this.tvAirlines = tvAirlines;
    this.tvBefore6AM = tvBefore6AM;
    this.tvNoonTo6PM = tvNoonTo6PM;
    this.tvTripTime = tvTripTime;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only supplies layout params; the addView below does the
    // attaching, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_filter_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterViewBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it identifies exactly which child
    // was missing.
    int id;
    missingId: {
      id = R.id.cv6AMToNoon;
      // findChildViewById returns null when the ID is absent, which the break handles; if a view
      // with the ID exists but has another class, the implicit generic cast on assignment throws
      // ClassCastException instead.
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

      id = R.id.ivAirlines;
      ImageView ivAirlines = ViewBindings.findChildViewById(rootView, id);
      if (ivAirlines == null) {
        break missingId;
      }

      id = R.id.ivBefore6AM;
      ImageView ivBefore6AM = ViewBindings.findChildViewById(rootView, id);
      if (ivBefore6AM == null) {
        break missingId;
      }

      id = R.id.ivDirect;
      ImageView ivDirect = ViewBindings.findChildViewById(rootView, id);
      if (ivDirect == null) {
        break missingId;
      }

      id = R.id.ivNoonTo6PM;
      ImageView ivNoonTo6PM = ViewBindings.findChildViewById(rootView, id);
      if (ivNoonTo6PM == null) {
        break missingId;
      }

      id = R.id.ivTripTime;
      ImageView ivTripTime = ViewBindings.findChildViewById(rootView, id);
      if (ivTripTime == null) {
        break missingId;
      }

      id = R.id.llAirlines;
      LinearLayout llAirlines = ViewBindings.findChildViewById(rootView, id);
      if (llAirlines == null) {
        break missingId;
      }

      id = R.id.llAirlinesFilterView;
      LinearLayout llAirlinesFilterView = ViewBindings.findChildViewById(rootView, id);
      if (llAirlinesFilterView == null) {
        break missingId;
      }

      id = R.id.llDirectFilterView;
      LinearLayout llDirectFilterView = ViewBindings.findChildViewById(rootView, id);
      if (llDirectFilterView == null) {
        break missingId;
      }

      id = R.id.llTripTimeFilterView;
      LinearLayout llTripTimeFilterView = ViewBindings.findChildViewById(rootView, id);
      if (llTripTimeFilterView == null) {
        break missingId;
      }

      id = R.id.llTripTimes;
      LinearLayout llTripTimes = ViewBindings.findChildViewById(rootView, id);
      if (llTripTimes == null) {
        break missingId;
      }

      id = R.id.scrollViewAirlines;
      HorizontalScrollView scrollViewAirlines = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewAirlines == null) {
        break missingId;
      }

      id = R.id.tv6AMToNoon;
      TextView tv6AMToNoon = ViewBindings.findChildViewById(rootView, id);
      if (tv6AMToNoon == null) {
        break missingId;
      }

      id = R.id.tvAfter6PM;
      TextView tvAfter6PM = ViewBindings.findChildViewById(rootView, id);
      if (tvAfter6PM == null) {
        break missingId;
      }

      id = R.id.tvAirlines;
      TextView tvAirlines = ViewBindings.findChildViewById(rootView, id);
      if (tvAirlines == null) {
        break missingId;
      }

      id = R.id.tvBefore6AM;
      TextView tvBefore6AM = ViewBindings.findChildViewById(rootView, id);
      if (tvBefore6AM == null) {
        break missingId;
      }

      id = R.id.tvNoonTo6PM;
      TextView tvNoonTo6PM = ViewBindings.findChildViewById(rootView, id);
      if (tvNoonTo6PM == null) {
        break missingId;
      }

      id = R.id.tvTripTime;
      TextView tvTripTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTripTime == null) {
        break missingId;
      }

      // The root cast assumes a MaterialCardView; the 24 arguments follow the constructor order,
      // root first.
      return new LayoutFilterViewBinding((MaterialCardView) rootView, cv6AMToNoon, cvAfter6PM,
          cvBefore6AM, cvNoonTo6PM, iv6AMToNoon, ivAfter6PM, ivAirlines, ivBefore6AM, ivDirect,
          ivNoonTo6PM, ivTripTime, llAirlines, llAirlinesFilterView, llDirectFilterView,
          llTripTimeFilterView, llTripTimes, scrollViewAirlines, tv6AMToNoon, tvAfter6PM, tvAirlines,
          tvBefore6AM, tvNoonTo6PM, tvTripTime);
    }
    // Example: if ivDirect is missing, the eight lookups before it succeeded, id is R.id.ivDirect,
    // getResourceName yields its full resource name for the message, and the views after it, such
    // as llAirlines, are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
