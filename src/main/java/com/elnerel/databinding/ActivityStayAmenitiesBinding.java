/*
 * Binds the activity_stay_amenities layout, exposing an app bar, a toolbar and a nested binding
 * for an amenities section. Inflating builds the view tree and passes it to bind. bind finds the
 * amenities container, wraps it with its own binding class, checks the app bar and toolbar, and
 * either returns the binding or throws naming the first missing id.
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

import com.google.android.material.appbar.AppBarLayout;
import com.newtravel.R;

public final class ActivityStayAmenitiesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * Nested binding for the amenities section; its inner views are reached through this object, not
   * through fields here.
   */
  @NonNull
  public final LayoutStayDetailsAmenitiesBinding amenitiesView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final Toolbar toolbar;

  private ActivityStayAmenitiesBinding(@NonNull LinearLayout root,
      @NonNull LayoutStayDetailsAmenitiesBinding amenitiesView,
      @NonNull AppBarLayout appbarLayout, @NonNull Toolbar toolbar) {
    this.root = root;
    this.amenitiesView = amenitiesView;
    this.appbarLayout = appbarLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityStayAmenitiesBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root is built standalone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStayAmenitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent only gives layout params. attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_stay_amenities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStayAmenitiesBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.amenitiesView;
      // Found as a plain View since only its presence matters here; it is typed by the nested
      // binding next.
      View amenitiesView = ViewBindings.findChildViewById(rootView, id);
      if (amenitiesView == null) {
        break missingId;
      }
      // Called before appbarLayout and toolbar are searched, so anything raised inside it comes
      // ahead of those checks.
      LayoutStayDetailsAmenitiesBinding binding_amenitiesView = LayoutStayDetailsAmenitiesBinding.bind(amenitiesView);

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

      // The LinearLayout cast runs last and throws ClassCastException for any other root type.
      return new ActivityStayAmenitiesBinding((LinearLayout) rootView, binding_amenitiesView,
          appbarLayout, toolbar);
    }
    // id still holds the failed lookup, so the message names the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
