/*
 * Binds a tag view whose LinearLayout root holds an icon ImageView and a name TextView. Field
 * names differ from the resource IDs: ivTagIcon comes from ivImageTagIcon, tvTagName from
 * tvTagText, and tagContainer is the root itself.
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

public final class TagviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView ivTagIcon;

  /**
   * Holds the same LinearLayout as root, passed in as rootAlias, not a separate child view.
   */
  @NonNull
  public final LinearLayout tagContainer;

  @NonNull
  public final TextView tvTagName;

  private TagviewBinding(@NonNull LinearLayout root, @NonNull ImageView ivImageTagIcon,
      @NonNull LinearLayout rootAlias, @NonNull TextView tvTagText) {
    this.root = root;
    this.ivTagIcon = ivImageTagIcon;
    this.tagContainer = rootAlias;
    this.tvTagName = tvTagText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TagviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivImageTagIcon;
      ImageView ivImageTagIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivImageTagIcon == null) {
        break missingId;
      }

      // The cast sits between the two lookups, so a missing ivImageTagIcon is reported before the
      // root type is checked, while a wrong root type throws ClassCastException before tvTagText
      // is searched.
      LinearLayout rootAlias = (LinearLayout) rootView;

      id = R.id.tvTagText;
      TextView tvTagText = ViewBindings.findChildViewById(rootView, id);
      if (tvTagText == null) {
        break missingId;
      }

      return new TagviewBinding((LinearLayout) rootView, ivImageTagIcon, rootAlias, tvTagText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
