/*
 * Binds the home banner layout, a LinearLayout root with three text views, one of them named as a
 * contact button. inflate builds the view and hands it to bind. bind finds btnContactUs, tvMessage
 * and tvTitle in that order and either returns the binding or throws, naming the first one
 * missing.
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

public final class LayoutHomeBannerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * bind assigns the found view straight into this type, so the view with this id must be a
   * TextView or one of its subclasses.
   */
  @NonNull
  public final TextView btnContactUs;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  private LayoutHomeBannerBinding(@NonNull LinearLayout root, @NonNull TextView btnContactUs,
      @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.root = root;
    this.btnContactUs = btnContactUs;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutHomeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params that suit parent;
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.layout_home_banner, parent, false);
    // parent must be non-null whenever this branch runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeBannerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // A missing tvMessage leaves id at R.id.tvMessage and skips the tvTitle lookup.
    missingId: {
      id = R.id.btnContactUs;
      TextView btnContactUs = ViewBindings.findChildViewById(rootView, id);
      if (btnContactUs == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutHomeBannerBinding((LinearLayout) rootView, btnContactUs, tvMessage, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
