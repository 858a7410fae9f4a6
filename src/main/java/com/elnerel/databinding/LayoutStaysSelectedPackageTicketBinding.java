/*
 * Binds the selected-package ticket layout, a ConstraintLayout root that places a collapsed
 * details block, an expanded details view, an expand icon and a price-details view. inflate
 * creates the tree and passes its root to bind. bind checks each required child by ID and returns
 * an instance of typed references. The collapsed block is an included layout bound through its own
 * binding class. The expanded and price blocks are app-defined view classes fetched directly.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.stay.checkout.guestDetails.view.StaysExpandedPackageDetails;
import com.elnerel.stay.checkout.guestDetails.view.StaysPackagePriceDetailsView;
import com.newtravel.R;

public final class LayoutStaysSelectedPackageTicketBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The only nested binding here; its inner views are reached through
   * LayoutStaysCollapsedPackageDetailsBinding's fields.
   */
  @NonNull
  public final LayoutStaysCollapsedPackageDetailsBinding collapsedPackageDetailsView;

  /**
   * Fetched as an app-defined view class, not a binding, so its children are reached through that
   * class and not through this binding.
   */
  @NonNull
  public final StaysExpandedPackageDetails expandedPackageDetailsView;

  @NonNull
  public final ImageView expandIcon;

  @NonNull
  public final StaysPackagePriceDetailsView packagePriceDetailsView;

  @NonNull
  public final RelativeLayout rlMainContainer;

  @NonNull
  public final RelativeLayout separatorLayout;

  /**
   * The root itself, duplicating rootView; it is never looked up and so can never be missing.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * The parameter names ivExpandView and rlSeparatorView are stored under the renamed fields
   * expandIcon and separatorLayout.
   */
  private LayoutStaysSelectedPackageTicketBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutStaysCollapsedPackageDetailsBinding collapsedPackageDetailsView,
      @NonNull StaysExpandedPackageDetails expandedPackageDetailsView,
      @NonNull ImageView ivExpandView,
      @NonNull StaysPackagePriceDetailsView packagePriceDetailsView,
      @NonNull RelativeLayout rlMainContainer, @NonNull RelativeLayout rlSeparatorView,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.collapsedPackageDetailsView = collapsedPackageDetailsView;
    this.expandedPackageDetailsView = expandedPackageDetailsView;
    this.expandIcon = ivExpandView;
    this.packagePriceDetailsView = packagePriceDetailsView;
    this.rlMainContainer = rlMainContainer;
    this.separatorLayout = rlSeparatorView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and adds the root only when attachToParent is true; a null parent in that
   * case throws at addView.
   */
  @NonNull
  public static LayoutStaysSelectedPackageTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_stays_selected_package_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Uses the labeled-block pattern, with id always set before each lookup, so the message names
   * the first absent child in this order.
   */
  @NonNull
  public static LayoutStaysSelectedPackageTicketBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its ID.
    int id;
    missingId: {
      id = R.id.collapsedPackageDetailsView;
      View collapsedPackageDetailsView = ViewBindings.findChildViewById(rootView, id);
      if (collapsedPackageDetailsView == null) {
        break missingId;
      }
      // Any missing view inside the collapsed block throws from the nested bind before
      // expandedPackageDetailsView is checked.
      LayoutStaysCollapsedPackageDetailsBinding binding_collapsedPackageDetailsView = LayoutStaysCollapsedPackageDetailsBinding.bind(collapsedPackageDetailsView);

      id = R.id.expandedPackageDetailsView;
      // A view of a different class at this ID throws ClassCastException here, not the missing-ID
      // exception.
      StaysExpandedPackageDetails expandedPackageDetailsView = ViewBindings.findChildViewById(rootView, id);
      if (expandedPackageDetailsView == null) {
        break missingId;
      }

      id = R.id.ivExpandView;
      ImageView ivExpandView = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandView == null) {
        break missingId;
      }

      id = R.id.packagePriceDetailsView;
      StaysPackagePriceDetailsView packagePriceDetailsView = ViewBindings.findChildViewById(rootView, id);
      if (packagePriceDetailsView == null) {
        break missingId;
      }

      id = R.id.rlMainContainer;
      RelativeLayout rlMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlMainContainer == null) {
        break missingId;
      }

      id = R.id.rlSeparatorView;
      RelativeLayout rlSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (rlSeparatorView == null) {
        break missingId;
      }

      // Cast after all lookups, so a non-ConstraintLayout root is detected only once every child
      // was found.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new LayoutStaysSelectedPackageTicketBinding((ConstraintLayout) rootView,
          binding_collapsedPackageDetailsView, expandedPackageDetailsView, ivExpandView,
          packagePriceDetailsView, rlMainContainer, rlSeparatorView, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
