/*
 * Gives typed access to the main select-tab layout: a flights entry and a hotels entry, each with
 * a text button, an icon and a container. inflate inflates the layout detached, adds it to the
 * parent only when asked, and hands the root to bind. bind looks up the six children by id in a
 * fixed order. It either returns a binding or throws a NullPointerException naming the first id it
 * could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

public final class LayoutMainSelectTabBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnFlights;

  @NonNull
  public final TextView btnHotels;

  @NonNull
  public final ImageView ivFlight;

  @NonNull
  public final ImageView ivHotel;

  @NonNull
  public final LinearLayout llFlights;

  @NonNull
  public final LinearLayout llHotels;

  private LayoutMainSelectTabBinding(@NonNull LinearLayout rootView, @NonNull TextView btnFlights,
      @NonNull TextView btnHotels, @NonNull ImageView ivFlight, @NonNull ImageView ivHotel,
      @NonNull LinearLayout llFlights, @NonNull LinearLayout llHotels) {
    this.rootView = rootView;
    this.btnFlights = btnFlights;
    this.btnHotels = btnHotels;
    this.ivFlight = ivFlight;
    this.ivHotel = ivHotel;
    this.llFlights = llFlights;
    this.llHotels = llHotels;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainSelectTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not given to the inflater; the root is added by hand below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_main_select_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainSelectTabBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id set for the error below.
    int id;
    // Field names here match the ids one to one. The checks stop at the first gap, so a missing
    // ivHotel is reported before llFlights and llHotels are even looked up.
    missingId: {
      id = R.id.btnFlights;
      TextView btnFlights = ViewBindings.findChildViewById(rootView, id);
      if (btnFlights == null) {
        break missingId;
      }

      id = R.id.btnHotels;
      TextView btnHotels = ViewBindings.findChildViewById(rootView, id);
      if (btnHotels == null) {
        break missingId;
      }

      id = R.id.ivFlight;
      ImageView ivFlight = ViewBindings.findChildViewById(rootView, id);
      if (ivFlight == null) {
        break missingId;
      }

      id = R.id.ivHotel;
      ImageView ivHotel = ViewBindings.findChildViewById(rootView, id);
      if (ivHotel == null) {
        break missingId;
      }

      id = R.id.llFlights;
      LinearLayout llFlights = ViewBindings.findChildViewById(rootView, id);
      if (llFlights == null) {
        break missingId;
      }

      id = R.id.llHotels;
      LinearLayout llHotels = ViewBindings.findChildViewById(rootView, id);
      if (llHotels == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, so the layout's top element must be one. The argument
      // order must match the constructor, where the two TextViews, the two ImageViews and the two
      // LinearLayouts could each be swapped without a compile error.
      return new LayoutMainSelectTabBinding((LinearLayout) rootView, btnFlights, btnHotels, ivFlight,
          ivHotel, llFlights, llHotels);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
