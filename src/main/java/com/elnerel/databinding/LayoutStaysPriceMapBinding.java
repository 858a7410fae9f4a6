/*
 * Binds the price map layout, a LinearLayout root holding nights and price text views. Unlike
 * every other binding in this package, it has no inflate method, so callers must inflate the
 * layout themselves and pass its root to bind.
 */
package com.elnerel.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

public final class LayoutStaysPriceMapBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The root itself under a second name, identical to rootView.
   */
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView nightsText;

  @NonNull
  public final TextView priceText;

  private LayoutStaysPriceMapBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerLayout, @NonNull TextView nightsText,
      @NonNull TextView priceText) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.nightsText = nightsText;
    this.priceText = priceText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up the two text views in order and returns a binding. If either is absent, it throws a
   * NullPointerException naming that ID.
   */
  @NonNull
  public static LayoutStaysPriceMapBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its ID.
    int id;
    missingId: {
      // The cast comes first, so a non-LinearLayout root throws ClassCastException before any ID
      // is checked, and id is still unassigned.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = R.id.tvNights;
      TextView nightsText = ViewBindings.findChildViewById(rootView, id);
      if (nightsText == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      return new LayoutStaysPriceMapBinding((LinearLayout) rootView, containerLayout, nightsText,
          priceText);
    }
    // Runs only after a break, by which point id has been set, so getResourceName always receives
    // the failing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
