/*
 * Binds the stay filter card layout, whose root must be a MaterialCardView, to four typed child
 * views. inflate creates the layout against parent without attaching it and adds it only on
 * request. It then passes the new root to bind, which looks up each child ID in order. bind either
 * builds the binding or throws, naming the first missing ID.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.stay.results.filter.view.StayHeaderTitleView;
import com.google.android.material.card.MaterialCardView;
import com.newtravel.R;

public final class LayoutStayFilterBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final RelativeLayout childView;

  @NonNull
  public final LinearLayout contentHolder;

  @NonNull
  public final StayHeaderTitleView stayHeaderTitleView;

  @NonNull
  public final TextView tvSeeMore;

  private LayoutStayFilterBinding(@NonNull MaterialCardView rootView,
      @NonNull RelativeLayout childView, @NonNull LinearLayout contentHolder,
      @NonNull StayHeaderTitleView stayHeaderTitleView, @NonNull TextView tvSeeMore) {
    this.rootView = rootView;
    this.childView = childView;
    this.contentHolder = contentHolder;
    this.stayHeaderTitleView = stayHeaderTitleView;
    this.tvSeeMore = tvSeeMore;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Passing parent with attachToRoot false lets parent supply layout parameters, while
   * attachToParent decides whether the view is actually added. Either way the binding is rooted at
   * the inflated card.
   */
  @NonNull
  public static LayoutStayFilterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_stay_filter, parent, false);
    if (attachToParent) {
      // Adding the view here, instead of inflating with attach set to true, keeps root as the card
      // itself. An attaching inflate would return parent, and bind would then search the wrong
      // root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStayFilterBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Lookups run in declaration order, so when several children are missing, childView is
    // reported first and tvSeeMore last.
    missingId: {
      id = R.id.childView;
      RelativeLayout childView = ViewBindings.findChildViewById(rootView, id);
      if (childView == null) {
        break missingId;
      }

      id = R.id.content_holder;
      LinearLayout contentHolder = ViewBindings.findChildViewById(rootView, id);
      if (contentHolder == null) {
        break missingId;
      }

      id = R.id.stayHeaderTitleView;
      StayHeaderTitleView stayHeaderTitleView = ViewBindings.findChildViewById(rootView, id);
      if (stayHeaderTitleView == null) {
        break missingId;
      }

      id = R.id.tvSeeMore;
      TextView tvSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeMore == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a MaterialCardView. That check
      // happens only after all four children have been found.
      return new LayoutStayFilterBinding((MaterialCardView) rootView, childView, contentHolder,
          stayHeaderTitleView, tvSeeMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
