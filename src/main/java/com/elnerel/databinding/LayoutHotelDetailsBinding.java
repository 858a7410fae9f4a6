/*
 * Binds the hotel details screen body: a NestedScrollView root holding a header, a rooms and
 * packages view, a tabbed details view and a TabLayout. inflate builds the views from the layout
 * resource and passes the root to bind. bind finds each child by id and keeps the scroll view as
 * the root itself. The header, rooms and details views are custom view types, so the lookups
 * return them already typed.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.accommodation.details.hotelDetails.view.HotelDetailsHeader;
import com.elnerel.accommodation.details.hotelDetails.view.HotelDetailsRoomsPackagesView;
import com.elnerel.accommodation.details.hotelDetails.view.HotelDetailsTabView;
import com.google.android.material.tabs.TabLayout;
import com.newtravel.R;

public final class LayoutHotelDetailsBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final HotelDetailsHeader header;

  @NonNull
  public final HotelDetailsRoomsPackagesView roomsView;

  @NonNull
  public final HotelDetailsTabView detailsView;

  /**
   * The same object as rootView, exposed under a second name.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Parameter names follow the layout ids, and hotelDetailsRoomsView and hotelDetailsView are
   * stored as roomsView and detailsView.
   */
  private LayoutHotelDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull HotelDetailsHeader HotelDetailsHeader,
      @NonNull HotelDetailsRoomsPackagesView hotelDetailsRoomsView,
      @NonNull HotelDetailsTabView hotelDetailsView, @NonNull NestedScrollView scrollView,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.header = HotelDetailsHeader;
    this.roomsView = hotelDetailsRoomsView;
    this.detailsView = hotelDetailsView;
    this.scrollView = scrollView;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHotelDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching only gives the root layout params that fit
    // parent. The addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_hotel_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHotelDetailsBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a miss reports which one is absent.
    int id;
    missingId: {
      // The id is spelled with a capital H, HotelDetailsHeader, and the local variable copies it.
      // The field it fills is header.
      id = R.id.HotelDetailsHeader;
      HotelDetailsHeader HotelDetailsHeader = ViewBindings.findChildViewById(rootView, id);
      if (HotelDetailsHeader == null) {
        break missingId;
      }

      id = R.id.hotelDetailsRoomsView;
      HotelDetailsRoomsPackagesView hotelDetailsRoomsView = ViewBindings.findChildViewById(rootView, id);
      if (hotelDetailsRoomsView == null) {
        break missingId;
      }

      id = R.id.hotelDetailsView;
      HotelDetailsTabView hotelDetailsView = ViewBindings.findChildViewById(rootView, id);
      if (hotelDetailsView == null) {
        break missingId;
      }

      // The scroll view is the root itself. It is taken by a cast, not by a lookup, since
      // findChildViewById searches only below the root. A non-NestedScrollView root throws
      // ClassCastException here.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      // Checked last, so when tabLayout and an earlier id are both missing, the earlier id is the
      // one reported.
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      return new LayoutHotelDetailsBinding((NestedScrollView) rootView, HotelDetailsHeader,
          hotelDetailsRoomsView, hotelDetailsView, scrollView, tabLayout);
    }
    // id is still on the first lookup that returned null. For example, if only tabLayout is
    // absent, the message ends in package:id/tabLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
