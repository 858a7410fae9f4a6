/*
 * Binds the activity_top_destination_details layout: a LinearLayout root holding a ComposeView, an
 * error view and a MaterialToolbar. inflate builds the tree and passes its root to bind. bind
 * checks the children in order and throws a NullPointerException naming the first missing id. The
 * root is exposed twice, as root and rootLayout.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.common.views.ErrorHandlerView;
import com.google.android.material.appbar.MaterialToolbar;
import com.newtravel.R;

public final class ActivityTopDestinationDetailsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ErrorHandlerView errorHandlerView;

  /**
   * Same object as root; bind casts the root view once for each field.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityTopDestinationDetailsBinding(@NonNull LinearLayout root,
      @NonNull ComposeView composeView, @NonNull ErrorHandlerView errorHandlerView,
      @NonNull LinearLayout rootLayout, @NonNull MaterialToolbar toolbar) {
    this.root = root;
    this.composeView = composeView;
    this.errorHandlerView = errorHandlerView;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityTopDestinationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopDestinationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the layout root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_top_destination_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopDestinationDetailsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // Each null lookup breaks out, leaving id on the missing view.
    missingId: {
      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.errorHandlerView;
      ErrorHandlerView errorHandlerView = ViewBindings.findChildViewById(rootView, id);
      if (errorHandlerView == null) {
        break missingId;
      }

      // No lookup for rootLayout: the root itself is used, so it cannot be missing. It can only be
      // of the wrong class, which throws ClassCastException here.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityTopDestinationDetailsBinding((LinearLayout) rootView, composeView,
          errorHandlerView, rootLayout, toolbar);
    }
    // For example, if composeView is present but errorHandlerView is absent, id still holds
    // R.id.errorHandlerView and the message names it; the toolbar is then never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
