/*
 * Binds the flight search layout to typed fields for its eight child views: custom home and offers
 * views, an error view, containers, a scroll view and a ShimmerFrameLayout. inflate builds the
 * tree from R.layout.fragment_search_flights, attaches it to the parent if asked, and calls bind.
 * bind resolves each id under the root and passes the views to the private constructor. An
 * instance exists only when every lookup has found its view, and its root must be a
 * RelativeLayout.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.common.views.ErrorHandlerView;
import com.elnerel.home.view.HomeBare;
import com.elnerel.home.view.OffersView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.newtravel.R;

public final class FragmentSearchFlightsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ErrorHandlerView errorHandlerView;

  @NonNull
  public final FrameLayout flSearchContainer;

  @NonNull
  public final HomeBare homeModules;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llErrorLayout;

  @NonNull
  public final ScrollView mainScrollView;

  @NonNull
  public final OffersView offerView;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  /**
   * Private; bind is the only caller and has null-checked every argument.
   */
  private FragmentSearchFlightsBinding(@NonNull RelativeLayout rootView,
      @NonNull ErrorHandlerView errorHandlerView, @NonNull FrameLayout flSearchContainer,
      @NonNull HomeBare homeModules, @NonNull LinearLayout llContainer,
      @NonNull LinearLayout llErrorLayout, @NonNull ScrollView mainScrollView,
      @NonNull OffersView offerView, @NonNull ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.errorHandlerView = errorHandlerView;
    this.flSearchContainer = flSearchContainer;
    this.homeModules = homeModules;
    this.llContainer = llContainer;
    this.llErrorLayout = llErrorLayout;
    this.mainScrollView = mainScrollView;
    this.offerView = offerView;
    this.shimmerLayout = shimmerLayout;
  }

  /**
   * Returns the root as a RelativeLayout so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchFlightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so the call returns the new view, which bind needs,
    // instead of the parent.
    View root = inflater.inflate(R.layout.fragment_search_flights, parent, false);
    // Attaching is done by hand; a true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchFlightsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; a missing one leaves its id for the error below.
    int id;
    // Each miss breaks out of this block with id set to the view that failed, so errorHandlerView
    // is reported before any later view. Lookups search the root's descendants only.
    missingId: {
      id = R.id.errorHandlerView;
      ErrorHandlerView errorHandlerView = ViewBindings.findChildViewById(rootView, id);
      if (errorHandlerView == null) {
        break missingId;
      }

      id = R.id.flSearchContainer;
      FrameLayout flSearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (flSearchContainer == null) {
        break missingId;
      }

      id = R.id.homeModules;
      HomeBare homeModules = ViewBindings.findChildViewById(rootView, id);
      if (homeModules == null) {
        break missingId;
      }

      id = R.id.llContainer;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.llErrorLayout;
      LinearLayout llErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (llErrorLayout == null) {
        break missingId;
      }

      id = R.id.mainScrollView;
      ScrollView mainScrollView = ViewBindings.findChildViewById(rootView, id);
      if (mainScrollView == null) {
        break missingId;
      }

      id = R.id.offerView;
      OffersView offerView = ViewBindings.findChildViewById(rootView, id);
      if (offerView == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new FragmentSearchFlightsBinding((RelativeLayout) rootView, errorHandlerView,
          flSearchContainer, homeModules, llContainer, llErrorLayout, mainScrollView, offerView,
          shimmerLayout);
    }
    // Converts the failing id into its package:id/name form so the thrown message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
