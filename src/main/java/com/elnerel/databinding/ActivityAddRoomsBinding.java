/*
 * Gives typed access to the four views of the activity_add_rooms layout under its LinearLayout
 * root. Both inflate methods funnel into bind, which checks the children in a fixed order. bind
 * builds the instance only if each child is found, and otherwise throws naming the first missing
 * id.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

public final class ActivityAddRoomsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RecyclerView roomsList;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final TextView tvTitle;

  /**
   * Field names differ from the ids the views are found by: closeButton holds ivClose, roomsList
   * holds rvRoomsList and doneButton holds tvDone.
   */
  private ActivityAddRoomsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull RecyclerView rvRoomsList, @NonNull Button tvDone, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.closeButton = ivClose;
    this.roomsList = rvRoomsList;
    this.doneButton = tvDone;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddRoomsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddRoomsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is this layout's root, not the parent.
    // Attaching happens through addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_rooms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddRoomsBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks out with id set to the id that failed. For example, after
    // ivClose and rvRoomsList are found, a missing tvDone leaves id equal to R.id.tvDone.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rvRoomsList;
      RecyclerView rvRoomsList = ViewBindings.findChildViewById(rootView, id);
      if (rvRoomsList == null) {
        break missingId;
      }

      id = R.id.tvDone;
      Button tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout.
      return new ActivityAddRoomsBinding((LinearLayout) rootView, ivClose, rvRoomsList, tvDone,
          tvTitle);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
