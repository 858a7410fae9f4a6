/*
 * Binds layout_filter_down_town_distance_slider, a RelativeLayout root with a RangeBar and two
 * TextViews under tvMax and tvMin. inflate creates the view unattached, adds it to parent only
 * when attachToParent is true, and then binds it. bind checks range_bar, tvMax and tvMin in turn
 * and throws a NullPointerException naming the first ID not found.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appyvet.materialrangebar.RangeBar;
import com.newtravel.R;

public final class LayoutFilterDownTownDistanceSliderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RangeBar rangeBar;

  @NonNull
  public final TextView maxText;

  @NonNull
  public final TextView minText;

  /**
   * Only bind calls this, after every lookup succeeded, so no field is ever null.
   */
  private LayoutFilterDownTownDistanceSliderBinding(@NonNull RelativeLayout rootView,
      @NonNull RangeBar rangeBar, @NonNull TextView maxText, @NonNull TextView minText) {
    this.rootView = rootView;
    this.rangeBar = rangeBar;
    this.maxText = maxText;
    this.minText = minText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilterDownTownDistanceSliderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_filter_down_town_distance_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterDownTownDistanceSliderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Same ID as in the accommodation price slider binding; lookups are scoped to this rootView,
      // so the shared name does not clash.
      id = R.id.range_bar;
      RangeBar rangeBar = ViewBindings.findChildViewById(rootView, id);
      if (rangeBar == null) {
        break missingId;
      }

      id = R.id.tvMax;
      TextView maxText = ViewBindings.findChildViewById(rootView, id);
      if (maxText == null) {
        break missingId;
      }

      id = R.id.tvMin;
      TextView minText = ViewBindings.findChildViewById(rootView, id);
      if (minText == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after the child
      // lookups have passed.
      return new LayoutFilterDownTownDistanceSliderBinding((RelativeLayout) rootView, rangeBar,
          maxText, minText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
