/*
 * Binds the payment layout, a RelativeLayout that holds a loading overlay, a scrolling container
 * with an STCView, and a pay button made of a layout and its text. inflate builds the tree from
 * fragment_stc_pay and passes it to bind, which looks up six children by id and builds the holder
 * only when all of them exist. A missing child throws a NullPointerException naming its id.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.common.payment.view.STCView;
import com.newtravel.R;

public final class FragmentStcPayBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Found under R.id.llInnerLoadingView; several fields here have names unlike their ids, e.g.
   * payButtonLayout is R.id.rvPayBtn and payButtonText is R.id.tvpayBtn.
   */
  @NonNull
  public final LinearLayout innerLoadingView;

  @NonNull
  public final RelativeLayout loadingLayout;

  @NonNull
  public final RelativeLayout payButtonLayout;

  @NonNull
  public final STCView stcView;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final TextView payButtonText;

  /**
   * Reached only from bind, so every argument has already been checked for null.
   */
  private FragmentStcPayBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout innerLoadingView, @NonNull RelativeLayout loadingLayout,
      @NonNull RelativeLayout payButtonLayout, @NonNull STCView stcView,
      @NonNull ScrollView scrollContainer, @NonNull TextView payButtonText) {
    this.rootView = rootView;
    this.innerLoadingView = innerLoadingView;
    this.loadingLayout = loadingLayout;
    this.payButtonLayout = payButtonLayout;
    this.stcView = stcView;
    this.scrollContainer = scrollContainer;
    this.payButtonText = payButtonText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching so parent only supplies layout params, then adds the view itself;
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static FragmentStcPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_stc_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStcPayBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order and stop at the first missing view; e.g. if rlLoading is absent,
    // the later four are never searched and id stays R.id.rlLoading for the message.
    missingId: {
      id = R.id.llInnerLoadingView;
      LinearLayout innerLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (innerLoadingView == null) {
        break missingId;
      }

      id = R.id.rlLoading;
      RelativeLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.rvPayBtn;
      RelativeLayout payButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (payButtonLayout == null) {
        break missingId;
      }

      id = R.id.stcView;
      STCView stcView = ViewBindings.findChildViewById(rootView, id);
      if (stcView == null) {
        break missingId;
      }

      id = R.id.svContainer;
      ScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.tvpayBtn;
      TextView payButtonText = ViewBindings.findChildViewById(rootView, id);
      if (payButtonText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise this cast throws ClassCastException.
      return new FragmentStcPayBinding((RelativeLayout) rootView, innerLoadingView, loadingLayout,
          payButtonLayout, stcView, scrollContainer, payButtonText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
