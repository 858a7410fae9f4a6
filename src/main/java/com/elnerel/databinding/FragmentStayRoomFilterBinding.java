/*
 * Binds the room filter layout. inflate creates the view tree from fragment_stay_room_filter and
 * passes it to bind, which finds the apply button, the filters list and three StayRoomsFilterView
 * sections by id, then builds a holder of final references. Any missing id stops the lookups and
 * throws a NullPointerException with that id's resource name, so the layout ids and these lookups
 * must stay in step.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.stay.details.packagelist.filter.view.StayRoomsFilterView;
import com.newtravel.R;

public final class FragmentStayRoomFilterBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final Button btnApply;

  @NonNull
  public final LinearLayout filtersList;

  /**
   * Same object as rootView, obtained by casting the root in bind.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final StayRoomsFilterView stayFilterRoomAmenities;

  @NonNull
  public final StayRoomsFilterView stayFilterRoomFacing;

  @NonNull
  public final StayRoomsFilterView stayFilterTypeOfBeds;

  /**
   * Called only from bind, once every view has been found.
   */
  private FragmentStayRoomFilterBinding(@NonNull ScrollView rootView, @NonNull Button btnApply,
      @NonNull LinearLayout filtersList, @NonNull ScrollView scrollView,
      @NonNull StayRoomsFilterView stayFilterRoomAmenities,
      @NonNull StayRoomsFilterView stayFilterRoomFacing,
      @NonNull StayRoomsFilterView stayFilterTypeOfBeds) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.filtersList = filtersList;
    this.scrollView = scrollView;
    this.stayFilterRoomAmenities = stayFilterRoomAmenities;
    this.stayFilterRoomFacing = stayFilterRoomFacing;
    this.stayFilterTypeOfBeds = stayFilterTypeOfBeds;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates detached so parent only lends layout params, then attaches manually; a null parent
   * with attachToParent true makes addView throw.
   */
  @NonNull
  public static FragmentStayRoomFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_stay_room_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStayRoomFilterBinding bind(@NonNull View rootView) {
    // Always the id of the latest lookup, which the error message reports after a break.
    int id;
    missingId: {
      id = R.id.btnApply;
      Button btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.filters_list;
      LinearLayout filtersList = ViewBindings.findChildViewById(rootView, id);
      if (filtersList == null) {
        break missingId;
      }

      // Taken from the root instead of a lookup because the child search does not match the root
      // itself; a root that is not a ScrollView throws ClassCastException here.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.stayFilterRoomAmenities;
      StayRoomsFilterView stayFilterRoomAmenities = ViewBindings.findChildViewById(rootView, id);
      if (stayFilterRoomAmenities == null) {
        break missingId;
      }

      id = R.id.stayFilterRoomFacing;
      StayRoomsFilterView stayFilterRoomFacing = ViewBindings.findChildViewById(rootView, id);
      if (stayFilterRoomFacing == null) {
        break missingId;
      }

      id = R.id.stayFilterTypeOfBeds;
      StayRoomsFilterView stayFilterTypeOfBeds = ViewBindings.findChildViewById(rootView, id);
      if (stayFilterTypeOfBeds == null) {
        break missingId;
      }

      return new FragmentStayRoomFilterBinding((ScrollView) rootView, btnApply, filtersList,
          scrollView, stayFilterRoomAmenities, stayFilterRoomFacing, stayFilterTypeOfBeds);
    }
    // Example: if stayFilterRoomFacing is missing, stayFilterTypeOfBeds is never searched and the
    // message names the resource for R.id.stayFilterRoomFacing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
