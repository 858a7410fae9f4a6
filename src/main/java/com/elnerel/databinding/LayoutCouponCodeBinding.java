/*
 * Binds the layout_coupon_code tree: its root LinearLayout, which is also exposed as container,
 * and the coupon code text view. inflate inflates the layout and calls bind. With only one child
 * to look up, bind throws directly instead of using a labeled block.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

public final class LayoutCouponCodeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Same object as rootView, because bind assigns the root to both fields.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView couponCode;

  private LayoutCouponCodeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView couponCode) {
    this.rootView = rootView;
    this.container = container;
    this.couponCode = couponCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCouponCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params. The root is added by hand when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_coupon_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCouponCodeBinding bind(@NonNull View rootView) {
    // The cast runs before the lookup, so a root that is not a LinearLayout fails with
    // ClassCastException before a missing tvCouponCode could be reported.
    LinearLayout container = (LinearLayout) rootView;

    int id = R.id.tvCouponCode;
    TextView couponCode = ViewBindings.findChildViewById(rootView, id);
    if (couponCode == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    return new LayoutCouponCodeBinding((LinearLayout) rootView, container, couponCode);
  }
}
