/*
 * Binds a profile item layout: under a RelativeLayout root it has an item image, a text label, an
 * arrow image, an inner RelativeLayout and a separator view. inflate creates the item from its
 * layout resource and hands it to bind. bind checks the five children in a fixed order and either
 * returns the binding or throws, naming the first absent child.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

public final class LayoutProfileItemBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final ImageView arrowImage;

  public final ImageView itemPicImage;

  public final RelativeLayout itemLayout;

  public final TextView itemTextView;

  /**
   * Typed as plain View, so any view class carrying the vSeparator id satisfies bind.
   */
  public final View separatorView;

  private LayoutProfileItemBinding(RelativeLayout rootView, ImageView arrowImage,
                                   ImageView itemPicImage, RelativeLayout itemLayout, TextView itemTextView, View separatorView) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.itemPicImage = itemPicImage;
    this.itemLayout = itemLayout;
    this.itemTextView = itemTextView;
    this.separatorView = separatorView;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static LayoutProfileItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ivArrow;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.ivItemPic;
      ImageView itemPicImage = ViewBindings.findChildViewById(rootView, id);
      if (itemPicImage == null) {
        break missingId;
      }

      id = R.id.rlItem;
      RelativeLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.tvItemText;
      TextView itemTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemTextView == null) {
        break missingId;
      }

      id = R.id.vSeparator;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      return new LayoutProfileItemBinding((RelativeLayout) rootView, arrowImage, itemPicImage,
          itemLayout, itemTextView, separatorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static LayoutProfileItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                 boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params suited to
    // parent without adding the view yet. Attachment is then done by hand, so bind always receives
    // the inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.layout_profile_item, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent here, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }
}
