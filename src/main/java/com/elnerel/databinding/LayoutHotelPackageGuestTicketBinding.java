/*
 * Holds typed references to a guest package ticket layout rooted at a ConstraintLayout: collapsed
 * and expanded package details views, an expand icon, a price details view and two RelativeLayout
 * containers. inflate builds the layout detached, optionally adds it to a parent, and hands the
 * root to bind. bind resolves the six children in a fixed order and either returns a fully
 * populated binding or throws naming the first child it could not find. rootView and contentRoot
 * end up pointing at the same root object.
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

import com.elnerel.accommodation.checkout.guestDetails.view.CollapsedPackageDetailsView;
import com.elnerel.accommodation.checkout.guestDetails.view.ExpandedPackageDetails;
import com.elnerel.accommodation.checkout.guestDetails.view.PackagePriceDetailsView;
import com.newtravel.R;

public final class LayoutHotelPackageGuestTicketBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CollapsedPackageDetailsView collapsedDetails;

  @NonNull
  public final ExpandedPackageDetails expandedPackageDetailsView;

  @NonNull
  public final ImageView expandIcon;

  @NonNull
  public final PackagePriceDetailsView packagePriceDetailsView;

  @NonNull
  public final RelativeLayout rlMainContainer;

  @NonNull
  public final RelativeLayout separatorContainer;

  @NonNull
  public final ConstraintLayout contentRoot;

  /**
   * Private, so bind is the only way to build one; several parameters share a type, so the order
   * must match the call in bind, and swapping the two RelativeLayout arguments would compile but
   * mix up rlMainContainer and separatorContainer.
   */
  private LayoutHotelPackageGuestTicketBinding(@NonNull ConstraintLayout rootView,
      @NonNull CollapsedPackageDetailsView collapsedDetails,
      @NonNull ExpandedPackageDetails expandedDetails, @NonNull ImageView expandIcon,
      @NonNull PackagePriceDetailsView priceDetails, @NonNull RelativeLayout mainContainer,
      @NonNull RelativeLayout separatorContainer, @NonNull ConstraintLayout contentRoot) {
    this.rootView = rootView;
    this.collapsedDetails = collapsedDetails;
    this.expandedPackageDetailsView = expandedDetails;
    this.expandIcon = expandIcon;
    this.packagePriceDetailsView = priceDetails;
    this.rlMainContainer = mainContainer;
    this.separatorContainer = separatorContainer;
    this.contentRoot = contentRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHotelPackageGuestTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout root itself; because addView follows,
    // a null parent is acceptable only when attachToParent is false.
    View root = inflater.inflate(R.layout.layout_hotel_package_guest_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHotelPackageGuestTicketBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in this order and the first null jumps to the throw below; for example, if
      // both ivExpandView and rlSeparatorView are absent, only ivExpandView is reported.
      id = R.id.collapsedPackageDetailsView;
      CollapsedPackageDetailsView collapsedDetails = ViewBindings.findChildViewById(rootView, id);
      if (collapsedDetails == null) {
        break missingId;
      }

      id = R.id.expandedPackageDetailsView;
      ExpandedPackageDetails expandedDetails = ViewBindings.findChildViewById(rootView, id);
      if (expandedDetails == null) {
        break missingId;
      }

      id = R.id.ivExpandView;
      ImageView expandIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandIcon == null) {
        break missingId;
      }

      id = R.id.packagePriceDetailsView;
      PackagePriceDetailsView priceDetails = ViewBindings.findChildViewById(rootView, id);
      if (priceDetails == null) {
        break missingId;
      }

      id = R.id.rlMainContainer;
      RelativeLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.rlSeparatorView;
      RelativeLayout separatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (separatorContainer == null) {
        break missingId;
      }

      // The root is cast after all six children are found, so a wrong root type surfaces as
      // ClassCastException only when every child exists.
      ConstraintLayout contentRoot = (ConstraintLayout) rootView;

      return new LayoutHotelPackageGuestTicketBinding((ConstraintLayout) rootView, collapsedDetails,
          expandedDetails, expandIcon, priceDetails, mainContainer, separatorContainer,
          contentRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
