/*
 * Exposes the views of layout_hotel_details_map as typed fields, built by inflate or by bind on an
 * existing view. bind resolves four children by id, takes the root itself as one more field, and
 * throws an exception naming the id as soon as a child is absent.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

public final class LayoutHotelDetailsMapBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout mapFrame;

  @NonNull
  public final ImageView ivHotelMap;

  /**
   * This is the root view itself, the same object as rootView.
   */
  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final LinearLayout locationNotAvailableLayout;

  @NonNull
  public final TextView tvLocationNotAvailable;

  /**
   * The fields are renamed from the ids: flMapView is stored as mapFrame, and
   * rlLocationNotAvailable, a LinearLayout, is stored as locationNotAvailableLayout.
   */
  private LayoutHotelDetailsMapBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flMapView, @NonNull ImageView ivHotelMap,
      @NonNull RelativeLayout rlContainer, @NonNull LinearLayout rlLocationNotAvailable,
      @NonNull TextView tvLocationNotAvailable) {
    this.rootView = rootView;
    this.mapFrame = flMapView;
    this.ivHotelMap = ivHotelMap;
    this.rlContainer = rlContainer;
    this.locationNotAvailableLayout = rlLocationNotAvailable;
    this.tvLocationNotAvailable = tvLocationNotAvailable;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHotelDetailsMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind needs. Attaching is
    // done afterwards by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_hotel_details_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHotelDetailsMapBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can name it.
    int id;
    missingId: {
      id = R.id.flMapView;
      FrameLayout flMapView = ViewBindings.findChildViewById(rootView, id);
      if (flMapView == null) {
        break missingId;
      }

      id = R.id.ivHotelMap;
      ImageView ivHotelMap = ViewBindings.findChildViewById(rootView, id);
      if (ivHotelMap == null) {
        break missingId;
      }

      // rlContainer needs no lookup because it is the root cast to RelativeLayout, so id is left
      // unchanged. A root of another class throws ClassCastException here, before the remaining
      // two ids are checked.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      id = R.id.rlLocationNotAvailable;
      LinearLayout rlLocationNotAvailable = ViewBindings.findChildViewById(rootView, id);
      if (rlLocationNotAvailable == null) {
        break missingId;
      }

      id = R.id.tvLocationNotAvailable;
      TextView tvLocationNotAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationNotAvailable == null) {
        break missingId;
      }

      return new LayoutHotelDetailsMapBinding((RelativeLayout) rootView, flMapView, ivHotelMap,
          rlContainer, rlLocationNotAvailable, tvLocationNotAvailable);
    }
    // Reached only through a break, when id still holds the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
