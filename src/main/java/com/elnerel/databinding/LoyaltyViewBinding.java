/*
 * Binds the loyalty view layout, whose views are placed directly into a parent supplied by the
 * caller. rootView is that parent. inflate rejects a null parent, inflates into it, then calls
 * bind on the same parent. bind finds the icon and the loyalty text among its descendants or
 * throws naming the first missing id.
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

public final class LoyaltyViewBinding implements ViewBinding {
  /**
   * The container given to inflate or bind; the layout supplies no root view of its own to hold
   * here.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView loyaltyText;

  private LoyaltyViewBinding(@NonNull View rootView, @NonNull ImageView icon,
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
  public static LoyaltyViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Enforced at runtime too: without a parent there is nowhere to put the inflated children and
    // nothing to bind against.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching is implied by the two-argument inflate, which is why bind receives parent instead
    // of the inflate result.
    inflater.inflate(R.layout.loyalty_view, parent);
    return LoyaltyViewBinding.bind(parent);
  }

  @NonNull
  public static LoyaltyViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Set before the search so the error path reports ivIcon if it is absent, before tvLoyalty
      // is even tried.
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

      return new LoyaltyViewBinding(rootView, icon, loyaltyText);
    }
    // Resolves the failed id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
