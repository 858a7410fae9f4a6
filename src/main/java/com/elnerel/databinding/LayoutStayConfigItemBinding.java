/*
 * Binds the stay config item layout, a LinearLayout root holding an image and a title text, so
 * callers get typed references instead of repeated lookups. Callers either inflate the layout
 * through inflate, which then calls bind, or pass an existing view straight to bind.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

public final class LayoutStayConfigItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivConfig;

  @NonNull
  public final TextView tvConfigTitle;

  private LayoutStayConfigItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivConfig,
      @NonNull TextView tvConfigTitle) {
    this.rootView = rootView;
    this.ivConfig = ivConfig;
    this.tvConfigTitle = tvConfigTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStayConfigItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false, so the root is not added here; addView
    // below is the only place it joins the parent, which is why parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_stay_config_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStayConfigItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break out of the labeled block leaves
    // id naming the first view not found; the return inside the block is reached only when every
    // lookup succeeds.
    missingId: {
      id = R.id.ivConfig;
      ImageView ivConfig = ViewBindings.findChildViewById(rootView, id);
      if (ivConfig == null) {
        break missingId;
      }

      id = R.id.tvConfigTitle;
      TextView tvConfigTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigTitle == null) {
        break missingId;
      }

      return new LayoutStayConfigItemBinding((LinearLayout) rootView, ivConfig, tvConfigTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
