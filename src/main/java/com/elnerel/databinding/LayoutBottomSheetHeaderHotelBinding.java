/*
 * Binds a LinearLayout header that contains a close image and a title. Only bind is offered, so
 * the caller supplies an existing tree. bind looks up ivClose then tvTitle and throws naming the
 * first missing id; otherwise it returns a binding in which containerLayout and rootView are the
 * same root view.
 */
package com.elnerel.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

public final class LayoutBottomSheetHeaderHotelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView tvTitle;

  private LayoutBottomSheetHeaderHotelBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull LinearLayout containerLayout,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.containerLayout = containerLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomSheetHeaderHotelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // containerLayout is the root itself, taken by cast rather than by lookup, so it never
      // triggers the missing-view path; at this point id still holds R.id.ivClose.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutBottomSheetHeaderHotelBinding((LinearLayout) rootView, ivClose,
          containerLayout, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
