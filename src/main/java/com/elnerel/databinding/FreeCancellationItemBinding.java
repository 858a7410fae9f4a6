/*
 * Binds the free cancellation item layout, a RelativeLayout with an info icon and a tag made of a
 * LinearLayout and its text. inflate builds the tree and delegates to bind, which finds the three
 * children by id and throws a NullPointerException naming the first missing one.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

public final class FreeCancellationItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView infoIcon;

  /**
   * Same object as rootView; bind takes it by casting the root.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final TextView tagText;

  private FreeCancellationItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView infoIcon, @NonNull RelativeLayout container,
      @NonNull LinearLayout tagLayout, @NonNull TextView tagText) {
    this.rootView = rootView;
    this.infoIcon = infoIcon;
    this.container = container;
    this.tagLayout = tagLayout;
    this.tagText = tagText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached so parent only lends layout params, then attaches by hand; parent must not
   * be null when attachToParent is true.
   */
  @NonNull
  public static FreeCancellationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.free_cancellation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FreeCancellationItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The info icon is found under R.id.ivInfoCancellation, and tagLayout and tagText under
      // R.id.llTag and R.id.tvTag.
      id = R.id.ivInfoCancellation;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      // This cast comes before the tag lookups, so a root that is not a RelativeLayout throws
      // ClassCastException even when the icon was found.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.llTag;
      LinearLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.tvTag;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      return new FreeCancellationItemBinding((RelativeLayout) rootView, infoIcon, container,
          tagLayout, tagText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
