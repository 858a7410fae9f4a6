/*
 * Holds typed references to the views of the add-city screen layout: inflate creates the layout
 * and passes its root to bind, which looks up the compose view and then the toolbar and throws if
 * either is absent.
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

/**
 * Fields keep the names AddCityActivity reads (b, d); the layout ids are descriptive.
 */
public final class ActivityAddCityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ComposeView b;

  @NonNull
  public final Toolbar d;

  private ActivityAddCityBinding(@NonNull LinearLayout rootView, @NonNull ComposeView b,
      @NonNull Toolbar d) {
    this.rootView = rootView;
    this.b = b;
    this.d = d;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_city, parent, false);
    // The layout is inflated unattached and added here instead, so parent must not be null when
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddCityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order and the first one that finds nothing breaks out of this block, leaving
    // id set to that view's id so the exception names it; a missing toolbar, for example, reports
    // the resource name of R.id.toolbar.
    missingId: {
      id = R.id.composeView;
      ComposeView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      return new ActivityAddCityBinding((LinearLayout) rootView, b, d);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
