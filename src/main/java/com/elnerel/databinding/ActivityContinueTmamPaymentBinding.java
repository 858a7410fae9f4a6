/*
 * Wraps the inflated payment-continuation layout in one object holding typed references to its
 * RelativeLayout root and eight child views, so callers use fields instead of repeated lookups.
 * Callers get an instance from inflate, which inflates the layout and hands the root to bind, or
 * from bind on a view already inflated. bind resolves each child by id in field order and either
 * builds the object through the private constructor or throws, naming the first id it could not
 * find.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;
import com.newtravel.R;

public final class ActivityContinueTmamPaymentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Looked up under the id appbarLayout, whose casing differs from this field's name.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialCardView cvContainer;

  @NonNull
  public final EditText etIDNumber;

  @NonNull
  public final TextInputLayout etIDNumberWrapper;

  @NonNull
  public final Button payBtn;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvIDNumberTitle;

  @NonNull
  public final TextView tvTitle;

  private ActivityContinueTmamPaymentBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialCardView cvContainer,
      @NonNull EditText etIDNumber, @NonNull TextInputLayout etIDNumberWrapper,
      @NonNull Button payBtn, @NonNull Toolbar toolbar, @NonNull TextView tvIDNumberTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.cvContainer = cvContainer;
    this.etIDNumber = etIDNumber;
    this.etIDNumberWrapper = etIDNumberWrapper;
    this.payBtn = payBtn;
    this.toolbar = toolbar;
    this.tvIDNumberTitle = tvIDNumberTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument form exists here, so callers always supply a parent; it may be null
   * only when attachToParent is false, since addView is then called on it.
   */
  @NonNull
  public static ActivityContinueTmamPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view itself, while a non-null parent is
    // still used to build the root's layout params; attachment happens afterward through addView,
    // and only when asked.
    View root = inflater.inflate(R.layout.activity_continue_tmam_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContinueTmamPaymentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.appbarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.cvContainer;
      MaterialCardView cvContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvContainer == null) {
        break missingId;
      }

      id = R.id.etIDNumber;
      EditText etIDNumber = ViewBindings.findChildViewById(rootView, id);
      if (etIDNumber == null) {
        break missingId;
      }

      id = R.id.etIDNumberWrapper;
      TextInputLayout etIDNumberWrapper = ViewBindings.findChildViewById(rootView, id);
      if (etIDNumberWrapper == null) {
        break missingId;
      }

      id = R.id.payBtn;
      Button payBtn = ViewBindings.findChildViewById(rootView, id);
      if (payBtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvIDNumberTitle;
      TextView tvIDNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIDNumberTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here instead of the missing-view exception.
      return new ActivityContinueTmamPaymentBinding((RelativeLayout) rootView, appBarLayout,
          cvContainer, etIDNumber, etIDNumberWrapper, payBtn, toolbar, tvIDNumberTitle, tvTitle);
    }
    // id still holds the failed lookup's id, so for a layout lacking only payBtn the four earlier
    // lookups succeed and the resource name resolved here ends in "id/payBtn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
