/*
 * Binds the activity_main layout to typed fields: the LinearLayout root, a SearchHistoryView, a
 * FrameLayout and a MaterialToolbar. inflate creates the tree and passes it to bind. bind looks up
 * three child views by ID, reuses the root as containerLayout, then builds the instance. A missing
 * ID raises NullPointerException naming it.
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

import com.elnerel.search.views.SearchHistoryView;
import com.google.android.material.appbar.MaterialToolbar;
import com.newtravel.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SearchHistoryView hotelSearchHistoryView;

  @NonNull
  public final FrameLayout flSearchContainer;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull SearchHistoryView HotelSearchHistoryView, @NonNull FrameLayout flSearchContainer,
      @NonNull LinearLayout containerLayout, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    // The parameter HotelSearchHistoryView, found under R.id.HotelSearchHistoryView, is stored in
    // the lower-case field hotelSearchHistoryView.
    this.hotelSearchHistoryView = HotelSearchHistoryView;
    this.flSearchContainer = flSearchContainer;
    this.containerLayout = containerLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Parent only contributes layout params here; attaching, which needs a non-null parent, is
    // done by addView below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.HotelSearchHistoryView;
      SearchHistoryView HotelSearchHistoryView = ViewBindings.findChildViewById(rootView, id);
      if (HotelSearchHistoryView == null) {
        break missingId;
      }

      id = R.id.flSearchContainer;
      FrameLayout flSearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (flSearchContainer == null) {
        break missingId;
      }

      // containerLayout is the root itself, so it and rootView are the same object. id is not
      // updated because this step cannot fail the null check.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityMainBinding((LinearLayout) rootView, HotelSearchHistoryView,
          flSearchContainer, containerLayout, toolbar);
    }
    // id still holds the last ID tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
