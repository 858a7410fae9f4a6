/*
 * Binds the activity_favorite_countries layout, whose root is a LinearLayout holding a
 * ComposeView, an ErrorHandlerView, a MaterialToolbar and a View with id vLine. Either inflate
 * overload inflates the layout and hands the root to bind, which looks up the four required
 * children in order and builds the binding, or throws a NullPointerException naming the first
 * absent id. contentLayout is the root itself, so it and rootView refer to the same LinearLayout.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.common.views.ErrorHandlerView;
import com.google.android.material.appbar.MaterialToolbar;
import com.newtravel.R;

public final class ActivityFavoriteCountriesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ErrorHandlerView errorHandlerView;

  /**
   * Not a child: bind sets it to the cast root, so it is the same object as rootView.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Typed as plain View, so a view of any class with id vLine satisfies bind.
   */
  @NonNull
  public final View vLine;

  private ActivityFavoriteCountriesBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView composeView, @NonNull ErrorHandlerView errorHandlerView,
      @NonNull LinearLayout contentLayout, @NonNull MaterialToolbar toolbar, @NonNull View vLine) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.errorHandlerView = errorHandlerView;
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFavoriteCountriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFavoriteCountriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done by the addView below when asked,
    // and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_favorite_countries, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFavoriteCountriesBinding bind(@NonNull View rootView) {
    // The first lookup that fails leaves the block with its id, reported below.
    int id;
    missingId: {
      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.errorHandlerView;
      ErrorHandlerView errorHandlerView = ViewBindings.findChildViewById(rootView, id);
      if (errorHandlerView == null) {
        break missingId;
      }

      // Taken by cast between the lookups; a non-LinearLayout root throws ClassCastException here,
      // after composeView and errorHandlerView were already found.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new ActivityFavoriteCountriesBinding((LinearLayout) rootView, composeView,
          errorHandlerView, contentLayout, toolbar, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
