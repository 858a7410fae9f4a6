/*
 * Binds the user trips layout, a LinearLayout holding two TabLayouts and a FrameLayout named
 * pager. inflate builds the tree and hands it to bind, which finds each child by id and either
 * returns the holder or throws a NullPointerException naming the first missing id.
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

import com.google.android.material.tabs.TabLayout;
import com.newtravel.R;

public final class FragmentUserTripsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found under R.id.mainTabLayout; subTabs likewise comes from R.id.subTabLayout.
   */
  @NonNull
  public final TabLayout mainTabs;

  /**
   * Declared as a plain FrameLayout, not a paging widget, despite its name and id.
   */
  @NonNull
  public final FrameLayout pager;

  @NonNull
  public final TabLayout subTabs;

  private FragmentUserTripsBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout mainTabLayout, @NonNull FrameLayout pager,
      @NonNull TabLayout subTabLayout) {
    this.rootView = rootView;
    this.mainTabs = mainTabLayout;
    this.pager = pager;
    this.subTabs = subTabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, since the detached view is added to it
   * afterwards.
   */
  @NonNull
  public static FragmentUserTripsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_user_trips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserTripsBinding bind(@NonNull View rootView) {
    int id;
    // Each miss breaks out with id set to the view just searched, which the error message then
    // names.
    missingId: {
      id = R.id.mainTabLayout;
      TabLayout mainTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainTabLayout == null) {
        break missingId;
      }

      id = R.id.pager;
      FrameLayout pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.subTabLayout;
      TabLayout subTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (subTabLayout == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new FragmentUserTripsBinding((LinearLayout) rootView, mainTabLayout, pager,
          subTabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
