/*
 * Holds typed references to the views of the activity_leap_voucher layout, built either by
 * inflating that layout or by binding an already inflated tree. Both inflate overloads end in
 * bind. bind looks up seven child views by ID and, only if all are found, passes them with the
 * root to the private constructor. A built instance therefore has no null field.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.newtravel.R;

public final class ActivityLeapVoucherBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLeap;

  @NonNull
  public final TextView tvVisitLeap;

  @NonNull
  public final TextView tvVoucherMsg;

  @NonNull
  public final LottieAnimationView voucherAnimationView;

  private ActivityLeapVoucherBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomView, @NonNull Button btnOk, @NonNull ImageView ivClose,
      @NonNull ImageView ivLeap, @NonNull TextView tvVisitLeap, @NonNull TextView tvVoucherMsg,
      @NonNull LottieAnimationView voucherAnimationView) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.btnOk = btnOk;
    this.ivClose = ivClose;
    this.ivLeap = ivLeap;
    this.tvVisitLeap = tvVisitLeap;
    this.tvVoucherMsg = tvVoucherMsg;
    this.voucherAnimationView = voucherAnimationView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLeapVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLeapVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Inflates with attachToRoot false even when the caller asks to attach, so parent still
    // supplies layout params and the attach happens explicitly below. With attachToRoot true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_leap_voucher, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLeapVoucherBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id. Breaking out of this block therefore leaves id at the
    // first view that was not found, and the code after the block reports that ID.
    missingId: {
      id = R.id.bottomView;
      LinearLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.btnOk;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivLeap;
      ImageView ivLeap = ViewBindings.findChildViewById(rootView, id);
      if (ivLeap == null) {
        break missingId;
      }

      id = R.id.tv_visit_leap;
      TextView tvVisitLeap = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitLeap == null) {
        break missingId;
      }

      id = R.id.tv_voucher_msg;
      TextView tvVoucherMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherMsg == null) {
        break missingId;
      }

      id = R.id.voucherAnimationView;
      LottieAnimationView voucherAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (voucherAnimationView == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of any class other than RelativeLayout
      // throws ClassCastException here.
      return new ActivityLeapVoucherBinding((RelativeLayout) rootView, bottomView, btnOk, ivClose,
          ivLeap, tvVisitLeap, tvVoucherMsg, voucherAnimationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
