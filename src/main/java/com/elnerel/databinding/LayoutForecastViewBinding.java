/*
 * Wraps an inflated forecast layout so callers reach its image and two text views through typed
 * fields instead of repeated lookups. inflate builds the view tree from the layout resource and
 * passes its root to bind. bind resolves each child by ID and throws if one is absent. Callers
 * that already hold an inflated root can call bind directly.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

public final class LayoutForecastViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCraft;

  @NonNull
  public final TextView tvCraftDesc;

  @NonNull
  public final TextView tvCraftTemp;

  private LayoutForecastViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCraft,
      @NonNull TextView tvCraftDesc, @NonNull TextView tvCraftTemp) {
    this.rootView = rootView;
    this.ivCraft = ivCraft;
    this.tvCraftDesc = tvCraftDesc;
    this.tvCraftTemp = tvCraftTemp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutForecastViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater apply the parent's layout parameters, while false stops it
    // from attaching the view; attaching is done below only when asked, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.layout_forecast_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutForecastViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id first, so breaking out of this labeled block leaves id
    // naming the first view not found, checked in the order ivCraft, tvCraftDesc, tvCraftTemp.
    missingId: {
      id = R.id.ivCraft;
      ImageView ivCraft = ViewBindings.findChildViewById(rootView, id);
      if (ivCraft == null) {
        break missingId;
      }

      id = R.id.tvCraftDesc;
      TextView tvCraftDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCraftDesc == null) {
        break missingId;
      }

      id = R.id.tvCraftTemp;
      TextView tvCraftTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvCraftTemp == null) {
        break missingId;
      }

      return new LayoutForecastViewBinding((RelativeLayout) rootView, ivCraft, tvCraftDesc,
          tvCraftTemp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
