/*
 * Binds the stays result map layout, a FrameLayout root holding a MapView and a SlidingStaysView.
 * inflate builds the tree and delegates to bind, which finds both children by id and throws a
 * NullPointerException naming the first one missing.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.common.map.MapView;
import com.elnerel.stay.results.map.SlidingStaysView;
import com.newtravel.R;

public final class FragmentStaysSearchResultMapBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Same instance as rootView; bind casts the root rather than searching for it.
   */
  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final MapView searchMap;

  /**
   * Bound from R.id.staySlidingView, whose name differs from this field's.
   */
  @NonNull
  public final SlidingStaysView slidingStaysView;

  private FragmentStaysSearchResultMapBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout mapContainer, @NonNull MapView searchMap,
      @NonNull SlidingStaysView staySlidingView) {
    this.rootView = rootView;
    this.mapContainer = mapContainer;
    this.searchMap = searchMap;
    this.slidingStaysView = staySlidingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent with a null parent fails at addView, because inflation itself never attaches.
   */
  @NonNull
  public static FragmentStaysSearchResultMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_stays_search_result_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStaysSearchResultMapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast comes before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException before any id is checked.
      FrameLayout mapContainer = (FrameLayout) rootView;

      id = R.id.search_map_mapview;
      MapView searchMap = ViewBindings.findChildViewById(rootView, id);
      if (searchMap == null) {
        break missingId;
      }

      id = R.id.staySlidingView;
      SlidingStaysView staySlidingView = ViewBindings.findChildViewById(rootView, id);
      if (staySlidingView == null) {
        break missingId;
      }

      return new FragmentStaysSearchResultMapBinding((FrameLayout) rootView, mapContainer,
          searchMap, staySlidingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
