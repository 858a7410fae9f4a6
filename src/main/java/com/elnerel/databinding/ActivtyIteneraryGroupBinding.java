/*
 * Binds the activty_itenerary_group layout: a LinearLayout root holding a RecyclerView and a
 * Toolbar. inflate inflates the layout, attaches it only on request, then passes the root to bind.
 * bind checks the list first, then the toolbar, and throws on the first one missing.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

public final class ActivtyIteneraryGroupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView flightResults;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so every instance comes from bind with both views present.
   */
  private ActivtyIteneraryGroupBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView flightResults, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.flightResults = flightResults;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivtyIteneraryGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivtyIteneraryGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching is handled below.
    View root = inflater.inflate(R.layout.activty_itenerary_group, parent, false);
    // attachToParent true requires a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivtyIteneraryGroupBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this block with id set to that view's id.
    missingId: {
      id = R.id.flightResults;
      RecyclerView flightResults = ViewBindings.findChildViewById(rootView, id);
      if (flightResults == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivtyIteneraryGroupBinding((LinearLayout) rootView, flightResults, toolbar);
    }
    // If the toolbar is missing while flightResults exists, id is R.id.toolbar and the message
    // ends with id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
