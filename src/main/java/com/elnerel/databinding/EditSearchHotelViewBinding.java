/*
 * Binds the edit_search_hotel_view resource, whose root is a MaterialCardView, to an arrow image,
 * a RelativeLayout and a booking-details label. inflate builds the tree and calls bind. bind
 * resolves the three children by id and throws a NullPointerException naming the first one
 * missing. The root is exposed both as rootView and as rootCardView.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.newtravel.R;

public final class EditSearchHotelViewBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final RelativeLayout rllEditSearch;

  /**
   * Refers to the same MaterialCardView as rootView; bind gets it by casting the root.
   */
  @NonNull
  public final MaterialCardView rootCardView;

  @NonNull
  public final TextView tvBookingDetails;

  private EditSearchHotelViewBinding(@NonNull MaterialCardView rootView, @NonNull ImageView ivArrow,
      @NonNull RelativeLayout rllEditSearch, @NonNull MaterialCardView rootCardView,
      @NonNull TextView tvBookingDetails) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.rllEditSearch = rllEditSearch;
    this.rootCardView = rootCardView;
    this.tvBookingDetails = tvBookingDetails;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * If attachToParent is true, parent must be non-null, because the root is added to it after
   * inflation.
   */
  @NonNull
  public static EditSearchHotelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_search_hotel_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditSearchHotelViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break leaves this block for the throw, with id set to the lookup that failed.
    missingId: {
      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.rllEditSearch;
      RelativeLayout rllEditSearch = ViewBindings.findChildViewById(rootView, id);
      if (rllEditSearch == null) {
        break missingId;
      }

      // The root is not among its own descendants, so it is cast directly. A root of another type
      // throws ClassCastException here, before tvbookingDetails is looked up.
      MaterialCardView rootCardView = (MaterialCardView) rootView;

      // The id is spelled tvbookingDetails while the field is tvBookingDetails; only this id has
      // to exist in the layout.
      id = R.id.tvbookingDetails;
      TextView tvBookingDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingDetails == null) {
        break missingId;
      }

      return new EditSearchHotelViewBinding((MaterialCardView) rootView, ivArrow, rllEditSearch,
          rootCardView, tvBookingDetails);
    }
    // id is the last one assigned before the break, which is the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
