/*
 * Exposes the views of layout_hotel_details_image_slider as typed fields: a RelativeLayout root
 * and six required children. inflate creates the tree and passes it to bind. bind finds the six
 * children in turn and returns a binding only when all are present; otherwise it throws an
 * exception naming the first missing id.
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

public final class LayoutHotelDetailsImageSliderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imgStreetView;

  @NonNull
  public final CustomImageSlider imageSlider;

  @NonNull
  public final LinearLayout dotsLayout;

  @NonNull
  public final ImageView galleryButton;

  @NonNull
  public final RelativeLayout streetViewLayout;

  @NonNull
  public final TextView totalText;

  /**
   * The parameters keep the layout id names while the fields use other names: ivHotelSlider
   * becomes imageSlider, llDots becomes dotsLayout, rlGalleryBtn becomes galleryButton,
   * rlStreetView becomes streetViewLayout and sliderTotalText becomes totalText.
   */
  private LayoutHotelDetailsImageSliderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgStreetView, @NonNull CustomImageSlider ivHotelSlider,
      @NonNull LinearLayout llDots, @NonNull ImageView rlGalleryBtn,
      @NonNull RelativeLayout rlStreetView, @NonNull TextView sliderTotalText) {
    this.rootView = rootView;
    this.imgStreetView = imgStreetView;
    this.imageSlider = ivHotelSlider;
    this.dotsLayout = llDots;
    this.galleryButton = rlGalleryBtn;
    this.streetViewLayout = rlStreetView;
    this.totalText = sliderTotalText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHotelDetailsImageSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root for parent without
    // adding it, so the result is the layout root that bind casts to RelativeLayout.
    View root = inflater.inflate(R.layout.layout_hotel_details_image_slider, parent, false);
    // parent is nullable, but this branch calls addView on it, so attachToParent true needs a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHotelDetailsImageSliderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can name it.
    int id;
    // A null lookup breaks to the throw below, with id naming that view. findChildViewById is
    // generic, so a view found under the right id but of a different class fails at the assignment
    // with ClassCastException instead.
    missingId: {
      id = R.id.imgStreetView;
      ImageView imgStreetView = ViewBindings.findChildViewById(rootView, id);
      if (imgStreetView == null) {
        break missingId;
      }

      id = R.id.ivHotelSlider;
      CustomImageSlider ivHotelSlider = ViewBindings.findChildViewById(rootView, id);
      if (ivHotelSlider == null) {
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

      // The root is cast only after all six lookups succeed. A root that is not a RelativeLayout
      // throws ClassCastException here, not the missing-id exception.
      return new LayoutHotelDetailsImageSliderBinding((RelativeLayout) rootView, imgStreetView,
          ivHotelSlider, llDots, rlGalleryBtn, rlStreetView, sliderTotalText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
