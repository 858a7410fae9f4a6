/*
 * Gives typed access to the views of R.layout.activity_stay_filter, whose root is a LinearLayout.
 * The inflate overloads create the view tree and pass it to bind, which can also be called
 * directly on an existing view. bind needs all five children. The first one not found, in the
 * order they are looked up, is reported by resource name in a NullPointerException.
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

public final class ActivityStayFilterBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the incoming view to LinearLayout, so a layout with another
   * root type fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ErrorHandlerView errorHandlerView;

  @NonNull
  public final FrameLayout filterContent;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvResetAll;

  private ActivityStayFilterBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull ErrorHandlerView errorHandlerView,
      @NonNull FrameLayout filterContent, @NonNull Toolbar toolbar, @NonNull TextView tvResetAll) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.errorHandlerView = errorHandlerView;
    this.filterContent = filterContent;
    this.toolbar = toolbar;
    this.tvResetAll = tvResetAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStayFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStayFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is the layout's own root. attachToParent then
    // adds it by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_stay_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStayFilterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order and stop at the first miss. If both toolbar and tvResetAll were
    // absent, only R.id.toolbar would be reported.
    missingId: {
      id = R.id.appbarLayout;
      // findChildViewById returns a generic type, so a view with this id but of a different class
      // fails here with ClassCastException, not with the missing-view message.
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

      // The constructor is reached only after every lookup succeeded, so no field of the binding
      // is ever null.
      return new ActivityStayFilterBinding((LinearLayout) rootView, appbarLayout, errorHandlerView,
          filterContent, toolbar, tvResetAll);
    }
    // The id is turned into its package:type/entry resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
