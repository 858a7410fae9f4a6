/*
 * Binds an existing view tree to a coupon description text view, a coupon image and the root
 * LinearLayout, which is exposed both as rootView and as container. Only bind is offered, so
 * callers must inflate the view themselves before binding it. The lookups run in order, and the
 * first missing id is reported in a NullPointerException.
 */
package com.elnerel.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

public final class LayoutCouponDescriptionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image;

  /**
   * Refers to the same root view as rootView.
   */
  @NonNull
  public final LinearLayout container;

  private LayoutCouponDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView description, @NonNull ImageView image, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.description = description;
    this.image = image;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCouponDescriptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.couponDescription;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.ivCouponImage;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // This cast runs only after both lookups succeed, so a missing child is reported before a
      // root of the wrong type would throw ClassCastException.
      LinearLayout container = (LinearLayout) rootView;

      return new LayoutCouponDescriptionBinding((LinearLayout) rootView, description, image,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
