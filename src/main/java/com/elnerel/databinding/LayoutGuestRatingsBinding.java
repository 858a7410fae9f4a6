/*
 * Holds typed references to the views of the guest ratings layout, whose root is a
 * NestedScrollView. Callers get an instance either from inflate, which inflates the layout and
 * then passes it to bind, or by calling bind on a view they already have. bind finds twelve child
 * views by id in a fixed order and hands them, with the root, to the private constructor, so each
 * public field is set once from a non-null view. The first id that cannot be found stops the
 * lookups and becomes a NullPointerException that names it.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.stay.view.GuestRatingsOptionsView;
import com.elnerel.stay.view.GuestRatingsTitleView;
import com.elnerel.stay.view.RatingRow;
import com.newtravel.R;

public final class LayoutGuestRatingsBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView root;

  @NonNull
  public final LinearLayout childView;

  @NonNull
  public final GuestRatingsOptionsView groFilter;

  @NonNull
  public final GuestRatingsOptionsView groSort;

  @NonNull
  public final GuestRatingsTitleView guestRatingTitleView;

  @NonNull
  public final LinearLayout llOptions;

  @NonNull
  public final RatingRow rrExcellent;

  @NonNull
  public final RatingRow rrGood;

  @NonNull
  public final RatingRow rrOkay;

  @NonNull
  public final RatingRow rrPoor;

  @NonNull
  public final RatingRow rrTerrible;

  @NonNull
  public final RecyclerView rvReviews;

  @NonNull
  public final View separatorView;

  /**
   * Private so that instances come only from bind, which has already checked each argument for
   * null.
   */
  private LayoutGuestRatingsBinding(@NonNull NestedScrollView root,
      @NonNull LinearLayout childView, @NonNull GuestRatingsOptionsView groFilter,
      @NonNull GuestRatingsOptionsView groSort,
      @NonNull GuestRatingsTitleView guestRatingTitleView, @NonNull LinearLayout llOptions,
      @NonNull RatingRow rrExcellent, @NonNull RatingRow rrGood, @NonNull RatingRow rrOkay,
      @NonNull RatingRow rrPoor, @NonNull RatingRow rrTerrible, @NonNull RecyclerView rvReviews,
      @NonNull View separatorView) {
    this.root = root;
    this.childView = childView;
    this.groFilter = groFilter;
    this.groSort = groSort;
    this.guestRatingTitleView = guestRatingTitleView;
    this.llOptions = llOptions;
    this.rrExcellent = rrExcellent;
    this.rrGood = rrGood;
    this.rrOkay = rrOkay;
    this.rrPoor = rrPoor;
    this.rrTerrible = rrTerrible;
    this.rvReviews = rvReviews;
    this.separatorView = separatorView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  @NonNull
  public static LayoutGuestRatingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that suit the
    // parent while leaving the view detached, so attaching happens only in the next step.
    View root = inflater.inflate(R.layout.layout_guest_ratings, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuestRatingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // The labeled block is the single exit for failure: each null result breaks out with id still
    // holding the id just tried, and only a full pass reaches the return inside. Because the
    // lookups run in this order, if both rrGood and rvReviews are absent the message names rrGood.
    missingId: {
      id = R.id.childView;
      LinearLayout childView = ViewBindings.findChildViewById(rootView, id);
      if (childView == null) {
        break missingId;
      }

      id = R.id.groFilter;
      GuestRatingsOptionsView groFilter = ViewBindings.findChildViewById(rootView, id);
      if (groFilter == null) {
        break missingId;
      }

      id = R.id.groSort;
      GuestRatingsOptionsView groSort = ViewBindings.findChildViewById(rootView, id);
      if (groSort == null) {
        break missingId;
      }

      id = R.id.guestRatingTitleView;
      GuestRatingsTitleView guestRatingTitleView = ViewBindings.findChildViewById(rootView, id);
      if (guestRatingTitleView == null) {
        break missingId;
      }

      id = R.id.llOptions;
      LinearLayout llOptions = ViewBindings.findChildViewById(rootView, id);
      if (llOptions == null) {
        break missingId;
      }

      id = R.id.rrExcellent;
      RatingRow rrExcellent = ViewBindings.findChildViewById(rootView, id);
      if (rrExcellent == null) {
        break missingId;
      }

      id = R.id.rrGood;
      RatingRow rrGood = ViewBindings.findChildViewById(rootView, id);
      if (rrGood == null) {
        break missingId;
      }

      id = R.id.rrOkay;
      RatingRow rrOkay = ViewBindings.findChildViewById(rootView, id);
      if (rrOkay == null) {
        break missingId;
      }

      id = R.id.rrPoor;
      RatingRow rrPoor = ViewBindings.findChildViewById(rootView, id);
      if (rrPoor == null) {
        break missingId;
      }

      id = R.id.rrTerrible;
      RatingRow rrTerrible = ViewBindings.findChildViewById(rootView, id);
      if (rrTerrible == null) {
        break missingId;
      }

      id = R.id.rvReviews;
      RecyclerView rvReviews = ViewBindings.findChildViewById(rootView, id);
      if (rvReviews == null) {
        break missingId;
      }

      id = R.id.separatorView;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a NestedScrollView throws
      // ClassCastException here, after all twelve lookups have succeeded.
      return new LayoutGuestRatingsBinding((NestedScrollView) rootView, childView, groFilter,
          groSort, guestRatingTitleView, llOptions, rrExcellent, rrGood, rrOkay, rrPoor,
          rrTerrible, rvReviews, separatorView);
    }
    // getResourceName returns the "package:type/entry" form, so a missing separatorView gives a
    // message ending in ":id/separatorView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
