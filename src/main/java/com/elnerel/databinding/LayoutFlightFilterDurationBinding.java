/*
 * Binds a duration filter section: a LinearLayout root with two RangeBars, two RelativeLayouts and
 * six TextViews. inflate creates the tree from layout_flight_filter_duration and passes it to
 * bind. bind resolves all ten children in a fixed order, stops at the first missing ID with an
 * exception naming it, and otherwise builds the binding through the private constructor. Several
 * fields are renamed from their IDs, so the field name alone does not show which ID fills it.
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

import com.appyvet.materialrangebar.RangeBar;
import com.newtravel.R;

public final class LayoutFlightFilterDurationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * From ID duration_range_bar; distinct from rangeBar, which comes from range_bar, so the layout
   * needs two RangeBar views under those two IDs.
   */
  @NonNull
  public final RangeBar durationRangeBar;

  /**
   * From ID flightDuration with Text appended; layoverDurationText follows the same pattern from
   * layoverDuration.
   */
  @NonNull
  public final TextView flightDurationText;

  @NonNull
  public final TextView layoverDurationText;

  @NonNull
  public final RangeBar rangeBar;

  /**
   * From ID rlFlightLayoverDuration, and legDurationLayout below from rlFlightLegDuration; the rl
   * prefix and Flight are dropped in the field names.
   */
  @NonNull
  public final RelativeLayout layoverDurationLayout;

  @NonNull
  public final RelativeLayout legDurationLayout;

  /**
   * The four time TextViews come from tvDurationEndTime, tvDurationStartTime, tvEndTime and
   * tvStartTime, with the tv prefix turned into a Text suffix.
   */
  @NonNull
  public final TextView durationEndTimeText;

  @NonNull
  public final TextView durationStartTimeText;

  @NonNull
  public final TextView endTimeText;

  @NonNull
  public final TextView startTimeText;

  /**
   * Parameters keep the ID names and are stored in the renamed fields; swapping two same-typed
   * arguments, such as the two RangeBars or any of the TextViews, would compile and silently bind
   * the wrong view.
   */
  private LayoutFlightFilterDurationBinding(@NonNull LinearLayout rootView,
      @NonNull RangeBar duration_range_bar, @NonNull TextView flightDuration,
      @NonNull TextView layoverDuration, @NonNull RangeBar range_bar,
      @NonNull RelativeLayout rlFlightLayoverDuration,
      @NonNull RelativeLayout rlFlightLegDuration, @NonNull TextView tvDurationEndTime,
      @NonNull TextView tvDurationStartTime, @NonNull TextView tvEndTime,
      @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.durationRangeBar = duration_range_bar;
    this.flightDurationText = flightDuration;
    this.layoverDurationText = layoverDuration;
    this.rangeBar = range_bar;
    this.layoverDurationLayout = rlFlightLayoverDuration;
    this.legDurationLayout = rlFlightLegDuration;
    this.durationEndTimeText = tvDurationEndTime;
    this.durationStartTimeText = tvDurationStartTime;
    this.endTimeText = tvEndTime;
    this.startTimeText = tvStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFlightFilterDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens in addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_flight_filter_duration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFlightFilterDurationBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the child that was missing.
    int id;
    missingId: {
      id = R.id.duration_range_bar;
      RangeBar duration_range_bar = ViewBindings.findChildViewById(rootView, id);
      if (duration_range_bar == null) {
        break missingId;
      }

      id = R.id.flightDuration;
      TextView flightDuration = ViewBindings.findChildViewById(rootView, id);
      if (flightDuration == null) {
        break missingId;
      }

      id = R.id.layoverDuration;
      TextView layoverDuration = ViewBindings.findChildViewById(rootView, id);
      if (layoverDuration == null) {
        break missingId;
      }

      id = R.id.range_bar;
      RangeBar range_bar = ViewBindings.findChildViewById(rootView, id);
      if (range_bar == null) {
        break missingId;
      }

      id = R.id.rlFlightLayoverDuration;
      RelativeLayout rlFlightLayoverDuration = ViewBindings.findChildViewById(rootView, id);
      if (rlFlightLayoverDuration == null) {
        break missingId;
      }

      id = R.id.rlFlightLegDuration;
      RelativeLayout rlFlightLegDuration = ViewBindings.findChildViewById(rootView, id);
      if (rlFlightLegDuration == null) {
        break missingId;
      }

      id = R.id.tvDurationEndTime;
      TextView tvDurationEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationEndTime == null) {
        break missingId;
      }

      id = R.id.tvDurationStartTime;
      TextView tvDurationStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationStartTime == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; the arguments must stay in the constructor's
      // parameter order.
      return new LayoutFlightFilterDurationBinding((LinearLayout) rootView, duration_range_bar,
          flightDuration, layoverDuration, range_bar, rlFlightLayoverDuration, rlFlightLegDuration,
          tvDurationEndTime, tvDurationStartTime, tvEndTime, tvStartTime);
    }
    // Example: if range_bar is absent, the three lookups before it succeeded, id is
    // R.id.range_bar, and the five views after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
