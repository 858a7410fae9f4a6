/*
 * Binds the payment loading layout, a LinearLayout root holding a linear progress indicator. bind
 * checks the single ID of that indicator and then builds the instance.
 */
package com.elnerel.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.newtravel.R;

public final class LayoutPaymentLoadingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  private LayoutPaymentLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout loadingLayout, @NonNull LinearProgressIndicator progressIndicator) {
    this.rootView = rootView;
    this.loadingLayout = loadingLayout;
    this.progressIndicator = progressIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPaymentLoadingBinding bind(@NonNull View rootView) {
    // The root view also serves as loadingLayout, so rootView and loadingLayout refer to the same
    // object. A root that is not a LinearLayout fails this cast with ClassCastException before any
    // ID lookup.
    LinearLayout loadingLayout = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.progressLoading;
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      return new LayoutPaymentLoadingBinding((LinearLayout) rootView, loadingLayout,
          progressIndicator);
    }
    // Only one ID is checked, so this message can name only R.id.progressLoading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
