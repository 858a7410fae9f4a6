/*
 * Gives typed access to the ratings title layout: a RelativeLayout root with an arrow image, a
 * rating bar and three text views. inflate produces the view and hands it to bind. bind resolves
 * the five children by id in the order they are declared and passes them to the private
 * constructor. A failed lookup ends the search and raises an exception carrying the name of that
 * id.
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
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

public final class LayoutGuestRatingsTitleBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final AppCompatRatingBar rbRating;

  @NonNull
  public final TextView tvRatingCount;

  @NonNull
  public final TextView tvRatingText;

  @NonNull
  public final TextView tvRatingValue;

  /**
   * Reachable only through bind, so each argument has already passed a null check.
   */
  private LayoutGuestRatingsTitleBinding(@NonNull RelativeLayout root,
      @NonNull ImageView imgArrow, @NonNull AppCompatRatingBar rbRating,
      @NonNull TextView tvRatingCount, @NonNull TextView tvRatingText,
      @NonNull TextView tvRatingValue) {
    this.root = root;
    this.imgArrow = imgArrow;
    this.rbRating = rbRating;
    this.tvRatingCount = tvRatingCount;
    this.tvRatingText = tvRatingText;
    this.tvRatingValue = tvRatingValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutGuestRatingsTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the new view out of parent until the explicit addView, while parent still shapes
    // its layout params.
    View root = inflater.inflate(R.layout.layout_guest_ratings_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuestRatingsTitleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // id always holds the last id tried, so a missing tvRatingText, for example, leaves
    // R.id.tvRatingText in id when the break fires, and tvRatingValue is never looked up.
    missingId: {
      id = R.id.imgArrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.rbRating;
      AppCompatRatingBar rbRating = ViewBindings.findChildViewById(rootView, id);
      if (rbRating == null) {
        break missingId;
      }

      id = R.id.tvRatingCount;
      TextView tvRatingCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingCount == null) {
        break missingId;
      }

      id = R.id.tvRatingText;
      TextView tvRatingText = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingText == null) {
        break missingId;
      }

      id = R.id.tvRatingValue;
      TextView tvRatingValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingValue == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root throws
      // ClassCastException here.
      return new LayoutGuestRatingsTitleBinding((RelativeLayout) rootView, imgArrow, rbRating,
          tvRatingCount, tvRatingText, tvRatingValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
