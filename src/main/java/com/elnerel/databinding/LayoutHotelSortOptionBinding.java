/*
 * Binds a sort-option row: a LinearLayout root with one option text. inflate inflates detached,
 * attaches when asked, and calls bind, which casts the root and then looks the text up; container
 * and rootView hold the same object.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

public final class LayoutHotelSortOptionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView optionSort;

  private LayoutHotelSortOptionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView optionSort) {
    this.rootView = rootView;
    this.container = container;
    this.optionSort = optionSort;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHotelSortOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so root is the layout's own LinearLayout.
    View root = inflater.inflate(R.layout.layout_hotel_sort_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHotelSortOptionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // The cast runs before the lookup, so a root of the wrong type throws ClassCastException
      // ahead of any absent-view error.
      LinearLayout container = (LinearLayout) rootView;

      // tvOptionSort is the single required child; when absent, id carries it to the exception
      // below.
      id = R.id.tvOptionSort;
      TextView optionSort = ViewBindings.findChildViewById(rootView, id);
      if (optionSort == null) {
        break missingId;
      }

      return new LayoutHotelSortOptionBinding((LinearLayout) rootView, container, optionSort);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
