/*
 * Holds the icon and label of a toolbar item whose root is a LinearLayout. Instances come only
 * from bind on an existing view. bind looks up the icon and then the label, and throws
 * NullPointerException naming the first one missing. The root is cast only after both are found.
 */
package com.elnerel.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

public final class LayoutToolbarItemBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView toolbarItemIcon;

  public final TextView toolbarItemLabel;

  private LayoutToolbarItemBinding(LinearLayout rootView, ImageView toolbarItemIcon,
      TextView toolbarItemLabel) {
    this.rootView = rootView;
    this.toolbarItemIcon = toolbarItemIcon;
    this.toolbarItemLabel = toolbarItemLabel;
  }

  public static LayoutToolbarItemBinding bind(View view) {
    // If toolbar_item_icon is found but toolbar_item_label is not, i has moved to the label id,
    // and the message names toolbar_item_label.
    int i = R.id.toolbar_item_icon;
    ImageView toolbarItemIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.toolbar_item_icon);
    if (toolbarItemIcon != null) {
      i = R.id.toolbar_item_label;
      TextView toolbarItemLabel = (TextView) ViewBindings.findChildViewById(view, R.id.toolbar_item_label);
      if (toolbarItemLabel != null)
        return new LayoutToolbarItemBinding((LinearLayout) view, toolbarItemIcon, toolbarItemLabel);
    }
    String str = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(str));
  }

  /**
   * Returns the same LinearLayout stored as rootView during bind.
   */
  @Override
  public LinearLayout getRoot() {
    return this.rootView;
  }
}
