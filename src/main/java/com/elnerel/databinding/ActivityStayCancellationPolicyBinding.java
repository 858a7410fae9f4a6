/*
 * Binds the activity_stay_cancellation_policy layout, exposing its app bar, toolbar and a text
 * view as typed fields. Either inflate overload creates the view tree and calls bind. bind checks
 * the three required children in order, returning the binding when all exist and throwing with the
 * first missing id's name otherwise.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.newtravel.R;

public final class ActivityStayCancellationPolicyBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvStayPrivacyPolicy;

  private ActivityStayCancellationPolicyBinding(@NonNull RelativeLayout root,
      @NonNull AppBarLayout appbarLayout, @NonNull Toolbar toolbar,
      @NonNull TextView tvStayPrivacyPolicy) {
    this.root = root;
    this.appbarLayout = appbarLayout;
    this.toolbar = toolbar;
    this.tvStayPrivacyPolicy = tvStayPrivacyPolicy;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityStayCancellationPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must add the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStayCancellationPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false; parent serves only for layout params. Attaching happens
    // below and throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.activity_stay_cancellation_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStayCancellationPolicyBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // The order of checks is appbarLayout, toolbar, tvStayPrivacyPolicy. For example, if toolbar
    // is missing, id stays R.id.toolbar at the break and the text view is never searched.
    missingId: {
      id = R.id.appbarLayout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvStayPrivacyPolicy;
      TextView tvStayPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvStayPrivacyPolicy == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all three children were found; another root type
      // throws ClassCastException.
      return new ActivityStayCancellationPolicyBinding((RelativeLayout) rootView, appbarLayout,
          toolbar, tvStayPrivacyPolicy);
    }
    // getResourceName gives the readable name of the missing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
