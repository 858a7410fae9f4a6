/*
 * Wraps the inflated stay rooms details card so callers reach its rooms options row and two text
 * views through typed fields instead of repeated id lookups. A caller can call inflate, which
 * builds the view tree and hands it to bind, or can pass an already inflated root to bind
 * directly. Either way, a missing child makes bind throw a NullPointerException that names the
 * first id it could not find.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.common.views.SearchOptionsRow;
import com.newtravel.R;

public final class LayoutStayRoomsDetailsBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final SearchOptionsRow bedRoomsOptions;

  @NonNull
  public final TextView tvOptional;

  @NonNull
  public final TextView tvRoomsTitle;

  private LayoutStayRoomsDetailsBinding(@NonNull CardView rootView,
      @NonNull SearchOptionsRow bedRoomsOptions, @NonNull TextView tvOptional,
      @NonNull TextView tvRoomsTitle) {
    this.rootView = rootView;
    this.bedRoomsOptions = bedRoomsOptions;
    this.tvOptional = tvOptional;
    this.tvRoomsTitle = tvRoomsTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStayRoomsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachment false lets the parent supply layout parameters
    // for the root, and the explicit addView below does the attaching. That is why attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_stay_rooms_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStayRoomsDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding exactly the missing
    // id for the message after the block.
    missingId: {
      id = R.id.bedRoomsOptions;
      SearchOptionsRow bedRoomsOptions = ViewBindings.findChildViewById(rootView, id);
      if (bedRoomsOptions == null) {
        break missingId;
      }

      id = R.id.tvOptional;
      TextView tvOptional = ViewBindings.findChildViewById(rootView, id);
      if (tvOptional == null) {
        break missingId;
      }

      id = R.id.tvRoomsTitle;
      TextView tvRoomsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomsTitle == null) {
        break missingId;
      }

      // The root is cast to CardView, so a root of any other type throws ClassCastException even
      // after every child was found.
      return new LayoutStayRoomsDetailsBinding((CardView) rootView, bedRoomsOptions, tvOptional,
          tvRoomsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
