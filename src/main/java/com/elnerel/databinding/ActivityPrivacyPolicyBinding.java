/*
 * Binds the activity_privacy_policy layout's app bar, toolbar and four MainCategoryView sections
 * to final fields. inflate creates the layout unattached, optionally adds it to a parent, then
 * hands it to bind. bind checks the ids in order and throws, naming the first missing one.
 * Otherwise it builds the binding with the root cast to LinearLayout.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.profile.privacypolicy.MainCategoryView;
import com.google.android.material.appbar.AppBarLayout;
import com.newtravel.R;

public final class ActivityPrivacyPolicyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MainCategoryView cat1;

  @NonNull
  public final MainCategoryView cat2;

  @NonNull
  public final MainCategoryView cat3;

  @NonNull
  public final MainCategoryView cat4;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private; bind is its only caller and passes views already checked for null.
   */
  private ActivityPrivacyPolicyBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MainCategoryView cat1,
      @NonNull MainCategoryView cat2, @NonNull MainCategoryView cat3,
      @NonNull MainCategoryView cat4, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.cat1 = cat1;
    this.cat2 = cat2;
    this.cat3 = cat3;
    this.cat4 = cat4;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout's root; parent only contributes
    // layout parameters.
    View root = inflater.inflate(R.layout.activity_privacy_policy, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView on null throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.appbarLayout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      // The four category lookups run from cat1 to cat4, so if several are absent the
      // lowest-numbered missing one is reported.
      id = R.id.cat1;
      MainCategoryView cat1 = ViewBindings.findChildViewById(rootView, id);
      if (cat1 == null) {
        break missingId;
      }

      id = R.id.cat2;
      MainCategoryView cat2 = ViewBindings.findChildViewById(rootView, id);
      if (cat2 == null) {
        break missingId;
      }

      id = R.id.cat3;
      MainCategoryView cat3 = ViewBindings.findChildViewById(rootView, id);
      if (cat3 == null) {
        break missingId;
      }

      id = R.id.cat4;
      MainCategoryView cat4 = ViewBindings.findChildViewById(rootView, id);
      if (cat4 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The LinearLayout cast runs after all six lookups; a root of another type throws
      // ClassCastException at that point.
      return new ActivityPrivacyPolicyBinding((LinearLayout) rootView, appbarLayout, cat1, cat2,
          cat3, cat4, toolbar);
    }
    // Reached only through a break, with id set to the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
