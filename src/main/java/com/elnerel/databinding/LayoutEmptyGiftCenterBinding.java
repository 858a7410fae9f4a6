/*
 * Binds a LinearLayout root and its single button, found under btnViewOffers. bind throws a
 * NullPointerException naming that ID if the button is absent.
 */
package com.elnerel.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

public final class LayoutEmptyGiftCenterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button viewOffersButton;

  private LayoutEmptyGiftCenterBinding(@NonNull LinearLayout rootView,
      @NonNull Button viewOffersButton) {
    this.rootView = rootView;
    this.viewOffersButton = viewOffersButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyGiftCenterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnViewOffers;
      // findChildViewById searches below rootView, not rootView itself, so the root cannot satisfy
      // this lookup.
      Button viewOffersButton = ViewBindings.findChildViewById(rootView, id);
      if (viewOffersButton == null) {
        break missingId;
      }

      // The root cast happens only after the button is found, so a missing button is reported
      // before a wrong root type would be.
      return new LayoutEmptyGiftCenterBinding((LinearLayout) rootView, viewOffersButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
