/*
 * Binds a rating row layout whose RelativeLayout root contains a title text, a count text and an
 * AppCompatSeekBar used as the progress bar. inflate builds the row from layout_rating_row and
 * passes it to bind, which can also be called on a view inflated elsewhere.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

public final class LayoutRatingRowBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final AppCompatSeekBar ratingProgressBar;

  public final TextView ratingCountText;

  public final TextView ratingTitleText;

  private LayoutRatingRowBinding(RelativeLayout rootView, AppCompatSeekBar ratingProgressBar,
                                 TextView ratingCountText, TextView ratingTitleText) {
    this.rootView = rootView;
    this.ratingProgressBar = ratingProgressBar;
    this.ratingCountText = ratingCountText;
    this.ratingTitleText = ratingTitleText;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Checks the seek bar, the count and the title in that order. If, say, both text views are
   * missing, the exception names tvRatingCount, because the search stops at the first null.
   */
  public static LayoutRatingRowBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.sbRatingProgress;
      AppCompatSeekBar ratingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingProgressBar == null) {
        break missingId;
      }

      id = R.id.tvRatingCount;
      TextView ratingCountText = ViewBindings.findChildViewById(rootView, id);
      if (ratingCountText == null) {
        break missingId;
      }

      id = R.id.tvRatingTitle;
      TextView ratingTitleText = ViewBindings.findChildViewById(rootView, id);
      if (ratingTitleText == null) {
        break missingId;
      }

      // The root cast happens only after all three children are found, so a wrong root type
      // surfaces as ClassCastException only when the children exist.
      return new LayoutRatingRowBinding((RelativeLayout) rootView, ratingProgressBar,
          ratingCountText, ratingTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static LayoutRatingRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                               boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_rating_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
