/*
 * Gives typed access to the hotel filter layout: a LinearLayout root holding an app bar, a
 * toolbar, title and reset texts, an error view and a content frame. inflate builds the tree and
 * calls bind. bind finds six views by id in a fixed order and builds the binding, or throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.common.views.ErrorHandlerView;
import com.google.android.material.appbar.AppBarLayout;
import com.newtravel.R;

public final class ActivityHotelFilterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ErrorHandlerView errorHandlerView;

  @NonNull
  public final FrameLayout filterContent;

  /**
   * Holds the view with id title. resetAllText below holds the view with id tvResetAll.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView resetAllText;

  /**
   * The parameters follow bind's lookup order after the root. The constructor call at the end of
   * bind must list them in the same order.
   */
  private ActivityHotelFilterBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull ErrorHandlerView errorHandlerView,
      @NonNull FrameLayout filterContent, @NonNull TextView title, @NonNull Toolbar toolbar,
      @NonNull TextView tvResetAll) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.errorHandlerView = errorHandlerView;
    this.filterContent = filterContent;
    this.titleText = title;
    this.toolbar = toolbar;
    this.resetAllText = tvResetAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHotelFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHotelFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets the parent shape the layout params, while the single attach
    // happens through addView below.
    View root = inflater.inflate(R.layout.activity_hotel_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHotelFilterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is assigned before each lookup, so a break carries the missing view's id. If both title
    // and toolbar were missing, the message would name title.
    missingId: {
      id = R.id.appbarLayout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.errorHandlerView;
      ErrorHandlerView errorHandlerView = ViewBindings.findChildViewById(rootView, id);
      if (errorHandlerView == null) {
        break missingId;
      }

      id = R.id.filterContent;
      FrameLayout filterContent = ViewBindings.findChildViewById(rootView, id);
      if (filterContent == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvResetAll;
      TextView tvResetAll = ViewBindings.findChildViewById(rootView, id);
      if (tvResetAll == null) {
        break missingId;
      }

      // The root is cast only here, after all six lookups succeed, so a root that is not a
      // LinearLayout throws ClassCastException only when no view is missing.
      return new ActivityHotelFilterBinding((LinearLayout) rootView, appbarLayout,
          errorHandlerView, filterContent, title, toolbar, tvResetAll);
    }
    // This is reached only through a break. The resource name of id identifies the missing view in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
