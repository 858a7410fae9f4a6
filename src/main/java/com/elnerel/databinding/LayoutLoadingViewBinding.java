/*
 * Binds the loading layout's views to typed fields. inflate creates the tree from
 * R.layout.layout_loading_view and hands its root to bind. bind looks up each required child by id
 * and builds the binding, or throws if any child is absent. The root is a RelativeLayout that is
 * also exposed as rootLayout; the children are an animation, a retry button, a container and two
 * message texts.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.newtravel.R;

/**
 * Intended to show loading view.
 */
public final class LayoutLoadingViewBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot. It is the same object as rootLayout, because bind
   * passes the root for both.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout rvAnimation;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView processingMessageText;

  private LayoutLoadingViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull Button retryButton,
      @NonNull RelativeLayout rootLayout, @NonNull LinearLayout rvAnimation,
      @NonNull TextView tvMsg, @NonNull TextView tvProcessingMsg) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.retryButton = retryButton;
    this.rootLayout = rootLayout;
    this.rvAnimation = rvAnimation;
    this.messageText = tvMsg;
    this.processingMessageText = tvProcessingMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout parameters from parent
    // without adding the view. Attaching is left to the next step, so the value handed to bind is
    // the inflated root itself.
    View root = inflater.inflate(R.layout.layout_loading_view, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.retryBtn;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // The root itself is bound as rootLayout rather than looked up, so this cast throws
      // ClassCastException if the layout's root is not a RelativeLayout.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.rvAnimation;
      LinearLayout rvAnimation = ViewBindings.findChildViewById(rootView, id);
      if (rvAnimation == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tvProcessingMsg;
      TextView tvProcessingMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvProcessingMsg == null) {
        break missingId;
      }

      return new LayoutLoadingViewBinding((RelativeLayout) rootView, animationView, retryButton,
          rootLayout, rvAnimation, tvMsg, tvProcessingMsg);
    }
    // This line is reached only through a break, and id still holds the last id tried. For
    // example, a missing tvMsg yields a message ending in a name of the form package:id/tvMsg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
