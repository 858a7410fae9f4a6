/*
 * Wraps a FlexboxLayout that is itself the whole layout, with no child lookups; root and rootAlias
 * both hold that one view.
 */
package com.elnerel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;

public final class ViewTagStayBinding implements ViewBinding {
  @NonNull
  public final FlexboxLayout root;

  @NonNull
  public final FlexboxLayout rootAlias;

  private ViewTagStayBinding(@NonNull FlexboxLayout root, @NonNull FlexboxLayout rootAlias) {
    this.root = root;
    this.rootAlias = rootAlias;
  }

  @Override
  @NonNull
  public FlexboxLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewTagStayBinding bind(@NonNull View rootView) {
    // The NonNull annotation is not enforced at runtime, so null is checked here and reported as
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any other type throws ClassCastException here.
    FlexboxLayout rootAlias = (FlexboxLayout) rootView;

    return new ViewTagStayBinding((FlexboxLayout) rootView, rootAlias);
  }
}
