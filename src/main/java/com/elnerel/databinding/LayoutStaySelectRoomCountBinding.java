/*
 * Binds a room count selector so callers get the select button, the decrement and increment texts,
 * the count row, the title and the current and maximum count texts as typed fields. inflate
 * creates the layout and delegates to bind. bind resolves all seven children in a fixed order and
 * stops at the first missing one by throwing a NullPointerException that names it. Because the
 * binding holds only view references, reading and updating the count is left to whoever uses these
 * fields.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

public final class LayoutStaySelectRoomCountBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button btnSelectRooms;

  @NonNull
  public final TextView decrement;

  @NonNull
  public final TextView increment;

  @NonNull
  public final LinearLayout llCountView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvMaxCount;

  private LayoutStaySelectRoomCountBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnSelectRooms, @NonNull TextView decrement, @NonNull TextView increment,
      @NonNull LinearLayout llCountView, @NonNull TextView title, @NonNull TextView tvCount,
      @NonNull TextView tvMaxCount) {
    this.rootView = rootView;
    this.btnSelectRooms = btnSelectRooms;
    this.decrement = decrement;
    this.increment = increment;
    this.llCountView = llCountView;
    this.title = title;
    this.tvCount = tvCount;
    this.tvMaxCount = tvMaxCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStaySelectRoomCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. With attachToParent true it must be
    // non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.layout_stay_select_room_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStaySelectRoomCountBinding bind(@NonNull View rootView) {
    int id;
    // The seven lookups run in declaration order. The first null breaks out with id still set to
    // it, so the views after it are never searched and only that one id is reported.
    missingId: {
      id = R.id.btnSelectRooms;
      Button btnSelectRooms = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectRooms == null) {
        break missingId;
      }

      id = R.id.decrement;
      TextView decrement = ViewBindings.findChildViewById(rootView, id);
      if (decrement == null) {
        break missingId;
      }

      id = R.id.increment;
      TextView increment = ViewBindings.findChildViewById(rootView, id);
      if (increment == null) {
        break missingId;
      }

      // findChildViewById returns its result already cast to the declared type. An llCountView id
      // that belongs to another kind of view therefore throws ClassCastException here instead of
      // breaking to the missing-id message.
      id = R.id.llCountView;
      LinearLayout llCountView = ViewBindings.findChildViewById(rootView, id);
      if (llCountView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvMaxCount;
      TextView tvMaxCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxCount == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a root of another type fails with ClassCastException
      // after all children were found.
      return new LayoutStaySelectRoomCountBinding((FrameLayout) rootView, btnSelectRooms, decrement,
          increment, llCountView, title, tvCount, tvMaxCount);
    }
    // Converts the failing id to its resource name, so the message identifies which of the seven
    // views is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
