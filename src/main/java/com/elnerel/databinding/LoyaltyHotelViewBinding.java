/*
 * Binds the hotel loyalty view layout, whose views are inflated directly into a caller-supplied
 * parent. Here rootView is that parent, not a root of the layout's own. inflate therefore needs a
 * non-null parent and always attaches to it. bind then finds the icon and text among the parent's
 * descendants and throws on the first one missing.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

public final class LoyaltyHotelViewBinding implements ViewBinding {
  /**
   * This is the parent container passed to inflate, or whatever view the caller passed to bind, so
   * its class is not narrowed.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView loyaltyText;

  private LoyaltyHotelViewBinding(@NonNull View rootView, @NonNull ImageView icon,
      @NonNull TextView loyaltyText) {
    this.rootView = rootView;
    this.icon = icon;
    this.loyaltyText = loyaltyText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoyaltyHotelViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected at runtime as well, because the layout's views need a container to
    // be added to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent, so the lookup below runs on parent,
    // where the new children now live.
    inflater.inflate(R.layout.loyalty_hotel_view, parent);
    return LoyaltyHotelViewBinding.bind(parent);
  }

  @NonNull
  public static LoyaltyHotelViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tvLoyalty;
      TextView loyaltyText = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyText == null) {
        break missingId;
      }

      // No cast here: rootView stays the view passed in, since any container class can host these
      // children.
      return new LoyaltyHotelViewBinding(rootView, icon, loyaltyText);
    }
    // id names the lookup that failed, for example tvLoyalty if only the icon was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
