/*
 * Binds layout_apartment_amenities_view_container, a LinearLayout root with an included section
 * and an ImageView. bind first finds the included section as a plain View and wraps it in its own
 * LayoutStayDetailsAmenitiesBinding, then finds the image. The included section's views are
 * reached through the nested binding held in amenitiesView, not through fields of this class. A
 * missing child makes bind throw a NullPointerException naming its id.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

public final class LayoutApartmentAmenitiesViewContainerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A nested binding, not a view. Its root is the child found under R.id.amenitiesView.
   */
  @NonNull
  public final LayoutStayDetailsAmenitiesBinding amenitiesView;

  @NonNull
  public final ImageView ivMoreAmenities;

  private LayoutApartmentAmenitiesViewContainerBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutStayDetailsAmenitiesBinding amenitiesView,
      @NonNull ImageView ivMoreAmenities) {
    this.rootView = rootView;
    this.amenitiesView = amenitiesView;
    this.ivMoreAmenities = ivMoreAmenities;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutApartmentAmenitiesViewContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_apartment_amenities_view_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutApartmentAmenitiesViewContainerBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.amenitiesView;
      View amenitiesView = ViewBindings.findChildViewById(rootView, id);
      if (amenitiesView == null) {
        break missingId;
      }
      // Runs before the ivMoreAmenities lookup, so anything this nested bind throws propagates out
      // of this method and the image is never looked up.
      LayoutStayDetailsAmenitiesBinding binding_amenitiesView = LayoutStayDetailsAmenitiesBinding.bind(amenitiesView);

      id = R.id.ivMoreAmenities;
      ImageView ivMoreAmenities = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreAmenities == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after both lookups succeed.
      return new LayoutApartmentAmenitiesViewContainerBinding((LinearLayout) rootView,
          binding_amenitiesView, ivMoreAmenities);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
