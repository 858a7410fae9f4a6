/*
 * Binds the profile screen layout to typed fields, including a nested binding for an included
 * image-and-tier section. inflate builds the tree from R.layout.fragment_profile, attaches it if
 * asked, and passes it to bind. bind looks up each required child, wraps the included section in
 * LayoutProfileImageTierBinding, and gives all results to the private constructor. The root
 * RelativeLayout is stored twice, as rootView and as rootContainer, and both refer to the same
 * object. Any instance returned holds views from a single inflated tree.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.common.views.ErrorHandlerView;
import com.google.android.material.appbar.AppBarLayout;
import com.newtravel.R;

public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ComposeView activatedTimerView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final LinearLayout container;

  /**
   * Holds a binding over the included layout rather than the raw view; code reaches the included
   * children through this object.
   */
  @NonNull
  public final LayoutProfileImageTierBinding containerProfileImageTier;

  @NonNull
  public final ErrorHandlerView errorHandlerView;

  @NonNull
  public final Button ivEditProfile;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ComposeView mainBookingStats;

  /**
   * Same object as rootView: bind passes in the cast root for this field instead of looking it up
   * by id.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final ComposeView mapView;

  @NonNull
  public final ComposeView moreItemsView;

  @NonNull
  public final ComposeView myAllTimeStats;

  /**
   * Filled from the view whose id is R.id.myDealsiew.
   */
  @NonNull
  public final ComposeView myDealsView;

  @NonNull
  public final RelativeLayout rlProfileInfoContainer;

  @NonNull
  public final RelativeLayout rvImage;

  @NonNull
  public final ComposeView tierView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final View vLine;

  @NonNull
  public final ComposeView voucherView;

  @NonNull
  public final ComposeView walletView;

  /**
   * Private; only bind calls it, after every lookup has succeeded. The parameters mainContent and
   * myDealsiew are stored in the fields rootContainer and myDealsView.
   */
  private FragmentProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull ComposeView activatedTimerView, @NonNull AppBarLayout appbarLayout,
      @NonNull LinearLayout container,
      @NonNull LayoutProfileImageTierBinding containerProfileImageTier,
      @NonNull ErrorHandlerView errorHandlerView, @NonNull Button ivEditProfile,
      @NonNull ImageView ivShare, @NonNull ComposeView mainBookingStats,
      @NonNull RelativeLayout mainContent, @NonNull ComposeView mapView,
      @NonNull ComposeView moreItemsView, @NonNull ComposeView myAllTimeStats,
      @NonNull ComposeView myDealsiew, @NonNull RelativeLayout rlProfileInfoContainer,
      @NonNull RelativeLayout rvImage, @NonNull ComposeView tierView, @NonNull Toolbar toolbar,
      @NonNull TextView tvInfo, @NonNull TextView tvName, @NonNull TextView tvStartDate,
      @NonNull View vLine, @NonNull ComposeView voucherView, @NonNull ComposeView walletView) {
    this.rootView = rootView;
    this.activatedTimerView = activatedTimerView;
    this.appbarLayout = appbarLayout;
    this.container = container;
    this.containerProfileImageTier = containerProfileImageTier;
    this.errorHandlerView = errorHandlerView;
    this.ivEditProfile = ivEditProfile;
    this.ivShare = ivShare;
    this.mainBookingStats = mainBookingStats;
    this.rootContainer = mainContent;
    this.mapView = mapView;
    this.moreItemsView = moreItemsView;
    this.myAllTimeStats = myAllTimeStats;
    this.myDealsView = myDealsiew;
    this.rlProfileInfoContainer = rlProfileInfoContainer;
    this.rvImage = rvImage;
    this.tierView = tierView;
    this.toolbar = toolbar;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
    this.tvStartDate = tvStartDate;
    this.vLine = vLine;
    this.voucherView = voucherView;
    this.walletView = walletView;
  }

  /**
   * Returns the RelativeLayout root typed narrowly, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot false so that the call returns the inflated view and not the parent;
    // attaching, when requested, happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    // With attachToParent true, the caller must supply a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; a missing one leaves its id for the error below.
    int id;
    // The order of lookups decides which id is reported when several are absent:
    // activatedTimerView is checked first and walletView last.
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

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.containerProfileImageTier;
      // Fetched as a plain View, because the nested binding below gives the included section its
      // typed fields. A null result fails here with containerProfileImageTier's id, and the nested
      // bind is never attempted.
      View containerProfileImageTier = ViewBindings.findChildViewById(rootView, id);
      if (containerProfileImageTier == null) {
        break missingId;
      }
      // Builds the nested binding from the included view. Anything this call throws propagates
      // straight out of bind, not through the message at the end.
      LayoutProfileImageTierBinding binding_containerProfileImageTier = LayoutProfileImageTierBinding.bind(containerProfileImageTier);

      id = R.id.errorHandlerView;
      ErrorHandlerView errorHandlerView = ViewBindings.findChildViewById(rootView, id);
      if (errorHandlerView == null) {
        break missingId;
      }

      id = R.id.ivEditProfile;
      Button ivEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivEditProfile == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      // The snake_case id main_booking_stats feeds the camelCase field mainBookingStats; map_view
      // and mapView are paired the same way below.
      id = R.id.main_booking_stats;
      ComposeView mainBookingStats = ViewBindings.findChildViewById(rootView, id);
      if (mainBookingStats == null) {
        break missingId;
      }

      // Not a lookup, because findChildViewById never matches the root itself, so the root is
      // reused directly. This cast comes before the remaining lookups, so a root that is not a
      // RelativeLayout throws ClassCastException here even if a later view is also missing.
      RelativeLayout mainContent = (RelativeLayout) rootView;

      id = R.id.map_view;
      ComposeView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.moreItemsView;
      ComposeView moreItemsView = ViewBindings.findChildViewById(rootView, id);
      if (moreItemsView == null) {
        break missingId;
      }

      id = R.id.myAllTimeStats;
      ComposeView myAllTimeStats = ViewBindings.findChildViewById(rootView, id);
      if (myAllTimeStats == null) {
        break missingId;
      }

      id = R.id.myDealsiew;
      ComposeView myDealsiew = ViewBindings.findChildViewById(rootView, id);
      if (myDealsiew == null) {
        break missingId;
      }

      id = R.id.rlProfileInfoContainer;
      RelativeLayout rlProfileInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlProfileInfoContainer == null) {
        break missingId;
      }

      id = R.id.rvImage;
      RelativeLayout rvImage = ViewBindings.findChildViewById(rootView, id);
      if (rvImage == null) {
        break missingId;
      }

      id = R.id.tierView;
      ComposeView tierView = ViewBindings.findChildViewById(rootView, id);
      if (tierView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvStartDate;
      TextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.voucherView;
      ComposeView voucherView = ViewBindings.findChildViewById(rootView, id);
      if (voucherView == null) {
        break missingId;
      }

      id = R.id.walletView;
      ComposeView walletView = ViewBindings.findChildViewById(rootView, id);
      if (walletView == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and rootContainer are the same object.
      return new FragmentProfileBinding((RelativeLayout) rootView, activatedTimerView, appbarLayout,
          container, binding_containerProfileImageTier, errorHandlerView, ivEditProfile, ivShare,
          mainBookingStats, mainContent, mapView, moreItemsView, myAllTimeStats, myDealsiew,
          rlProfileInfoContainer, rvImage, tierView, toolbar, tvInfo, tvName, tvStartDate, vLine,
          voucherView, walletView);
    }
    // Resolves the failing id to its package:id/name resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails with the first missing view's name, so a returned binding never holds a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
