/*
 * Gives typed access to three TextViews under a LinearLayout root, each field named exactly as its
 * layout id. bind is the only way to build an instance, so the caller supplies an inflated root.
 * The lookups run in the order tvRating, tvRatingValue, tvReviews, and the first missing one ends
 * in a NullPointerException naming it.
 */
package com.elnerel.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

public final class StayRankingViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvRating;

  @NonNull
  public final TextView tvRatingValue;

  @NonNull
  public final TextView tvReviews;

  private StayRankingViewBinding(@NonNull LinearLayout rootView, @NonNull TextView tvRating,
      @NonNull TextView tvRatingValue, @NonNull TextView tvReviews) {
    this.rootView = rootView;
    this.tvRating = tvRating;
    this.tvRatingValue = tvRatingValue;
    this.tvReviews = tvReviews;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StayRankingViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.tvRating;
      TextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      id = R.id.tvRatingValue;
      TextView tvRatingValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingValue == null) {
        break missingId;
      }

      id = R.id.tvReviews;
      TextView tvReviews = ViewBindings.findChildViewById(rootView, id);
      if (tvReviews == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a missing view is reported
      // before a wrong root type would throw ClassCastException.
      return new StayRankingViewBinding((LinearLayout) rootView, tvRating, tvRatingValue,
          tvReviews);
    }
    // For example, with tvRating present and tvRatingValue absent, id holds R.id.tvRatingValue and
    // that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
