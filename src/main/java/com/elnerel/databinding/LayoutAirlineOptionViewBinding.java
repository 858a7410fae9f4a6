/*
 * Gives typed access to the layout_airline_option_view layout: a RelativeLayout root holding an
 * ImageView and a TextView. inflate builds the tree, attaches it to a parent only on request, and
 * passes the root to bind. bind finds the two children and throws a NullPointerException naming
 * the first one that is absent. The root is also exposed as rlAirLineSelection.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

public final class LayoutAirlineOptionViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSelectIcon;

  /**
   * Refers to the same RelativeLayout as rootView, so anything set through either field acts on
   * one view.
   */
  @NonNull
  public final RelativeLayout rlAirLineSelection;

  @NonNull
  public final TextView tvAirlineName;

  private LayoutAirlineOptionViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSelectIcon, @NonNull RelativeLayout rlAirLineSelection,
      @NonNull TextView tvAirlineName) {
    this.rootView = rootView;
    this.ivSelectIcon = ivSelectIcon;
    this.rlAirLineSelection = rlAirLineSelection;
    this.tvAirlineName = tvAirlineName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAirlineOptionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_airline_option_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAirlineOptionViewBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.ivSelectIcon;
      ImageView ivSelectIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectIcon == null) {
        break missingId;
      }

      // Taken by cast rather than lookup, because this view is the root. The cast sits between the
      // two lookups, so a root that is not a RelativeLayout throws ClassCastException only after
      // ivSelectIcon has been found.
      RelativeLayout rlAirLineSelection = (RelativeLayout) rootView;

      id = R.id.tvAirlineName;
      TextView tvAirlineName = ViewBindings.findChildViewById(rootView, id);
      if (tvAirlineName == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; rootView and rlAirLineSelection are passed the
      // same object.
      return new LayoutAirlineOptionViewBinding((RelativeLayout) rootView, ivSelectIcon,
          rlAirLineSelection, tvAirlineName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
