/*
 * Binds the activity_gallery layout to typed fields. inflate creates the views and calls bind,
 * which checks five children in order (app bar, ComposeView gallery, toolbar and two text views)
 * and then builds the binding. A missing child ends the lookup at once with a NullPointerException
 * carrying its resource name.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.newtravel.R;

public final class ActivityGalleryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ComposeView galleryView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Found under R.id.tvName.
   */
  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; only bind constructs it, after checking every child for null.
   */
  private ActivityGalleryBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull ComposeView galleryView, @NonNull Toolbar toolbar,
      @NonNull TextView tvName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.galleryView = galleryView;
    this.toolbar = toolbar;
    this.nameText = tvName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root parent-based layout params, while the
    // inflater returns the root itself rather than parent.
    View root = inflater.inflate(R.layout.activity_gallery, parent, false);
    // parent must be non-null here. The view is attached before bind runs, so a failed bind leaves
    // it inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGalleryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Breaks out on the first missing view; the return inside the block is reached only if all
    // five are found.
    missingId: {
      id = R.id.appbarLayout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.galleryView;
      ComposeView galleryView = ViewBindings.findChildViewById(rootView, id);
      if (galleryView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all lookups, and it must be a LinearLayout.
      return new ActivityGalleryBinding((LinearLayout) rootView, appbarLayout, galleryView, toolbar,
          tvName, tvTitle);
    }
    // For example, if tvTitle is the only view missing, id still holds R.id.tvTitle and its name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
