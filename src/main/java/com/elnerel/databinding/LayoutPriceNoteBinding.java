/*
 * Holds typed references to a LinearLayout root and the price note TextView inside it, built only
 * through bind from an already inflated view.
 */
package com.elnerel.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

public final class LayoutPriceNoteBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * Refers to the same view as rootView; bind fills both from one cast.
   */
  public final LinearLayout container;

  public final TextView priceNoteText;

  private LayoutPriceNoteBinding(LinearLayout rootView, LinearLayout container,
                                 TextView priceNoteText) {
    this.rootView = rootView;
    this.container = container;
    this.priceNoteText = priceNoteText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutPriceNoteBinding bind(View rootView) {
    int id;
    missingId: {
      // This cast runs before id is assigned, so a root of the wrong type fails with
      // ClassCastException rather than with the missing-view exception at the end.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tvPriceNote;
      TextView priceNoteText = ViewBindings.findChildViewById(rootView, id);
      if (priceNoteText == null) {
        break missingId;
      }

      return new LayoutPriceNoteBinding((LinearLayout) rootView, container, priceNoteText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
