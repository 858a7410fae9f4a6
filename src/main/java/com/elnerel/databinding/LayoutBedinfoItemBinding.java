/*
 * Binds a LinearLayout row that holds an image and two text views whose names refer to bed and
 * room counts. inflate builds the tree from layout_bedinfo_item without attaching it, adds it to
 * parent only when asked, and passes it to bind. bind finds ivImageRoomType, tvBedCount and
 * tvRoomsCount in that order and throws with the name of the first absent id, so a returned
 * binding always has all three views.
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

public final class LayoutBedinfoItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivImageRoomType;

  @NonNull
  public final TextView tvBedCount;

  @NonNull
  public final TextView tvRoomsCount;

  private LayoutBedinfoItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivImageRoomType, @NonNull TextView tvBedCount,
      @NonNull TextView tvRoomsCount) {
    this.rootView = rootView;
    this.ivImageRoomType = ivImageRoomType;
    this.tvBedCount = tvBedCount;
    this.tvRoomsCount = tvRoomsCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBedinfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false defers attachment to the explicit addView below, while parent can still provide layout
    // parameters for the root.
    View root = inflater.inflate(R.layout.layout_bedinfo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBedinfoItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A break leaves id at the lookup that failed. For a tree missing only tvRoomsCount, the first
    // two lookups succeed and the message names tvRoomsCount.
    missingId: {
      id = R.id.ivImageRoomType;
      ImageView ivImageRoomType = ViewBindings.findChildViewById(rootView, id);
      if (ivImageRoomType == null) {
        break missingId;
      }

      id = R.id.tvBedCount;
      TextView tvBedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBedCount == null) {
        break missingId;
      }

      id = R.id.tvRoomsCount;
      TextView tvRoomsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomsCount == null) {
        break missingId;
      }

      return new LayoutBedinfoItemBinding((LinearLayout) rootView, ivImageRoomType, tvBedCount,
          tvRoomsCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
