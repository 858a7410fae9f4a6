/*
 * Gives typed access to the flight loading shimmer layout, whose root is a ShimmerFrameLayout
 * holding three LinearLayout placeholders. There is no inflate here, so callers pass an already
 * inflated or included view to bind. bind finds the three placeholders in order and throws, naming
 * the first missing id, if one is absent.
 */
package com.elnerel.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.newtravel.R;

public final class LayoutShimmerFlightLoadingBinding implements ViewBinding {
  /**
   * rootView and shimmerLayout are set from the same object in bind, so either can drive the
   * shimmer.
   */
  @NonNull
  public final ShimmerFrameLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final LinearLayout multiCityPlaceholder;

  @NonNull
  public final LinearLayout defaultPlaceholder;

  @NonNull
  public final LinearLayout secondaryPlaceholder;

  /**
   * Parameters keep the id names: multiCityLoading fills multiCityPlaceholder, oneWayLoading fills
   * defaultPlaceholder and roundTripLoading fills secondaryPlaceholder.
   */
  private LayoutShimmerFlightLoadingBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ShimmerFrameLayout root, @NonNull LinearLayout multiCityLoading,
      @NonNull LinearLayout oneWayLoading, @NonNull LinearLayout roundTripLoading) {
    this.rootView = rootView;
    this.shimmerLayout = root;
    this.multiCityPlaceholder = multiCityLoading;
    this.defaultPlaceholder = oneWayLoading;
    this.secondaryPlaceholder = roundTripLoading;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShimmerFlightLoadingBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first child view that is missing.
    missingId: {
      id = R.id.multiCityLoading;
      LinearLayout multiCityLoading = ViewBindings.findChildViewById(rootView, id);
      if (multiCityLoading == null) {
        break missingId;
      }

      id = R.id.oneWayLoading;
      LinearLayout oneWayLoading = ViewBindings.findChildViewById(rootView, id);
      if (oneWayLoading == null) {
        break missingId;
      }

      id = R.id.roundTripLoading;
      LinearLayout roundTripLoading = ViewBindings.findChildViewById(rootView, id);
      if (roundTripLoading == null) {
        break missingId;
      }

      // The cast comes after the lookups, so a root of another type fails with ClassCastException
      // only once all three ids are found.
      ShimmerFrameLayout root = (ShimmerFrameLayout) rootView;

      return new LayoutShimmerFlightLoadingBinding((ShimmerFrameLayout) rootView, root,
          multiCityLoading, oneWayLoading, roundTripLoading);
    }
    // Reached only after a break, with id set to the placeholder that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
