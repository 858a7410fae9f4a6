/*
 * Binds the activity_ffp layout, whose root is a ConstraintLayout, to fields for an AppBarLayout,
 * a FrameLayout container, a toolbar and a TextView. inflate inflates the layout and passes the
 * root to bind; bind checks the four ids in a fixed order and either builds the binding or throws
 * a NullPointerException naming the first id it could not find.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.newtravel.R;

public final class ActivityFfpBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final FrameLayout flContainer;

  /**
   * Typed as the appcompat Toolbar, so the view with id toolbar only needs to be that class or a
   * subclass of it.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Filled from the id tvAddAnotherFNN; the field spells the suffix in lower case.
   */
  @NonNull
  public final TextView tvAddAnotherFnn;

  private ActivityFfpBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appbarLayout,
      @NonNull FrameLayout flContainer, @NonNull Toolbar toolbar, @NonNull TextView tvAddAnotherFnn) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.flContainer = flContainer;
    this.toolbar = toolbar;
    this.tvAddAnotherFnn = tvAddAnotherFnn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFfpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFfpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false; if attachToParent is true, the root is added to parent
    // afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_ffp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFfpBinding bind(@NonNull View rootView) {
    // The first lookup that fails leaves the block with its id, reported below.
    int id;
    missingId: {
      id = R.id.appbarLayout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.flContainer;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Example: with appbarLayout, flContainer and toolbar present but this id absent, the first
      // three lookups pass and the message names tvAddAnotherFNN.
      id = R.id.tvAddAnotherFNN;
      TextView tvAddAnotherFnn = ViewBindings.findChildViewById(rootView, id);
      if (tvAddAnotherFnn == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, which getRoot then returns with that
      // type.
      return new ActivityFfpBinding((ConstraintLayout) rootView, appbarLayout, flContainer, toolbar,
          tvAddAnotherFnn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
