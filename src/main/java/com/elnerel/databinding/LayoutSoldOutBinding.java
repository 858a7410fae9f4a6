/*
 * Wraps the sold-out layout, a LinearLayout root with one change-dates button. There is no
 * inflate, so callers pass an existing view to bind, which throws naming btnChangeDates if that
 * child is missing.
 */
package com.elnerel.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

public final class LayoutSoldOutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button changeDatesButton;

  /**
   * Private, so the only way in is bind, which has already found the button.
   */
  private LayoutSoldOutBinding(@NonNull LinearLayout rootView, @NonNull Button changeDatesButton) {
    this.rootView = rootView;
    this.changeDatesButton = changeDatesButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSoldOutBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first child view that is missing.
    missingId: {
      id = R.id.btnChangeDates;
      Button changeDatesButton = ViewBindings.findChildViewById(rootView, id);
      if (changeDatesButton == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after the button is
      // found.
      return new LayoutSoldOutBinding((LinearLayout) rootView, changeDatesButton);
    }
    // Reached only when btnChangeDates is absent, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
