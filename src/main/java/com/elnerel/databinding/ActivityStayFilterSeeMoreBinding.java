/*
 * Gives typed access to the views of R.layout.activity_stay_filter_see_more, whose root is a
 * RelativeLayout. inflate creates the view tree and calls bind. bind resolves the five required
 * children by id, stopping at the first one it cannot find. It then throws with that id's resource
 * name, so a binding is only returned with every field filled.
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

public final class ActivityStayFilterSeeMoreBinding implements ViewBinding {
  /**
   * The view given to bind, cast to RelativeLayout and returned by getRoot.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Also a RelativeLayout like the root, but a separate child found by R.id.toolbarContainer.
   */
  @NonNull
  public final RelativeLayout toolbarContainer;

  @NonNull
  public final TextView tvApply;

  private ActivityStayFilterSeeMoreBinding(@NonNull RelativeLayout rootView,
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
  public static ActivityStayFilterSeeMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStayFilterSeeMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so inflate returns the new root itself. The
    // optional addView below then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_stay_filter_see_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStayFilterSeeMoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any null lookup jumps past the return to the throw, and id still names the view that was not
    // found. For example, a missing edtSearch leaves id at R.id.edtSearch.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.edtSearch;
      // The generic result is cast to EditText on assignment, so a different widget under this id
      // throws ClassCastException.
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

      // The cast succeeds only when the layout's root is a RelativeLayout.
      return new ActivityStayFilterSeeMoreBinding((RelativeLayout) rootView, container, edtSearch,
          toolbar, toolbarContainer, tvApply);
    }
    // getResourceName turns the failed id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
