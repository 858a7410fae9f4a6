/*
 * Holds typed references to the views of the activity_cancellation_hotel layout. Both inflate
 * overloads inflate that layout and pass the root to bind, and bind can also be called on a root
 * inflated elsewhere. bind looks up the ComposeView first and then the Toolbar, and throws on the
 * first one it cannot find. The root must itself be a LinearLayout.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

public final class ActivityCancellationHotelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ComposeView cancellationView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityCancellationHotelBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView cancellationView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.cancellationView = cancellationView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCancellationHotelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCancellationHotelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root, while a non-null parent still
    // supplies its layout params. Attaching is done separately below, so the root is added only
    // once.
    View root = inflater.inflate(R.layout.activity_cancellation_hotel, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it with
    // no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCancellationHotelBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still set to the id just tried, so
    // the code after the block reports exactly that view.
    missingId: {
      id = R.id.cancellationView;
      ComposeView cancellationView = ViewBindings.findChildViewById(rootView, id);
      if (cancellationView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityCancellationHotelBinding((LinearLayout) rootView, cancellationView,
          toolbar);
    }
    // If the toolbar is missing, for example, id is still R.id.toolbar, and the message ends with
    // that id's full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
