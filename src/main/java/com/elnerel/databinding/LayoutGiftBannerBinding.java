/*
 * Wraps a banner layout holding a main image and a close image, reachable as typed fields. inflate
 * builds the tree from its layout resource, attaches it only on request, and passes the root to
 * bind. bind finds both images by ID and throws if either is absent. The root is also exposed as
 * rootContainer.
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

import com.newtravel.R;

public final class LayoutGiftBannerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCloseImage;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final RelativeLayout rootContainer;

  private LayoutGiftBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCloseImage, @NonNull ImageView ivImage,
      @NonNull RelativeLayout rootContainer) {
    this.rootView = rootView;
    this.ivCloseImage = ivCloseImage;
    this.ivImage = ivImage;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGiftBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root the parent's layout parameters, while false keeps the inflater
    // from attaching it; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_gift_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGiftBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivCloseImage;
      ImageView ivCloseImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseImage == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // rootContainer is the root cast to RelativeLayout, not a looked-up child, so it cannot be
      // missing, but a root of another type throws ClassCastException here.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      return new LayoutGiftBannerBinding((RelativeLayout) rootView, ivCloseImage, ivImage,
          rootContainer);
    }
    // id still holds ivCloseImage's or ivImage's ID, whichever lookup returned null first, and its
    // resource name becomes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
