/*
 * Holds typed references to a sort option row: the LinearLayout root, kept twice, and its text.
 * inflate builds the layout and calls bind. bind casts the root first, then looks up tvOptionSort
 * and throws naming it if it is missing.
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

/** A view binding for {@link R.layout#layout_sort_option}. */
public final class LayoutSortOptionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Same object as rootView; bind passes the one cast view for both.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView optionSortText;

  private LayoutSortOptionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootLayout, @NonNull TextView optionSortText) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.optionSortText = optionSortText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSortOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind can run first, while parent still gives the root its layout
    // params.
    View root = inflater.inflate(R.layout.layout_sort_option, parent, false);
    // parent is used directly here, so it must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSortOptionBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first child view that is missing.
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type fails with ClassCastException
      // even when tvOptionSort is present.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tvOptionSort;
      TextView optionSortText = ViewBindings.findChildViewById(rootView, id);
      if (optionSortText == null) {
        break missingId;
      }

      return new LayoutSortOptionBinding((LinearLayout) rootView, rootLayout, optionSortText);
    }
    // Only reached when tvOptionSort is absent, since it is the single id checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
