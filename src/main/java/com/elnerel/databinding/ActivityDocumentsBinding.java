/*
 * Binds the documents screen layout, holding its RelativeLayout root, an AppBarLayout, a save
 * Button, a Toolbar, a plain View and a nested DocumentsLayoutBinding for an included section.
 * bind checks the children in order; for the included section it first finds the container view
 * and then hands it to DocumentsLayoutBinding.bind, so that nested binding is built before the
 * later lookups run. A missing view ends in an exception naming the id that failed.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.newtravel.R;

public final class ActivityDocumentsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button btnSave;

  /**
   * Holds a binding rather than a view, built from the child found under the id cvContainer.
   */
  @NonNull
  public final DocumentsLayoutBinding documentsLayout;

  @NonNull
  public final Toolbar toolbarView;

  @NonNull
  public final View vLine;

  private ActivityDocumentsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button btnSave,
      @NonNull DocumentsLayoutBinding documentsLayout, @NonNull Toolbar toolbarView,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnSave = btnSave;
    this.documentsLayout = documentsLayout;
    this.toolbarView = toolbarView;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDocumentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_documents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDocumentsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.appbarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // The included section is looked up under cvContainer, not under a documentsLayout id.
      id = R.id.cvContainer;
      View documentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (documentsLayout == null) {
        break missingId;
      }
      // Any failure inside DocumentsLayoutBinding.bind propagates from here before toolbarView and
      // vLine are checked.
      DocumentsLayoutBinding binding_documentsLayout = DocumentsLayoutBinding.bind(documentsLayout);

      id = R.id.toolbarView;
      Toolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new ActivityDocumentsBinding((RelativeLayout) rootView, appBarLayout, btnSave,
          binding_documentsLayout, toolbarView, vLine);
    }
    // For example, with only toolbarView absent, the three earlier lookups and the nested bind
    // succeed, and the message names toolbarView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
