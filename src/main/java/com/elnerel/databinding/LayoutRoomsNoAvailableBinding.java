/*
 * Binds a no-rooms-available layout: a RelativeLayout root with an image, a sold text, a try text
 * and a TextView held as btnSearch. There is no inflate here, so callers must pass an already
 * inflated view to bind.
 */
package com.elnerel.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

public final class LayoutRoomsNoAvailableBinding implements ViewBinding {
  public final RelativeLayout rootView;

  /**
   * Holds the view found under R.id.btnTry; the constructor parameter is tryButton, so the field
   * name and the id do not match.
   */
  public final TextView btnSearch;

  public final ImageView imageView;

  /**
   * Same object as rootView, assigned by casting the root in bind.
   */
  public final RelativeLayout container;

  public final TextView soldText;

  public final TextView tryText;

  private LayoutRoomsNoAvailableBinding(RelativeLayout rootView, TextView tryButton,
                                        ImageView imageView, RelativeLayout container, TextView soldText, TextView tryText) {
    this.rootView = rootView;
    this.btnSearch = tryButton;
    this.imageView = imageView;
    this.container = container;
    this.soldText = soldText;
    this.tryText = tryText;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static LayoutRoomsNoAvailableBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btnTry;
      TextView tryButton = ViewBindings.findChildViewById(rootView, id);
      if (tryButton == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // This cast comes after the first two lookups, so a wrong root type is detected only if
      // btnTry and img2 are present; otherwise the missing-view exception comes first.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.tvsold2;
      TextView soldText = ViewBindings.findChildViewById(rootView, id);
      if (soldText == null) {
        break missingId;
      }

      id = R.id.tvtry;
      TextView tryText = ViewBindings.findChildViewById(rootView, id);
      if (tryText == null) {
        break missingId;
      }

      return new LayoutRoomsNoAvailableBinding((RelativeLayout) rootView, tryButton, imageView,
          container, soldText, tryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
