/*
 * Binds layout_apartment_details_image_slider, a RelativeLayout root, to six required children:
 * two ImageViews, a CustomImageSlider, a LinearLayout, a RelativeLayout and a TextView. inflate
 * creates the tree, attaches it to a parent only on request, and hands the root to bind, which can
 * also wrap an existing tree. bind resolves the children in field order. It returns a binding only
 * when all six are present; otherwise it throws a NullPointerException naming the first one
 * absent.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.common.views.CustomImageSlider;
import com.newtravel.R;

public final class LayoutApartmentDetailsImageSliderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imgStreetView;

  @NonNull
  public final CustomImageSlider ivApartmentSlider;

  @NonNull
  public final LinearLayout llDots;

  /**
   * Typed as ImageView. The view with id rlGalleryBtn must be an ImageView, or bind fails with
   * ClassCastException.
   */
  @NonNull
  public final ImageView rlGalleryBtn;

  /**
   * Found by id lookup like the other children, not taken from the root, so it is a separate
   * RelativeLayout below rootView.
   */
  @NonNull
  public final RelativeLayout rlStreetView;

  @NonNull
  public final TextView sliderTotalText;

  private LayoutApartmentDetailsImageSliderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgStreetView, @NonNull CustomImageSlider ivApartmentSlider,
      @NonNull LinearLayout llDots, @NonNull ImageView rlGalleryBtn,
      @NonNull RelativeLayout rlStreetView, @NonNull TextView sliderTotalText) {
    this.rootView = rootView;
    this.imgStreetView = imgStreetView;
    this.ivApartmentSlider = ivApartmentSlider;
    this.llDots = llDots;
    this.rlGalleryBtn = rlGalleryBtn;
    this.rlStreetView = rlStreetView;
    this.sliderTotalText = sliderTotalText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutApartmentDetailsImageSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_apartment_details_image_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutApartmentDetailsImageSliderBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // Six lookups run in order. If only llDots is absent, imgStreetView and ivApartmentSlider are
    // found, id is left at R.id.llDots, and the exception names llDots without checking the last
    // three.
    missingId: {
      id = R.id.imgStreetView;
      ImageView imgStreetView = ViewBindings.findChildViewById(rootView, id);
      if (imgStreetView == null) {
        break missingId;
      }

      id = R.id.ivApartmentSlider;
      CustomImageSlider ivApartmentSlider = ViewBindings.findChildViewById(rootView, id);
      if (ivApartmentSlider == null) {
        break missingId;
      }

      id = R.id.llDots;
      LinearLayout llDots = ViewBindings.findChildViewById(rootView, id);
      if (llDots == null) {
        break missingId;
      }

      id = R.id.rlGalleryBtn;
      ImageView rlGalleryBtn = ViewBindings.findChildViewById(rootView, id);
      if (rlGalleryBtn == null) {
        break missingId;
      }

      id = R.id.rlStreetView;
      RelativeLayout rlStreetView = ViewBindings.findChildViewById(rootView, id);
      if (rlStreetView == null) {
        break missingId;
      }

      id = R.id.sliderTotalText;
      TextView sliderTotalText = ViewBindings.findChildViewById(rootView, id);
      if (sliderTotalText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all six views have been found.
      return new LayoutApartmentDetailsImageSliderBinding((RelativeLayout) rootView, imgStreetView,
          ivApartmentSlider, llDots, rlGalleryBtn, rlStreetView, sliderTotalText);
    }
    // Runs only on the break path, giving the message the missing view's resource name instead of
    // its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
