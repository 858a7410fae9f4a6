/*
 * Binds the activity_home layout, whose root is a RelativeLayout, to a HomeNavigationView, a
 * FrameLayout container and a TabLayout. Both inflate overloads inflate the layout and pass its
 * root to bind. bind looks up each view under the root and throws a NullPointerException naming
 * the first missing id, so a returned binding always has every field set.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.common.views.HomeNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.newtravel.R;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final HomeNavigationView bottomNavMenu;

  /**
   * Looked up under id flHomeContainer.
   */
  @NonNull
  public final FrameLayout homeContainer;

  @NonNull
  public final TabLayout tabLayout;

  private ActivityHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull HomeNavigationView bottomNavMenu, @NonNull FrameLayout homeContainer,
      @NonNull TabLayout tabLayout) {
    this.rootLayout = rootView;
    this.bottomNavMenu = bottomNavMenu;
    this.homeContainer = homeContainer;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching by hand below keeps bind working on the
    // layout's own root.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block to the throw, with id still set to the
    // missing view's id.
    missingId: {
      id = R.id.bottomNavMenu;
      HomeNavigationView bottomNavMenu = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavMenu == null) {
        break missingId;
      }

      id = R.id.flHomeContainer;
      FrameLayout flHomeContainer = ViewBindings.findChildViewById(rootView, id);
      if (flHomeContainer == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ActivityHomeBinding((RelativeLayout) rootView, bottomNavMenu, flHomeContainer,
          tabLayout);
    }
    // For example, with tabLayout absent, id is R.id.tabLayout and its full resource name ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
