/*
 * Binds the activity_filter_see_more layout, whose root is a RelativeLayout, exposing a
 * FrameLayout, an EditText, a toolbar, a second RelativeLayout with id toolbarContainer and a
 * TextView with id tvApply. The inflate overloads inflate the layout and route the root through
 * bind, which checks the five ids in order and builds the object only when all are present;
 * otherwise it throws a NullPointerException naming the first absent id.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

public final class ActivityFilterSeeMoreBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Found by id among the root's descendants, so it is a different object from rootView even
   * though both are RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout toolbarContainer;

  @NonNull
  public final TextView tvApply;

  private ActivityFilterSeeMoreBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout container, @NonNull EditText edtSearch, @NonNull Toolbar toolbar,
      @NonNull RelativeLayout toolbarContainer, @NonNull TextView tvApply) {
    this.rootView = rootView;
    this.container = container;
    this.edtSearch = edtSearch;
    this.toolbar = toolbar;
    this.toolbarContainer = toolbarContainer;
    this.tvApply = tvApply;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilterSeeMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Both overloads end in bind; the one-argument form passes a null parent and false, so the root
   * is neither given container layout params nor attached.
   */
  @NonNull
  public static ActivityFilterSeeMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_filter_see_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilterSeeMoreBinding bind(@NonNull View rootView) {
    // The first lookup that fails leaves the block with its id, reported below.
    int id;
    // Example: a layout that has container and edtSearch but no toolbar breaks at the third check,
    // so the message names the toolbar id, and toolbarContainer and tvApply are never looked up.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.edtSearch;
      EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      RelativeLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = R.id.tvApply;
      TextView tvApply = ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }

      // The RelativeLayout cast fails with ClassCastException if the root is some other view type,
      // even when every child was found.
      return new ActivityFilterSeeMoreBinding((RelativeLayout) rootView, container, edtSearch,
          toolbar, toolbarContainer, tvApply);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
