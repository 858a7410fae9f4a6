/*
 * Binds a search-history layout rooted at a LinearLayout that holds a RecyclerView and a header
 * text. inflate inflates detached, adds the root to the parent only when asked, then binds. bind
 * finds the list first and the header second, throwing on the first absent one.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

public final class LayoutHotelSearchHistoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView history;

  @NonNull
  public final TextView header;

  private LayoutHotelSearchHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView history, @NonNull TextView header) {
    this.rootView = rootView;
    this.history = history;
    this.header = header;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHotelSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a null parent, addView below throws NullPointerException; a
    // null parent is fine otherwise.
    View root = inflater.inflate(R.layout.layout_hotel_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHotelSearchHistoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.rvHistory;
      RecyclerView history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // The LinearLayout cast comes after both lookups succeed, so an absent child is reported
      // before a wrong root type.
      return new LayoutHotelSearchHistoryBinding((LinearLayout) rootView, history, header);
    }
    // id still holds rvHistory or tvHeader, whichever was not found, and becomes its resource name
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
