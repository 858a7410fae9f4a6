/*
 * Binds the select-services layout: four ComposeView hosts for baggage, auto check-in, seat
 * selection and the price breakdown, a terms ImageView, a separator view, the app bar and a
 * MaterialToolbar. inflate inflates R.layout.activity_select_services and passes the root to bind.
 * bind finds each child by id in a fixed order and builds the instance only if all eight are
 * present. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.newtravel.R;

public final class ActivitySelectServicesBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so the layout's top element must stay that type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * One of four ComposeView fields. The element with this id must be a ComposeView or a subclass,
   * or the generic lookup's cast throws.
   */
  @NonNull
  public final ComposeView addBaggageView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ComposeView autoCheckInView;

  /**
   * Filled from id ivTerms and stored under a different field name.
   */
  @NonNull
  public final ImageView termsIcon;

  @NonNull
  public final ComposeView priceBreakdown;

  @NonNull
  public final ComposeView selectSeatView;

  /**
   * Typed as plain View, so any view class in the layout satisfies the lookup.
   */
  @NonNull
  public final View separator;

  /**
   * MaterialToolbar rather than the AppCompat Toolbar, so the layout element must be a
   * MaterialToolbar.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Only ivTerms is renamed, to termsIcon; the other parameters keep their field names.
   */
  private ActivitySelectServicesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView addBaggageView, @NonNull AppBarLayout appbarLayout,
      @NonNull ComposeView autoCheckInView, @NonNull ImageView ivTerms,
      @NonNull ComposeView priceBreakdown, @NonNull ComposeView selectSeatView,
      @NonNull View separator, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.addBaggageView = addBaggageView;
    this.appbarLayout = appbarLayout;
    this.autoCheckInView = autoCheckInView;
    this.termsIcon = ivTerms;
    this.priceBreakdown = priceBreakdown;
    this.selectSeatView = selectSeatView;
    this.separator = separator;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; attaching happens in the next step when requested
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_select_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectServicesBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Lookups go from addBaggageView to toolbar. With both ivTerms and toolbar absent, only
    // ivTerms is reported.
    missingId: {
      id = R.id.addBaggageView;
      ComposeView addBaggageView = ViewBindings.findChildViewById(rootView, id);
      if (addBaggageView == null) {
        break missingId;
      }

      id = R.id.appbarLayout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.autoCheckInView;
      ComposeView autoCheckInView = ViewBindings.findChildViewById(rootView, id);
      if (autoCheckInView == null) {
        break missingId;
      }

      id = R.id.ivTerms;
      ImageView ivTerms = ViewBindings.findChildViewById(rootView, id);
      if (ivTerms == null) {
        break missingId;
      }

      id = R.id.priceBreakdown;
      ComposeView priceBreakdown = ViewBindings.findChildViewById(rootView, id);
      if (priceBreakdown == null) {
        break missingId;
      }

      id = R.id.selectSeatView;
      ComposeView selectSeatView = ViewBindings.findChildViewById(rootView, id);
      if (selectSeatView == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Four ComposeView arguments appear in this call, so their order must match the constructor
      // or fields would hold the wrong hosts without any error.
      return new ActivitySelectServicesBinding((ConstraintLayout) rootView, addBaggageView,
          appbarLayout, autoCheckInView, ivTerms, priceBreakdown, selectSeatView, separator,
          toolbar);
    }
    // Resolves the failing id to its package:type/entry name so the exception message names the
    // view, for example one ending in id/selectSeatView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
