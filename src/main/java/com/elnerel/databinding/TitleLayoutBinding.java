/*
 * Binds a title picker layout: a LinearLayout root with a title container, an error TextView and
 * three title option TextViews, tvMr, tvMrs and tvMs. inflate builds the layout and hands its root
 * to bind, which looks up the five children in order and throws for the first one missing.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

public final class TitleLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * A child found by ID, distinct from root, unlike the rootAlias fields of other bindings here.
   */
  @NonNull
  public final LinearLayout llTitleContainer;

  @NonNull
  public final TextView tvErrorTitle;

  @NonNull
  public final TextView tvMr;

  @NonNull
  public final TextView tvMrs;

  @NonNull
  public final TextView tvMs;

  private TitleLayoutBinding(@NonNull LinearLayout root, @NonNull LinearLayout llTitleContainer,
      @NonNull TextView tvErrorTitle, @NonNull TextView tvMr, @NonNull TextView tvMrs,
      @NonNull TextView tvMs) {
    this.root = root;
    this.llTitleContainer = llTitleContainer;
    this.tvErrorTitle = tvErrorTitle;
    this.tvMr = tvMr;
    this.tvMrs = tvMrs;
    this.tvMs = tvMs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated view itself, not parent, reaches bind.
    View root = inflater.inflate(R.layout.title_layout, parent, false);
    // parent must be non-null here, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block to the throw, with id left on the view just
    // searched.
    missingId: {
      id = R.id.llTitleContainer;
      LinearLayout llTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTitleContainer == null) {
        break missingId;
      }

      id = R.id.tvErrorTitle;
      TextView tvErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTitle == null) {
        break missingId;
      }

      id = R.id.tvMr;
      TextView tvMr = ViewBindings.findChildViewById(rootView, id);
      if (tvMr == null) {
        break missingId;
      }

      id = R.id.tvMrs;
      TextView tvMrs = ViewBindings.findChildViewById(rootView, id);
      if (tvMrs == null) {
        break missingId;
      }

      id = R.id.tvMs;
      TextView tvMs = ViewBindings.findChildViewById(rootView, id);
      if (tvMs == null) {
        break missingId;
      }

      // The root cast happens only after all five children were found; a non-LinearLayout root
      // then throws ClassCastException.
      return new TitleLayoutBinding((LinearLayout) rootView, llTitleContainer, tvErrorTitle, tvMr,
          tvMrs, tvMs);
    }
    // If, for example, tvMrs is missing while tvMr was found, id equals R.id.tvMrs and the message
    // ends in id/tvMrs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
