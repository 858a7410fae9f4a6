/*
 * Binds the traveller tab item layout to typed fields so callers reach its button text view and
 * its linear root without repeated lookups. inflate creates the layout from its resource and
 * passes the new root to bind. An existing view can go straight to bind. bind resolves the one
 * required child and builds an immutable holder, or throws naming the absent view.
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

public final class LayoutTravellerTabItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnView;

  /**
   * Same object as rootView; bind passes the root layout in under both names.
   */
  @NonNull
  public final LinearLayout containerLayout;

  private LayoutTravellerTabItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnView, @NonNull LinearLayout containerLayout) {
    this.rootView = rootView;
    this.btnView = btnView;
    this.containerLayout = containerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTravellerTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets a non-null parent supply layout parameters;
    // the view is added separately so bind always receives the layout's own root, never the
    // parent.
    android.view.View root = inflater.inflate(R.layout.layout_traveller_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTravellerTabItemBinding bind(@NonNull android.view.View rootView) {
    int id;
    missingId: {
      id = R.id.btn;
      TextView btnView = ViewBindings.findChildViewById(rootView, id);
      if (btnView == null) {
        break missingId;
      }

      // The root itself serves as the container, so a root that is not a LinearLayout fails here
      // with a ClassCastException.
      LinearLayout containerLayout = (LinearLayout) rootView;

      return new LayoutTravellerTabItemBinding(containerLayout, btnView, containerLayout);
    }
    // id still holds the identifier whose lookup failed, so a missing btn yields a message ending
    // in its full resource name, such as one ending in id/btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
