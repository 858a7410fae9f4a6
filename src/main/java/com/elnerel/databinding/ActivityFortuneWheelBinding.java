/*
 * Binds the activity_fortune_wheel layout. inflate builds the view tree and passes its root to
 * bind, which finds thirteen required children by id and hands them, with the root, to the private
 * constructor. The root must be a ConstraintLayout, and a missing child stops construction with an
 * exception that names that child's id.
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
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.newtravel.R;

public final class ActivityFortuneWheelBinding implements ViewBinding {
  /**
   * Root passed to bind. It is only cast at the end of bind, so a wrong root type is detected
   * after all lookups have passed.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under R.id.animation_view; celebrationView is a second, separate Lottie view with its
   * own id.
   */
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final RelativeLayout appbarLayout;

  @NonNull
  public final Button button;

  @NonNull
  public final LottieAnimationView celebrationView;

  /**
   * Found under R.id.fortuneWheel; its content is supplied through Compose.
   * fortuneWheelPlaceholder is a separate ImageView under its own id.
   */
  @NonNull
  public final ComposeView fortuneWheel;

  @NonNull
  public final ImageView fortuneWheelPlaceholder;

  /**
   * Found under R.id.ivClose.
   */
  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llBottomContent;

  /**
   * Found under R.id.rlFan.
   */
  @NonNull
  public final RelativeLayout fanLayout;

  /**
   * Found under R.id.text1.
   */
  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView nextOpportunityText;

  @NonNull
  public final TextView opportunityOverText;

  /**
   * Private: instances come only from bind, which has already checked every argument for null.
   */
  private ActivityFortuneWheelBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull RelativeLayout appbarLayout,
      @NonNull Button button, @NonNull LottieAnimationView celebrationView,
      @NonNull ComposeView fortuneWheel, @NonNull ImageView fortuneWheelPlaceholder,
      @NonNull ImageView ivClose, @NonNull ImageView ivLogo,
      @NonNull LinearLayout llBottomContent, @NonNull RelativeLayout rlFan, @NonNull TextView text1,
      @NonNull TextView tvNextOpportunity, @NonNull TextView tvOpportunityOver) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.appbarLayout = appbarLayout;
    this.button = button;
    this.celebrationView = celebrationView;
    this.fortuneWheel = fortuneWheel;
    this.fortuneWheelPlaceholder = fortuneWheelPlaceholder;
    this.closeIcon = ivClose;
    this.ivLogo = ivLogo;
    this.llBottomContent = llBottomContent;
    this.fanLayout = rlFan;
    this.primaryText = text1;
    this.nextOpportunityText = tvNextOpportunity;
    this.opportunityOverText = tvOpportunityOver;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFortuneWheelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the attach step calls
   * parent.addView on it.
   */
  @NonNull
  public static ActivityFortuneWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but does not attach, so it returns the layout
    // root that bind expects.
    View root = inflater.inflate(R.layout.activity_fortune_wheel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFortuneWheelBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Any failed lookup breaks out of this block to the throw; only a full pass reaches the return
    // inside it.
    missingId: {
      // id is set before each lookup so that, at a break, it identifies the view that was missing.
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.appbarLayout;
      RelativeLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.celebrationView;
      LottieAnimationView celebrationView = ViewBindings.findChildViewById(rootView, id);
      if (celebrationView == null) {
        break missingId;
      }

      id = R.id.fortuneWheel;
      ComposeView fortuneWheel = ViewBindings.findChildViewById(rootView, id);
      if (fortuneWheel == null) {
        break missingId;
      }

      id = R.id.fortuneWheelPlaceholder;
      ImageView fortuneWheelPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (fortuneWheelPlaceholder == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.llBottomContent;
      LinearLayout llBottomContent = ViewBindings.findChildViewById(rootView, id);
      if (llBottomContent == null) {
        break missingId;
      }

      id = R.id.rlFan;
      RelativeLayout rlFan = ViewBindings.findChildViewById(rootView, id);
      if (rlFan == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.tvNextOpportunity;
      TextView tvNextOpportunity = ViewBindings.findChildViewById(rootView, id);
      if (tvNextOpportunity == null) {
        break missingId;
      }

      id = R.id.tvOpportunityOver;
      TextView tvOpportunityOver = ViewBindings.findChildViewById(rootView, id);
      if (tvOpportunityOver == null) {
        break missingId;
      }

      // The root cast happens only here, after every child was found. A root of another type
      // throws ClassCastException instead of the missing-view error.
      return new ActivityFortuneWheelBinding((ConstraintLayout) rootView, animationView, appbarLayout,
          button, celebrationView, fortuneWheel, fortuneWheelPlaceholder, ivClose, ivLogo,
          llBottomContent, rlFan, text1, tvNextOpportunity, tvOpportunityOver);
    }
    // Resolves the failed id to its resource name for the message; for example, a failed rlFan
    // lookup yields a name ending in id/rlFan.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
