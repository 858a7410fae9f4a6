/*
 * Wraps an upload prompt made of an image and a text, exposed as typed fields. Only bind creates
 * instances, so the caller passes a root it has already inflated. bind looks up both children by
 * ID and throws naming the first absent one. rootContainer is the same RelativeLayout as rootView.
 */
package com.elnerel.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

public final class LayoutGuaranteePriceUploadImgBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivUploadImg;

  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final TextView tvUploadImg;

  /**
   * The constructor is private, so the non-null fields are backed by bind's checks.
   */
  private LayoutGuaranteePriceUploadImgBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivUploadImg, @NonNull RelativeLayout rootContainer,
      @NonNull TextView tvUploadImg) {
    this.rootView = rootView;
    this.ivUploadImg = ivUploadImg;
    this.rootContainer = rootContainer;
    this.tvUploadImg = tvUploadImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuaranteePriceUploadImgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivUploadImg;
      ImageView ivUploadImg = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadImg == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout between the two lookups. A root of another type throws
      // ClassCastException after ivUploadImg is found but before tvUploadImg is checked.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.tvUploadImg;
      TextView tvUploadImg = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadImg == null) {
        break missingId;
      }

      return new LayoutGuaranteePriceUploadImgBinding((RelativeLayout) rootView, ivUploadImg,
          rootContainer, tvUploadImg);
    }
    // id holds ivUploadImg's or tvUploadImg's ID, whichever lookup broke out of the block, and its
    // resource name becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
