/*
 * Binds the activity_share_profile layout, exposing a ComposeView, a close image, an image
 * container, name and start-date text, and a nested binding for the profile image tier. Inflating
 * builds the view tree and passes it to bind. bind finds each required child in order, wraps the
 * included container in its own binding class, and throws naming the first missing id. All fields
 * are set once in the private constructor.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

public final class ActivityShareProfileBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ComposeView composeView;

  /**
   * Nested binding rather than a View: callers reach the included layout's inner views through
   * this object.
   */
  @NonNull
  public final LayoutProfileImageTierBinding containerProfileImageTier;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout rvImage;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStartDate;

  private ActivityShareProfileBinding(@NonNull LinearLayout root,
      @NonNull ComposeView composeView,
      @NonNull LayoutProfileImageTierBinding containerProfileImageTier,
      @NonNull ImageView ivClose, @NonNull RelativeLayout rvImage, @NonNull TextView tvName,
      @NonNull TextView tvStartDate) {
    this.root = root;
    this.composeView = composeView;
    this.containerProfileImageTier = containerProfileImageTier;
    this.ivClose = ivClose;
    this.rvImage = rvImage;
    this.tvName = tvName;
    this.tvStartDate = tvStartDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityShareProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; parent only provides layout params. Attaching happens
    // below, and throws if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.activity_share_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareProfileBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // id tracks the last lookup, so after a break the message names exactly the view that was not
    // found.
    missingId: {
      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.containerProfileImageTier;
      // Looked up as a plain View because only its presence is checked here; its typed inner views
      // come from the nested bind call.
      View containerProfileImageTier = ViewBindings.findChildViewById(rootView, id);
      if (containerProfileImageTier == null) {
        break missingId;
      }
      // Runs before ivClose is searched, so anything the nested bind raises surfaces before the
      // remaining lookups in this method.
      LayoutProfileImageTierBinding binding_containerProfileImageTier = LayoutProfileImageTierBinding.bind(containerProfileImageTier);

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rvImage;
      RelativeLayout rvImage = ViewBindings.findChildViewById(rootView, id);
      if (rvImage == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvStartDate;
      TextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      // The LinearLayout cast runs last. A root of another type throws ClassCastException even
      // when every child was found.
      return new ActivityShareProfileBinding((LinearLayout) rootView, composeView,
          binding_containerProfileImageTier, ivClose, rvImage, tvName, tvStartDate);
    }
    // Turns the missing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
