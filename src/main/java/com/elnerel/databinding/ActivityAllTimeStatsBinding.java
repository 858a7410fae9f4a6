/*
 * Binds the activity_all_time_stats layout, finding its app bar, ComposeView, ErrorHandlerView and
 * toolbar by id under a LinearLayout root. The inflate methods and bind follow the same path as
 * the other bindings here, with one difference: llContent is not searched for. It is the root
 * itself, so rootView and llContent refer to the same object.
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
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.newtravel.R;

public final class ActivityAllTimeStatsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ErrorHandlerView errorHandlerView;

  /**
   * The same object as rootView. If the layout's root type changes, or llContent stops being the
   * root, the cast in bind breaks.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityAllTimeStatsBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ComposeView composeView,
      @NonNull ErrorHandlerView errorHandlerView, @NonNull LinearLayout llContent,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.composeView = composeView;
    this.errorHandlerView = errorHandlerView;
    this.llContent = llContent;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllTimeStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllTimeStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind receives this layout's root rather than the parent.
    // Attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_all_time_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllTimeStatsBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks to the throw with id holding the id it tried. For example, if
    // composeView is missing, the message names R.id.composeView.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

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

      // No lookup happens here: ViewBindings.findChildViewById searches only below the given view,
      // so the root is cast directly. id keeps R.id.errorHandlerView, which is harmless because
      // the toolbar step sets it again before any later break.
      LinearLayout llContent = (LinearLayout) rootView;

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root and llContent arguments are the same LinearLayout.
      return new ActivityAllTimeStatsBinding((LinearLayout) rootView, appBarLayout, composeView,
          errorHandlerView, llContent, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
