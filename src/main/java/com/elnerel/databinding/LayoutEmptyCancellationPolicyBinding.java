/*
 * Wraps a LinearLayout root that has no child lookups, so bind only checks for null and casts;
 * policyLayout and rootView are the same object.
 */
package com.elnerel.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutEmptyCancellationPolicyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout policyLayout;

  private LayoutEmptyCancellationPolicyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout policyLayout) {
    this.rootView = rootView;
    this.policyLayout = policyLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyCancellationPolicyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails here with ClassCastException; this binding has no
    // missing-ID error.
    LinearLayout policyLayout = (LinearLayout) rootView;

    return new LayoutEmptyCancellationPolicyBinding((LinearLayout) rootView, policyLayout);
  }
}
