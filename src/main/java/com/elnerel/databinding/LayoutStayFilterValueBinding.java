/*
 * Binds one filter value row, laid out as a RelativeLayout, to its count, checkbox, image, star
 * rating and title views. inflate creates the row against parent, attaches it only when asked, and
 * hands the new root to bind. bind treats the root itself as the container and looks up the other
 * five children in order. It either builds the binding or throws, naming the first missing ID.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.stay.view.ApartmentRatingView;
import com.newtravel.R;

public final class LayoutStayFilterValueBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Always the same object as rootView, because bind fills both fields from the one root. Work
   * done through either field affects the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView count;

  @NonNull
  public final AppCompatCheckBox filterCheckbox;

  @NonNull
  public final ImageView filterImage;

  @NonNull
  public final ApartmentRatingView filterStars;

  @NonNull
  public final TextView filterTitle;

  private LayoutStayFilterValueBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull TextView count,
      @NonNull AppCompatCheckBox filterCheckbox, @NonNull ImageView filterImage,
      @NonNull ApartmentRatingView filterStars, @NonNull TextView filterTitle) {
    this.rootView = rootView;
    this.container = container;
    this.count = count;
    this.filterCheckbox = filterCheckbox;
    this.filterImage = filterImage;
    this.filterStars = filterStars;
    this.filterTitle = filterTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStayFilterValueBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the row itself, so bind receives the row rather
    // than parent. Whether parent gains the row depends only on attachToParent.
    View root = inflater.inflate(R.layout.layout_stay_filter_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStayFilterValueBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // The root is cast before any lookup. A root that is not a RelativeLayout therefore fails with
    // ClassCastException before a missing ID can be reported.
    missingId: {
      // The root view is also the container.
      RelativeLayout container = (RelativeLayout) rootView;

      // The container needs no lookup, so the first ID that can be reported missing is count.
      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.filterCheckbox;
      AppCompatCheckBox filterCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (filterCheckbox == null) {
        break missingId;
      }

      id = R.id.filterImage;
      ImageView filterImage = ViewBindings.findChildViewById(rootView, id);
      if (filterImage == null) {
        break missingId;
      }

      id = R.id.filterStars;
      ApartmentRatingView filterStars = ViewBindings.findChildViewById(rootView, id);
      if (filterStars == null) {
        break missingId;
      }

      id = R.id.filterTitle;
      TextView filterTitle = ViewBindings.findChildViewById(rootView, id);
      if (filterTitle == null) {
        break missingId;
      }

      // Casts the root a second time. rootView and container end up pointing at the same view.
      return new LayoutStayFilterValueBinding((RelativeLayout) rootView, container, count,
          filterCheckbox, filterImage, filterStars, filterTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
