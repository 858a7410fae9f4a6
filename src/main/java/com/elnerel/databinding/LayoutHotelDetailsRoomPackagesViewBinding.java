/*
 * Exposes the views of layout_hotel_details_room_packages_view as typed fields: one for the
 * LinearLayout root and three for required children. inflate creates the tree and delegates to
 * bind. bind resolves the children by id in a fixed order and throws an exception naming the first
 * missing one.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.accommodation.details.hotelDetails.view.HotelDetailsEditSearch;
import com.elnerel.accommodation.details.hotelDetails.view.RoomsViewHolder;
import com.newtravel.R;

public final class LayoutHotelDetailsRoomPackagesViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Bound from the id HotelDetailsEditSearchView, the same id and view class that
   * LayoutHotelDetailsHeaderBinding uses for its own HotelDetailsEditSearchView field.
   */
  @NonNull
  public final HotelDetailsEditSearch editSearch;

  /**
   * This field is typed as RoomsViewHolder and found under the id hotelRoomsSoldOutView. A view of
   * another class under that id makes bind throw ClassCastException.
   */
  @NonNull
  public final RoomsViewHolder roomsSoldOut;

  @NonNull
  public final RecyclerView roomList;

  private LayoutHotelDetailsRoomPackagesViewBinding(@NonNull LinearLayout rootView,
      @NonNull HotelDetailsEditSearch HotelDetailsEditSearchView,
      @NonNull RoomsViewHolder hotelRoomsSoldOutView, @NonNull RecyclerView rvRoomList) {
    this.rootView = rootView;
    this.editSearch = HotelDetailsEditSearchView;
    this.roomsSoldOut = hotelRoomsSoldOutView;
    this.roomList = rvRoomList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHotelDetailsRoomPackagesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root separate so it can be handed to bind. The manual
    // addView needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_hotel_details_room_packages_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHotelDetailsRoomPackagesViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can name it.
    int id;
    missingId: {
      id = R.id.HotelDetailsEditSearchView;
      HotelDetailsEditSearch HotelDetailsEditSearchView = ViewBindings.findChildViewById(rootView, id);
      if (HotelDetailsEditSearchView == null) {
        break missingId;
      }

      id = R.id.hotelRoomsSoldOutView;
      RoomsViewHolder hotelRoomsSoldOutView = ViewBindings.findChildViewById(rootView, id);
      if (hotelRoomsSoldOutView == null) {
        break missingId;
      }

      id = R.id.rvRoomList;
      RecyclerView rvRoomList = ViewBindings.findChildViewById(rootView, id);
      if (rvRoomList == null) {
        break missingId;
      }

      // The root is cast only here, after all three lookups succeed, so a missing id is reported
      // before a wrong root type.
      return new LayoutHotelDetailsRoomPackagesViewBinding((LinearLayout) rootView,
          HotelDetailsEditSearchView, hotelRoomsSoldOutView, rvRoomList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
