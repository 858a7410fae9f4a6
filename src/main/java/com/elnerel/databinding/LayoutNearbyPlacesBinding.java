/*
 * Gives typed access to the nearby places layout, whose only required child is a RecyclerView
 * under a ConstraintLayout root. inflate inflates the layout detached, attaches it on request and
 * calls bind. bind either finds the list or throws a NullPointerException naming its id.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

public final class LayoutNearbyPlacesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Looked up by R.id.rvNearbyPlaces; no id matches the field name.
   */
  @NonNull
  public final RecyclerView nearbyPlacesList;

  private LayoutNearbyPlacesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView nearbyPlacesList) {
    this.rootView = rootView;
    this.nearbyPlacesList = nearbyPlacesList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNearbyPlacesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attach set to false and added explicitly below, so parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.layout_nearby_places, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNearbyPlacesBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id set for the error below.
    int id;
    missingId: {
      id = R.id.rvNearbyPlaces;
      RecyclerView nearbyPlacesList = ViewBindings.findChildViewById(rootView, id);
      if (nearbyPlacesList == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout's top element must be one.
      return new LayoutNearbyPlacesBinding((ConstraintLayout) rootView, nearbyPlacesList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
