/*
 * Binds a history card whose CardView root contains one required LinearLayout. inflate builds it
 * from layout_flight_history_view and passes it to bind, which makes a single child lookup before
 * constructing the binding.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

/**
 * Binds the history card; cardView is the root itself and containerLayout the one looked-up child.
 */
public final class LayoutFlightHistoryViewBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout containerLayout;

  private LayoutFlightHistoryViewBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull LinearLayout llContainer) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.containerLayout = llContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFlightHistoryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by addView below, so a non-null
    // parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_flight_history_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFlightHistoryViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before the lookup, so a root that is not a CardView throws
      // ClassCastException even when llContainer exists.
      CardView cardView = (CardView) rootView;

      id = R.id.llContainer;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      return new LayoutFlightHistoryViewBinding((CardView) rootView, cardView, llContainer);
    }
    // Reachable only when llContainer is missing, so the message always names that one ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
