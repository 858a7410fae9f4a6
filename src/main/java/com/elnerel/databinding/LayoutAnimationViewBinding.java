/*
 * Binds layout_animation_view, a RelativeLayout root holding a LottieAnimationView and an
 * ImageView. inflate creates the tree, attaches it to a parent only on request, and hands the root
 * to bind. bind looks up the two children in order and either returns the binding or throws a
 * NullPointerException naming the missing id. rlAnimationView and rootView end up as one object.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.newtravel.R;

public final class LayoutAnimationViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  /**
   * Filled from R.id.ivAnimationBG, while animationView comes from R.id.animation_view. The ids,
   * not the field names, must match the layout.
   */
  @NonNull
  public final ImageView ivAnimationBg;

  @NonNull
  public final RelativeLayout rlAnimationView;

  private LayoutAnimationViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull ImageView ivAnimationBG,
      @NonNull RelativeLayout rlAnimationView) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.ivAnimationBg = ivAnimationBG;
    this.rlAnimationView = rlAnimationView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAnimationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_animation_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAnimationViewBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      // Looked up first, so if both children are missing, the exception names animation_view.
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.ivAnimationBG;
      ImageView ivAnimationBG = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimationBG == null) {
        break missingId;
      }

      // The root is the view this field stands for. It is cast rather than searched for, because
      // findChildViewById never matches the root itself.
      RelativeLayout rlAnimationView = (RelativeLayout) rootView;

      return new LayoutAnimationViewBinding((RelativeLayout) rootView, animationView, ivAnimationBG,
          rlAnimationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
