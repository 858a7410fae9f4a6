/*
 * Binds a tag item layout whose LinearLayout root has one TextView child, tvTag; inflate creates
 * the layout and passes its root to bind, and bind can also take a root inflated elsewhere.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

public final class TagItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * The same LinearLayout as root, not a child found by ID.
   */
  @NonNull
  public final LinearLayout rootAlias;

  @NonNull
  public final TextView tvTag;

  private TagItemBinding(@NonNull LinearLayout root, @NonNull LinearLayout rootAlias,
      @NonNull TextView tvTag) {
    this.root = root;
    this.rootAlias = rootAlias;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the tag item root, which bind then casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.tag_item, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagItemBinding bind(@NonNull View rootView) {
    LinearLayout rootAlias = (LinearLayout) rootView;

    int id;
    // A single lookup; if tvTag is absent the message names tvTag.
    missingId: {
      id = R.id.tvTag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      return new TagItemBinding((LinearLayout) rootView, rootAlias, tvTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
