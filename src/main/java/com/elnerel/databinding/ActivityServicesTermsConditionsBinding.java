/*
 * Binds the activity_services_terms_conditions layout, giving typed access to its app bar,
 * toolbar, tab layout and ViewPager2. The inflate overloads create the view tree and delegate to
 * bind. bind checks four required children in order and either returns the binding or throws
 * naming the first absent id. Callers hold the binding and reach the screen's views through its
 * final fields.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.newtravel.R;

public final class ActivityServicesTermsConditionsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  private ActivityServicesTermsConditionsBinding(@NonNull ConstraintLayout root,
      @NonNull AppBarLayout appbarLayout, @NonNull ViewPager2 pager, @NonNull TabLayout tabLayout,
      @NonNull Toolbar toolbar) {
    this.root = root;
    this.appbarLayout = appbarLayout;
    this.pager = pager;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityServicesTermsConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root view starts without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServicesTermsConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. Passing parent only lets the root take its layout params, and
    // addView below does the attaching. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_services_terms_conditions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServicesTermsConditionsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // The order of checks is appbarLayout, pager, tabLayout, toolbar. For example, if tabLayout is
    // absent, id still equals R.id.tabLayout at the break, so the message names tabLayout and
    // toolbar is never looked up.
    missingId: {
      id = R.id.appbarLayout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only once every child has been found. A root of any
      // other type throws ClassCastException here.
      return new ActivityServicesTermsConditionsBinding((ConstraintLayout) rootView, appbarLayout,
          pager, tabLayout, toolbar);
    }
    // Converts the last id tried into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
