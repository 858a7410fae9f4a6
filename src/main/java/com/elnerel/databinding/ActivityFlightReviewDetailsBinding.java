/*
 * Binds the flight review screen's view tree to named final fields, the same way as the payment
 * screen. Both inflate methods end in bind, and bind looks up each required child in a fixed
 * order, throwing on the first one that is absent. Only a complete set of views reaches the
 * private constructor, so no field of a built instance is null. The Compose views are exposed as
 * plain ComposeView fields for callers to fill.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.common.views.ErrorHandlerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.newtravel.R;

public final class ActivityFlightReviewDetailsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ComposeView activatedTimerView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final Button btnBookNow;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final LinearLayout btnsContainer;

  @NonNull
  public final ErrorHandlerView errorHandlerView;

  @NonNull
  public final FrameLayout flightReviewFramelayout;

  /**
   * Same object as rootView, because bind passes the cast root for both constructor parameters.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ComposeView priceBreakdown;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private so that only bind calls it, after every argument has passed its null check.
   */
  private ActivityFlightReviewDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull ComposeView activatedTimerView, @NonNull AppBarLayout appbarLayout,
      @NonNull Button btnBookNow, @NonNull Button btnContinue,
      @NonNull LinearLayout btnsContainer, @NonNull ErrorHandlerView errorHandlerView,
      @NonNull FrameLayout flightReviewFramelayout, @NonNull RelativeLayout lytRootView,
      @NonNull ComposeView priceBreakdown, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.activatedTimerView = activatedTimerView;
    this.appbarLayout = appbarLayout;
    this.btnBookNow = btnBookNow;
    this.btnContinue = btnContinue;
    this.btnsContainer = btnsContainer;
    this.errorHandlerView = errorHandlerView;
    this.flightReviewFramelayout = flightReviewFramelayout;
    this.rootLayout = lytRootView;
    this.priceBreakdown = priceBreakdown;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the view detached.
   */
  @NonNull
  public static ActivityFlightReviewDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFlightReviewDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root; with
    // attachToParent true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_flight_review_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFlightReviewDetailsBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it naming the missing view. For
    // example, with activatedTimerView present but appbarLayout absent, the break happens with id
    // equal to R.id.appbarLayout, and the later views are never checked.
    missingId: {
      id = R.id.activatedTimerView;
      ComposeView activatedTimerView = ViewBindings.findChildViewById(rootView, id);
      if (activatedTimerView == null) {
        break missingId;
      }

      id = R.id.appbarLayout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.btnBookNow;
      Button btnBookNow = ViewBindings.findChildViewById(rootView, id);
      if (btnBookNow == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnsContainer;
      LinearLayout btnsContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnsContainer == null) {
        break missingId;
      }

      id = R.id.errorHandlerView;
      ErrorHandlerView errorHandlerView = ViewBindings.findChildViewById(rootView, id);
      if (errorHandlerView == null) {
        break missingId;
      }

      id = R.id.flightReviewFramelayout;
      FrameLayout flightReviewFramelayout = ViewBindings.findChildViewById(rootView, id);
      if (flightReviewFramelayout == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a RelativeLayout fails with
      // ClassCastException instead of the missing-view message.
      RelativeLayout lytRootView = (RelativeLayout) rootView;

      id = R.id.priceBreakdown;
      ComposeView priceBreakdown = ViewBindings.findChildViewById(rootView, id);
      if (priceBreakdown == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all nine lookups have found a view; the root is passed twice, as
      // rootView and as lytRootView.
      return new ActivityFlightReviewDetailsBinding((RelativeLayout) rootView, activatedTimerView,
          appbarLayout, btnBookNow, btnContinue, btnsContainer, errorHandlerView,
          flightReviewFramelayout, lytRootView, priceBreakdown, toolbar);
    }
    // Converts the id left by the failed lookup into its resource name for the message; when the
    // toolbar is absent, for example, the name ends in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
