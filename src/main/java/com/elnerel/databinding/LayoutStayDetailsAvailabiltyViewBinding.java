/*
 * Gives typed access to the availability view's select-rooms button under a LinearLayout root,
 * built only from an existing view passed to bind.
 */
package com.elnerel.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

public final class LayoutStayDetailsAvailabiltyViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnSelectRooms;

  private LayoutStayDetailsAvailabiltyViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSelectRooms) {
    this.rootView = rootView;
    this.btnSelectRooms = btnSelectRooms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException naming btnSelectRooms when the button cannot be found below the
   * root, and ClassCastException at the return if the root is not a LinearLayout.
   */
  @NonNull
  public static LayoutStayDetailsAvailabiltyViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnSelectRooms;
      Button btnSelectRooms = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectRooms == null) {
        break missingId;
      }

      return new LayoutStayDetailsAvailabiltyViewBinding((LinearLayout) rootView, btnSelectRooms);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
