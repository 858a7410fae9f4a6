/*
 * Wraps the inflated activity_stays_destinations layout, whose root must itself be a
 * RelativeLayout. That root is exposed twice, as root for getRoot and as rootContainer. No child
 * views are looked up, so binding works for any RelativeLayout view.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.newtravel.R;

public final class ActivityStaysDestinationsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  /**
   * Same object as root, because bind passes the one cast view into both fields.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  private ActivityStaysDestinationsBinding(@NonNull RelativeLayout root,
      @NonNull RelativeLayout rootContainer) {
    this.root = root;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityStaysDestinationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStaysDestinationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the layout root itself rather than the parent.
    // When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_stays_destinations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStaysDestinationsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RelativeLayout rootContainer = (RelativeLayout) rootView;

    return new ActivityStaysDestinationsBinding((RelativeLayout) rootView, rootContainer);
  }
}
