/*
 * Wraps a hotel-filter layout whose root is a MaterialCardView, holding typed references to its
 * content holders, header title view and see-more text. inflate inflates detached, optionally adds
 * the root to the parent, and hands it to bind. bind looks each required child up by id and
 * throws, naming the first absent id, before any binding exists, so a returned binding has every
 * field set.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.accommodation.results.filter.views.HotelHeaderTitleView;
import com.google.android.material.card.MaterialCardView;
import com.newtravel.R;

public final class LayoutHotelFilterBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView root;

  @NonNull
  public final LinearLayout contentHolder;

  @NonNull
  public final RelativeLayout contentHolderParent;

  @NonNull
  public final MaterialCardView filterCard;

  @NonNull
  public final HotelHeaderTitleView headerTitleView;

  @NonNull
  public final TextView seeMore;

  /**
   * Only bind calls this; root and filterCard receive the same card object, so either field
   * reaches the layout's root.
   */
  private LayoutHotelFilterBinding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayout contentHolder, @NonNull RelativeLayout contentHolderParent,
      @NonNull MaterialCardView card, @NonNull HotelHeaderTitleView headerTitleView,
      @NonNull TextView seeMoreText) {
    this.root = rootView;
    this.contentHolder = contentHolder;
    this.contentHolderParent = contentHolderParent;
    this.filterCard = card;
    this.headerTitleView = headerTitleView;
    this.seeMore = seeMoreText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return root;
  }

  @NonNull
  public static LayoutHotelFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps the returned view the layout root rather
    // than the parent; when attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_hotel_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHotelFilterBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.content_holder;
      LinearLayout contentHolder = ViewBindings.findChildViewById(rootView, id);
      if (contentHolder == null) {
        break missingId;
      }

      id = R.id.content_holder_parent;
      RelativeLayout contentHolderParent = ViewBindings.findChildViewById(rootView, id);
      if (contentHolderParent == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a MaterialCardView; it runs after
      // both content holders are found, so an absent holder is reported first.
      MaterialCardView card = (MaterialCardView) rootView;

      id = R.id.hotelHeaderTitleView;
      HotelHeaderTitleView headerTitleView = ViewBindings.findChildViewById(rootView, id);
      if (headerTitleView == null) {
        break missingId;
      }

      id = R.id.tvSeeMore;
      TextView seeMoreText = ViewBindings.findChildViewById(rootView, id);
      if (seeMoreText == null) {
        break missingId;
      }

      return new LayoutHotelFilterBinding((MaterialCardView) rootView, contentHolder,
          contentHolderParent, card, headerTitleView, seeMoreText);
    }
    // id holds the id set just before the break, so the message names the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
