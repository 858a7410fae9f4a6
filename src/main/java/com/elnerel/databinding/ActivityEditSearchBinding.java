/*
 * Binds the activity_edit_search layout: inflate creates the view tree, and bind pulls out its one
 * required child, a FrameLayout with id framelayout, or throws a NullPointerException naming that
 * id if it is absent. The root must be a LinearLayout.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

public final class ActivityEditSearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Same object as rootView; bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final FrameLayout frameLayout;

  private ActivityEditSearchBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerLayout, @NonNull FrameLayout frameLayout) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.frameLayout = frameLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edit_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditSearchBinding bind(@NonNull View rootView) {
    // The first lookup that fails leaves the block with its id, reported below.
    int id;
    missingId: {
      // findChildViewById searches only below the root, so the root's own view is taken by cast; a
      // root that is not a LinearLayout throws ClassCastException here, before any lookup.
      LinearLayout containerLayout = (LinearLayout) rootView;

      // The id is framelayout in lower case, while the field is frameLayout.
      id = R.id.framelayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      return new ActivityEditSearchBinding((LinearLayout) rootView, containerLayout, frameLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
