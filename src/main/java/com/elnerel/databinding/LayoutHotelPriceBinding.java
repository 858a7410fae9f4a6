/*
 * Binds a price layout whose root is a LinearLayout holding VAT, old-price and price texts. It
 * offers only bind, so the caller supplies a view already inflated elsewhere; container and
 * rootView refer to the same root object.
 */
package com.elnerel.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

public final class LayoutHotelPriceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView priceVat;

  @NonNull
  public final TextView oldPrice;

  @NonNull
  public final TextView price;

  private LayoutHotelPriceBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView priceVat, @NonNull TextView oldPrice, @NonNull TextView price) {
    this.rootView = rootView;
    this.container = container;
    this.priceVat = priceVat;
    this.oldPrice = oldPrice;
    this.price = price;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHotelPriceBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even when every child exists.
      LinearLayout container = (LinearLayout) rootView;

      // Each text is looked up by id; the first absent one stops the search, with id left holding
      // its value for the message below.
      id = R.id.priceVat;
      TextView priceVat = ViewBindings.findChildViewById(rootView, id);
      if (priceVat == null) {
        break missingId;
      }

      id = R.id.tvOldPrice;
      TextView oldPrice = ViewBindings.findChildViewById(rootView, id);
      if (oldPrice == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      return new LayoutHotelPriceBinding((LinearLayout) rootView, container, priceVat, oldPrice,
          price);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
