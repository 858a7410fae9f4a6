/*
 * Binds the description card layout to typed fields for its icon and its text. inflate builds the
 * card from its layout resource and hands it to bind. bind looks up both children inside the given
 * root, in a fixed order, and either returns the holder or throws on the first view it cannot
 * find.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.newtravel.R;

public final class LayoutUmrahDescriptionBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView description;

  private LayoutUmrahDescriptionBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView icon, @NonNull TextView description) {
    this.rootView = rootView;
    this.icon = icon;
    this.description = description;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUmrahDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; adding happens below, so the returned
    // root is the card and not the parent.
    android.view.View root = inflater.inflate(R.layout.layout_umrah_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUmrahDescriptionBinding bind(@NonNull android.view.View rootView) {
    int id;
    missingId: {
      // Each step assigns id before searching, so a break leaves id naming the failed view: with
      // the icon present but tvumrahDescription absent, id ends as tvumrahDescription.
      id = R.id.ivUmrahIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tvumrahDescription;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The root must be the card view itself; any other root class throws a ClassCastException
      // here, after both lookups succeeded.
      return new LayoutUmrahDescriptionBinding((MaterialCardView) rootView, icon, description);
    }
    // getResourceName turns the integer id into its readable package:type/entry form for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
