/*
 * Wraps the stay amenities layout, whose only view is a FlexboxLayout root. inflate builds the
 * layout and calls bind. bind checks for null and casts, storing the same object as both rootView
 * and flexboxRoot.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.newtravel.R;

/** A view binding for {@link R.layout#layout_stay_amenities}. */
public final class LayoutStayAmenitiesBinding implements ViewBinding {
  @NonNull
  public final FlexboxLayout rootView;

  /**
   * Same object as rootView, since bind passes one cast view for both.
   */
  @NonNull
  public final FlexboxLayout flexboxRoot;

  private LayoutStayAmenitiesBinding(@NonNull FlexboxLayout rootView,
      @NonNull FlexboxLayout flexboxRoot) {
    this.rootView = rootView;
    this.flexboxRoot = flexboxRoot;
  }

  @Override
  @NonNull
  public FlexboxLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStayAmenitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true, parent must be non-null because it is used
    // directly below.
    View root = inflater.inflate(R.layout.layout_stay_amenities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStayAmenitiesBinding bind(@NonNull View rootView) {
    // A null view yields a NullPointerException with the message rootView before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a FlexboxLayout.
    FlexboxLayout flexboxRoot = (FlexboxLayout) rootView;

    return new LayoutStayAmenitiesBinding((FlexboxLayout) rootView, flexboxRoot);
  }
}
