/*
 * Wraps a small ConstraintLayout holding an uploaded image and a delete image as typed fields.
 * inflate creates the tree from its layout resource, attaches it to parent only on request, and
 * passes the root to bind. bind finds both images by ID and throws naming the first absent one.
 * The root is exposed both as rootView and as rootContainer.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

public final class LayoutGuaranteePriceImgBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGuaranteeImg;

  @NonNull
  public final ImageView ivImgDelete;

  @NonNull
  public final ConstraintLayout rootContainer;

  /**
   * The constructor is private, so instances come only from bind, after both image lookups have
   * returned non-null.
   */
  private LayoutGuaranteePriceImgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGuaranteeImg, @NonNull ImageView ivImgDelete,
      @NonNull ConstraintLayout rootContainer) {
    this.rootView = rootView;
    this.ivGuaranteeImg = ivGuaranteeImg;
    this.ivImgDelete = ivImgDelete;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuaranteePriceImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching applies the parent's layout parameters; attaching
    // is left to addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_guarantee_price_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuaranteePriceImgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivGuaranteeImg;
      ImageView ivGuaranteeImg = ViewBindings.findChildViewById(rootView, id);
      if (ivGuaranteeImg == null) {
        break missingId;
      }

      id = R.id.ivImgDelete;
      ImageView ivImgDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivImgDelete == null) {
        break missingId;
      }

      // The root is reused as rootContainer with no lookup, so it cannot be the missing view; a
      // root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      return new LayoutGuaranteePriceImgBinding((ConstraintLayout) rootView, ivGuaranteeImg,
          ivImgDelete, rootContainer);
    }
    // id holds ivGuaranteeImg's or ivImgDelete's ID, whichever was found missing first, and
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
