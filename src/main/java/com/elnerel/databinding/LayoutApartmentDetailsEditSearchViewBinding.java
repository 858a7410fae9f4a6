/*
 * Binds layout_apartment_details_edit_search_view, whose root is a MaterialCardView, to four
 * required children: a RelativeLayout, a MainSearchCalender, an ImageView and a TextView. inflate
 * builds the tree, attaches it to a parent only on request, and passes the root to bind. bind can
 * also be used on a tree that already exists. It looks the children up in field order and throws a
 * NullPointerException naming the first one it cannot find.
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

import com.elnerel.main.view.MainSearchCalender;
import com.google.android.material.card.MaterialCardView;
import com.newtravel.R;

public final class LayoutApartmentDetailsEditSearchViewBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final RelativeLayout llEditSearch;

  @NonNull
  public final MainSearchCalender mainSearchCalender;

  /**
   * Typed as ImageView. The view with id tvEdit must be an ImageView, or the assignment in bind
   * fails with ClassCastException.
   */
  @NonNull
  public final ImageView tvEdit;

  @NonNull
  public final TextView tvReservationDetails;

  private LayoutApartmentDetailsEditSearchViewBinding(@NonNull MaterialCardView rootView,
      @NonNull RelativeLayout llEditSearch, @NonNull MainSearchCalender mainSearchCalender,
      @NonNull ImageView tvEdit, @NonNull TextView tvReservationDetails) {
    this.rootView = rootView;
    this.llEditSearch = llEditSearch;
    this.mainSearchCalender = mainSearchCalender;
    this.tvEdit = tvEdit;
    this.tvReservationDetails = tvReservationDetails;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutApartmentDetailsEditSearchViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, at this point it only supplies layout params. addView does the
    // attaching, so bind receives the layout root.
    View root = inflater.inflate(R.layout.layout_apartment_details_edit_search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutApartmentDetailsEditSearchViewBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.llEditSearch;
      RelativeLayout llEditSearch = ViewBindings.findChildViewById(rootView, id);
      if (llEditSearch == null) {
        break missingId;
      }

      id = R.id.mainSearchCalender;
      // Only a null result breaks out of the block. A view of the wrong type under this id throws
      // ClassCastException at this assignment instead of producing the missing-view message.
      MainSearchCalender mainSearchCalender = ViewBindings.findChildViewById(rootView, id);
      if (mainSearchCalender == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      ImageView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tvReservationDetails;
      TextView tvReservationDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvReservationDetails == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root must also be a MaterialCardView.
      return new LayoutApartmentDetailsEditSearchViewBinding((MaterialCardView) rootView,
          llEditSearch, mainSearchCalender, tvEdit, tvReservationDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
