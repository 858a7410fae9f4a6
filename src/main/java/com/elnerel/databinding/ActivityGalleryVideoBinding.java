/*
 * Binds the gallery video layout, rooted in a LinearLayout, to typed references for a VideoView,
 * an app bar, a full-screen button, a main image and its container, an image list, a toolbar and a
 * caption. The inflate overloads load the layout and hand its root to bind, which checks eight
 * child ids in order and builds a binding only if all of them are present. Field names do not
 * follow the layout ids, so a search in the layout file has to map fullScreenButton back to
 * btFullScreen and videoImageList back to rvImages, for example.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.newtravel.R;

public final class ActivityGalleryVideoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final VideoView videoView;

  @NonNull
  public final AppBarLayout videoAppBar;

  @NonNull
  public final ImageView fullScreenButton;

  @NonNull
  public final RelativeLayout mainImageCard;

  @NonNull
  public final ImageView mainImage;

  @NonNull
  public final RecyclerView videoImageList;

  @NonNull
  public final Toolbar videoToolbar;

  @NonNull
  public final TextView imageCaption;

  /**
   * Parameters arrive in bind's lookup order and carry the layout id names; each one is stored
   * under a renamed field, for example VideoView1 into videoView and appbarLayout into
   * videoAppBar.
   */
  private ActivityGalleryVideoBinding(@NonNull LinearLayout rootView,
      @NonNull VideoView VideoView1, @NonNull AppBarLayout appbarLayout,
      @NonNull ImageView btFullScreen, @NonNull RelativeLayout cvMainImage,
      @NonNull ImageView ivImage, @NonNull RecyclerView rvImages, @NonNull Toolbar toolbar,
      @NonNull TextView tvImageCaption) {
    this.rootView = rootView;
    this.videoView = VideoView1;
    this.videoAppBar = appbarLayout;
    this.fullScreenButton = btFullScreen;
    this.mainImageCard = cvMainImage;
    this.mainImage = ivImage;
    this.videoImageList = rvImages;
    this.videoToolbar = toolbar;
    this.imageCaption = tvImageCaption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGalleryVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGalleryVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters here; attachment happens in the next
    // step, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_gallery_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGalleryVideoBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup, so the exception after the block can name whichever of
    // the eight views was absent; if tvImageCaption is the only one missing, all seven earlier
    // lookups pass and the message names tvImageCaption.
    int id;
    missingId: {
      id = R.id.VideoView;
      VideoView VideoView1 = ViewBindings.findChildViewById(rootView, id);
      if (VideoView1 == null) {
        break missingId;
      }

      id = R.id.appbarLayout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.btFullScreen;
      ImageView btFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (btFullScreen == null) {
        break missingId;
      }

      id = R.id.cvMainImage;
      RelativeLayout cvMainImage = ViewBindings.findChildViewById(rootView, id);
      if (cvMainImage == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.rvImages;
      RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
      if (rvImages == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvImageCaption;
      TextView tvImageCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvImageCaption == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when it is not a LinearLayout.
      return new ActivityGalleryVideoBinding((LinearLayout) rootView, VideoView1, appbarLayout,
          btFullScreen, cvMainImage, ivImage, rvImages, toolbar, tvImageCaption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
