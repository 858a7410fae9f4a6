/*
 * Wraps a hotel loading shimmer that has no child views to look up. bind only rejects null, casts
 * the view to ShimmerFrameLayout and stores it in both fields.
 */
package com.elnerel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class LayoutShimmerHotelsLoadingBinding implements ViewBinding {
  @NonNull
  public final ShimmerFrameLayout rootView;

  @NonNull
  public final ShimmerFrameLayout rootShimmer;

  private LayoutShimmerHotelsLoadingBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ShimmerFrameLayout root) {
    this.rootView = rootView;
    this.rootShimmer = root;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShimmerHotelsLoadingBinding bind(@NonNull View rootView) {
    // Rejecting null up front gives an exception naming rootView instead of failing inside the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view of any other type throws ClassCastException here; rootShimmer and rootView end up as
    // the same object.
    ShimmerFrameLayout root = (ShimmerFrameLayout) rootView;

    return new LayoutShimmerHotelsLoadingBinding((ShimmerFrameLayout) rootView, root);
  }
}
