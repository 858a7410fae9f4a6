/*
 * Binds a RelativeLayout that holds a ShapeableImageView profile photo and a tier color ImageView,
 * and exposes both once bind has found them. Instances come only from bind, and the root itself is
 * stored twice, as rootView and as container.
 */
package com.elnerel.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.newtravel.R;

public final class LayoutProfileImageTierBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final RelativeLayout container;

  public final ShapeableImageView photoImage;

  public final ImageView tierColorImage;

  private LayoutProfileImageTierBinding(RelativeLayout rootView, RelativeLayout container,
                                        ShapeableImageView photoImage, ImageView tierColorImage) {
    this.rootView = rootView;
    this.container = container;
    this.photoImage = photoImage;
    this.tierColorImage = tierColorImage;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up the photo first, then the tier color image. The first one not found stops the search,
   * and its resource name goes into the thrown NullPointerException, in the package:type/entry
   * form; for example, the entry for ivPhoto is named if both are missing.
   */
  public static LayoutProfileImageTierBinding bind(View rootView) {
    int id;
    missingId: {
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.ivPhoto;
      ShapeableImageView photoImage = ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      id = R.id.ivTierColor;
      ImageView tierColorImage = ViewBindings.findChildViewById(rootView, id);
      if (tierColorImage == null) {
        break missingId;
      }

      return new LayoutProfileImageTierBinding((RelativeLayout) rootView, container, photoImage,
          tierColorImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
