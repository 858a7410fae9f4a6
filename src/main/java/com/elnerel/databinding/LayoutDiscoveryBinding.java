/*
 * Binds the layout_discovery section: a NestedScrollView root containing two RecyclerViews, for
 * destinations and hotels, and their two title text views. inflate creates the view and calls
 * bind. bind looks up the four children in order and constructs the binding only when all exist;
 * otherwise it throws with the resource name of the first missing one.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

public final class LayoutDiscoveryBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final RecyclerView destinations;

  @NonNull
  public final RecyclerView hotels;

  @NonNull
  public final TextView popularHotelsTitle;

  @NonNull
  public final TextView topDestinationTitle;

  private LayoutDiscoveryBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView destinations, @NonNull RecyclerView hotels,
      @NonNull TextView popularHotelsTitle, @NonNull TextView topDestinationTitle) {
    this.rootView = rootView;
    this.destinations = destinations;
    this.hotels = hotels;
    this.popularHotelsTitle = popularHotelsTitle;
    this.topDestinationTitle = topDestinationTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only provides layout params. The root is added by hand when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_discovery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDiscoveryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Field names differ from the ids: rvDestinations fills destinations, rvHotels fills hotels,
      // tvPopularHotels fills popularHotelsTitle, and tvTopDestination fills topDestinationTitle.
      id = R.id.rvDestinations;
      RecyclerView destinations = ViewBindings.findChildViewById(rootView, id);
      if (destinations == null) {
        break missingId;
      }

      id = R.id.rvHotels;
      RecyclerView hotels = ViewBindings.findChildViewById(rootView, id);
      if (hotels == null) {
        break missingId;
      }

      id = R.id.tvPopularHotels;
      TextView popularHotelsTitle = ViewBindings.findChildViewById(rootView, id);
      if (popularHotelsTitle == null) {
        break missingId;
      }

      id = R.id.tvTopDestination;
      TextView topDestinationTitle = ViewBindings.findChildViewById(rootView, id);
      if (topDestinationTitle == null) {
        break missingId;
      }

      // The root must be a NestedScrollView, or this cast throws ClassCastException.
      return new LayoutDiscoveryBinding((NestedScrollView) rootView, destinations, hotels,
          popularHotelsTitle, topDestinationTitle);
    }
    // For example, with both RecyclerViews found but tvPopularHotels missing, the message names
    // tvPopularHotels even if tvTopDestination is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
