/*
 * Binds the guest reviews card layout, rooted at a CardView, to five typed child fields: an image,
 * a rating bar, a RecyclerView and two text views. inflate creates the view tree and passes it to
 * bind. bind looks each child up by id, stops at the first one that is absent and reports its name
 * in a NullPointerException. On success the private constructor stores the root and the children
 * in final fields.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

public final class LayoutGuestReviewsBinding implements ViewBinding {
  @NonNull
  public final CardView root;

  @NonNull
  public final ImageView imgAllReviews;

  @NonNull
  public final AppCompatRatingBar rbRating;

  @NonNull
  public final RecyclerView rvReviews;

  @NonNull
  public final TextView tvRatingCount;

  @NonNull
  public final TextView tvRatingValue;

  /**
   * Private; bind is its only caller and supplies views it has already checked for null.
   */
  private LayoutGuestReviewsBinding(@NonNull CardView root, @NonNull ImageView imgAllReviews,
      @NonNull AppCompatRatingBar rbRating, @NonNull RecyclerView rvReviews,
      @NonNull TextView tvRatingCount, @NonNull TextView tvRatingValue) {
    this.root = root;
    this.imgAllReviews = imgAllReviews;
    this.rbRating = rbRating;
    this.rvReviews = rvReviews;
    this.tvRatingCount = tvRatingCount;
    this.tvRatingValue = tvRatingValue;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static LayoutGuestReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the view gets layout params that suit parent but is not yet one of
    // its children.
    View root = inflater.inflate(R.layout.layout_guest_reviews, parent, false);
    // A null parent with attachToParent true throws here, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuestReviewsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Lookups follow the field order, so when rbRating and tvRatingValue are both absent only
    // rbRating is reported.
    missingId: {
      id = R.id.imgAllReviews;
      ImageView imgAllReviews = ViewBindings.findChildViewById(rootView, id);
      if (imgAllReviews == null) {
        break missingId;
      }

      id = R.id.rbRating;
      AppCompatRatingBar rbRating = ViewBindings.findChildViewById(rootView, id);
      if (rbRating == null) {
        break missingId;
      }

      id = R.id.rvReviews;
      RecyclerView rvReviews = ViewBindings.findChildViewById(rootView, id);
      if (rvReviews == null) {
        break missingId;
      }

      id = R.id.tvRatingCount;
      TextView tvRatingCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingCount == null) {
        break missingId;
      }

      id = R.id.tvRatingValue;
      TextView tvRatingValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingValue == null) {
        break missingId;
      }

      return new LayoutGuestReviewsBinding((CardView) rootView, imgAllReviews, rbRating, rvReviews,
          tvRatingCount, tvRatingValue);
    }
    // The name comes back in "package:id/entry" form, for example ending in "id/rvReviews" when
    // the list is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
