/*
 * Binds two icon-and-text rows, one for style and one for tag, in a layout rooted in a
 * LinearLayout, and gives callers typed fields. bind looks up six ids in order and throws with the
 * first missing one. It casts the root to LinearLayout only when it builds the result.
 */
package com.elnerel.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

public final class HotelTagsLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView styleIcon;

  @NonNull
  public final ImageView tagIcon;

  @NonNull
  public final LinearLayout styleLayout;

  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final TextView styleText;

  @NonNull
  public final TextView tagText;

  /**
   * Parameters come as two ImageViews, two LinearLayouts and two TextViews, with style before tag
   * in each pair; bind must pass them in this order.
   */
  private HotelTagsLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView styleIcon,
      @NonNull ImageView tagIcon, @NonNull LinearLayout styleLayout,
      @NonNull LinearLayout tagLayout, @NonNull TextView styleText, @NonNull TextView tagText) {
    this.rootView = rootView;
    this.styleIcon = styleIcon;
    this.tagIcon = tagIcon;
    this.styleLayout = styleLayout;
    this.tagLayout = tagLayout;
    this.styleText = styleText;
    this.tagText = tagText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * There is no inflate method, so the tree must already be inflated; a root of the wrong type
   * fails only at the final cast.
   */
  @NonNull
  public static HotelTagsLayoutBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.ivImageStyleIcon;
      ImageView ivImageStyleIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivImageStyleIcon == null) {
        break missingId;
      }

      id = R.id.ivImageTagIcon;
      ImageView ivImageTagIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivImageTagIcon == null) {
        break missingId;
      }

      id = R.id.llStyleView;
      LinearLayout llStyleView = ViewBindings.findChildViewById(rootView, id);
      if (llStyleView == null) {
        break missingId;
      }

      id = R.id.llTagView;
      LinearLayout llTagView = ViewBindings.findChildViewById(rootView, id);
      if (llTagView == null) {
        break missingId;
      }

      id = R.id.tvStyle;
      TextView tvStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvStyle == null) {
        break missingId;
      }

      id = R.id.tvTag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // The cast to LinearLayout is the only check of the root's type.
      return new HotelTagsLayoutBinding((LinearLayout) rootView, ivImageStyleIcon, ivImageTagIcon,
          llStyleView, llTagView, tvStyle, tvTag);
    }
    // Example: if both ivImageTagIcon and tvTag are missing, the break happens at ivImageTagIcon,
    // so only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
