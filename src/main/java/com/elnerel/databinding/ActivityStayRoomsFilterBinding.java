/*
 * Gives typed access to the views of the stay rooms filter screen: app bar, toolbar, error handler
 * view, a FrameLayout content container and a reset text. The inflate methods inflate the layout
 * without attaching through the inflater, then hand the root to bind. bind looks up each child by
 * ID, stops at the first one missing and throws with its resource name. Only when all five are
 * found does it build the instance, so no field is ever null.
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

public final class ActivityStayRoomsFilterBinding implements ViewBinding {
  /**
   * The root must be a LinearLayout, since bind casts to it unchecked.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ErrorHandlerView errorHandlerView;

  @NonNull
  public final FrameLayout filterContent;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView resetAll;

  private ActivityStayRoomsFilterBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ErrorHandlerView errorHandlerView,
      @NonNull FrameLayout filterContent, @NonNull Toolbar toolbar, @NonNull TextView resetAll) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.errorHandlerView = errorHandlerView;
    this.filterContent = filterContent;
    this.toolbar = toolbar;
    this.resetAll = resetAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStayRoomsFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container and no attachment, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStayRoomsFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so bind always gets the layout's own root. A true
    // attachToParent with a null parent throws from addView.
    View root = inflater.inflate(R.layout.activity_stay_rooms_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStayRoomsFilterBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Five lookups in fixed order. The first null leaves the block with id naming that view, so
    // later views are not checked.
    missingId: {
      id = R.id.appbarLayout;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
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

      // The layout ID tvResetAll feeds the field resetAll. Renaming the ID in the layout requires
      // changing it here too, or bind throws for it.
      id = R.id.tvResetAll;
      TextView resetAll = ViewBindings.findChildViewById(rootView, id);
      if (resetAll == null) {
        break missingId;
      }

      return new ActivityStayRoomsFilterBinding((LinearLayout) rootView, appBar, errorHandlerView,
          filterContent, toolbar, resetAll);
    }
    // id still holds the ID of the failed lookup, which getResourceName turns into a readable name
    // for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
