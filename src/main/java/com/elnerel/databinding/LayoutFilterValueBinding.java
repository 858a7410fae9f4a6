/*
 * Gives typed access to a filter row whose LinearLayout root contains a checkbox, an image, a star
 * container and two texts. bind exposes the root twice, as rootView and as layout, then looks up
 * the five children in order; the first one missing aborts with an exception naming it, otherwise
 * the private constructor stores them all. inflate feeds its freshly inflated tree to bind.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

public final class LayoutFilterValueBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final AppCompatCheckBox filterCheckbox;

  @NonNull
  public final ImageView filterImage;

  @NonNull
  public final LinearLayout filterStars;

  @NonNull
  public final TextView filterTitle;

  /**
   * Filled from the view with ID startRateCount, so the field name differs from the ID it is bound
   * to.
   */
  @NonNull
  public final TextView startRateCountText;

  private LayoutFilterValueBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
      @NonNull AppCompatCheckBox filterCheckbox, @NonNull ImageView filterImage,
      @NonNull LinearLayout filterStars, @NonNull TextView filterTitle,
      @NonNull TextView startRateCount) {
    this.rootView = rootView;
    this.layout = layout;
    this.filterCheckbox = filterCheckbox;
    this.filterImage = filterImage;
    this.filterStars = filterStars;
    this.filterTitle = filterTitle;
    this.startRateCountText = startRateCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilterValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the addView call below does the attaching,
    // which makes a non-null parent a precondition when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_filter_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterValueBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even when every child exists; layout and rootView end up as the same
      // object.
      LinearLayout layout = (LinearLayout) rootView;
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
      LinearLayout filterStars = ViewBindings.findChildViewById(rootView, id);
      if (filterStars == null) {
        break missingId;
      }

      id = R.id.filterTitle;
      TextView filterTitle = ViewBindings.findChildViewById(rootView, id);
      if (filterTitle == null) {
        break missingId;
      }

      id = R.id.startRateCount;
      TextView startRateCount = ViewBindings.findChildViewById(rootView, id);
      if (startRateCount == null) {
        break missingId;
      }

      return new LayoutFilterValueBinding((LinearLayout) rootView, layout, filterCheckbox,
          filterImage, filterStars, filterTitle, startRateCount);
    }
    // Reached only through a break, with id holding the first absent child: if filterCheckbox was
    // found but filterImage was not, id equals R.id.filterImage, the message names filterImage,
    // and filterStars, filterTitle and startRateCount are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
