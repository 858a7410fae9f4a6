/*
 * Binds the country wishlist layout, whose LinearLayout root holds a ComposeView, an
 * ErrorHandlerView, a MaterialToolbar, a title TextView and a plain View, and exposes them as
 * final fields. inflate builds the view tree and passes its root to bind, which looks up each
 * child by id, stops at the first absent one and throws with that id's resource name, or otherwise
 * returns a fully populated instance.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.common.views.ErrorHandlerView;
import com.google.android.material.appbar.MaterialToolbar;
import com.newtravel.R;

public final class ActivityCountryWishlistBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ErrorHandlerView errorHandlerView;

  /**
   * Refers to the same object as rootView; both are set from the one root passed to bind.
   */
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine;

  private ActivityCountryWishlistBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView composeView, @NonNull ErrorHandlerView errorHandlerView,
      @NonNull LinearLayout containerLayout, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.errorHandlerView = errorHandlerView;
    this.containerLayout = containerLayout;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating without a parent, so the root gets no parent-supplied layout params
   * and is never attached.
   */
  @NonNull
  public static ActivityCountryWishlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCountryWishlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_country_wishlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCountryWishlistBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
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

      // No lookup and no null check here: the root itself plays this role, so id is not updated
      // and a missing view can never be reported for it.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The root is cast twice, once above and once here; a root that is not a LinearLayout fails
      // at the first cast with ClassCastException.
      return new ActivityCountryWishlistBinding((LinearLayout) rootView, composeView,
          errorHandlerView, containerLayout, toolbar, tvTitle, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
