/*
 * Gives typed access to the fragment_discovery layout: a RelativeLayout root and seventeen
 * children. Among the children are a ComposeView, a ShimmerFrameLayout, a ScrollView, two
 * RecyclerViews, four LinearLayouts and several custom home views. inflate builds the tree and
 * calls bind. bind looks the children up in the constructor's parameter order, casts the root once
 * for rootView and once for rootView2, and passes nineteen values to the private constructor. Many
 * fields drop the ll, fl or rv prefix of their id, so search bind for an id rather than the field
 * list.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.common.views.ErrorHandlerView;
import com.elnerel.home.view.DiscoveryView;
import com.elnerel.home.view.HomeBanner;
import com.elnerel.home.view.HomeBannersView;
import com.elnerel.home.view.HomeBare;
import com.elnerel.home.view.OffersView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.newtravel.R;

/**
 * Binding for R.layout.fragment_discovery.
 *
 * Bound UI IDs: DiscoveryView, activatedTimerView, errorHandlerView, flSearchContainer, fortuneWheelBanner,
 *      homeBanner, homeBannerView, homeModules, llContainer, llErrorLayout, llUpcoming, llUpcomingFlights,
 *      mainScrollView, offerView, rvUpcoming, rvUpcomingFlights, shimmerLayout
 */
public final class FragmentDiscoveryBinding implements ViewBinding {

  /** Root view, returned by {@link #getRoot()}. */
  public final RelativeLayout rootView;

  /**
   * Bound from R.id.DiscoveryView; the id starts with a capital D and the field name does not.
   */
  public final DiscoveryView discoveryView;

  /**
   * A ComposeView that bind only finds and casts, without setting any content.
   */
  public final ComposeView activatedTimerView;

  public final ErrorHandlerView errorHandlerView;

  /**
   * Bound from R.id.flSearchContainer.
   */
  public final FrameLayout searchContainer;

  public final ImageView fortuneWheelBanner;

  public final HomeBanner homeBanner;

  public final HomeBannersView homeBannerView;

  /**
   * A HomeBare bound from R.id.homeModules; the field name follows the id, not the class.
   */
  public final HomeBare homeModules;

  /**
   * From R.id.llContainer; errorLayout, upcomingLayout and upcomingFlightsLayout below come from
   * llErrorLayout, llUpcoming and llUpcomingFlights in the same way.
   */
  public final LinearLayout containerLayout;

  public final LinearLayout errorLayout;

  public final LinearLayout upcomingLayout;

  public final LinearLayout upcomingFlightsLayout;

  /** The root layout, bound by its own ID. */
  public final RelativeLayout rootView2;

  public final ScrollView mainScrollView;

  public final OffersView offerView;

  /**
   * From R.id.rvUpcoming; upcomingFlightsList below comes from R.id.rvUpcomingFlights.
   */
  public final RecyclerView upcomingList;

  public final RecyclerView upcomingFlightsList;

  /**
   * Found and cast only; no shimmer animation is started here.
   */
  public final ShimmerFrameLayout shimmerLayout;

  /**
   * Parameters follow the lookup order in bind, except that rootView comes first; rootView and
   * rootView2 always receive the same object.
   */
  private FragmentDiscoveryBinding(
      @NonNull RelativeLayout rootView,
      @NonNull DiscoveryView discoveryView,
      @NonNull ComposeView activatedTimerView,
      @NonNull ErrorHandlerView errorHandlerView,
      @NonNull FrameLayout searchContainer,
      @NonNull ImageView fortuneWheelBanner,
      @NonNull HomeBanner homeBanner,
      @NonNull HomeBannersView homeBannerView,
      @NonNull HomeBare homeModules,
      @NonNull LinearLayout containerLayout,
      @NonNull LinearLayout errorLayout,
      @NonNull LinearLayout upcomingLayout,
      @NonNull LinearLayout upcomingFlightsLayout,
      @NonNull RelativeLayout rootView2,
      @NonNull ScrollView mainScrollView,
      @NonNull OffersView offerView,
      @NonNull RecyclerView upcomingList,
      @NonNull RecyclerView upcomingFlightsList,
      @NonNull ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.discoveryView = discoveryView;
    this.activatedTimerView = activatedTimerView;
    this.errorHandlerView = errorHandlerView;
    this.searchContainer = searchContainer;
    this.fortuneWheelBanner = fortuneWheelBanner;
    this.homeBanner = homeBanner;
    this.homeBannerView = homeBannerView;
    this.homeModules = homeModules;
    this.containerLayout = containerLayout;
    this.errorLayout = errorLayout;
    this.upcomingLayout = upcomingLayout;
    this.upcomingFlightsLayout = upcomingFlightsLayout;
    this.rootView2 = rootView2;
    this.mainScrollView = mainScrollView;
    this.offerView = offerView;
    this.upcomingList = upcomingList;
    this.upcomingFlightsList = upcomingFlightsList;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, parent only supplies layout params while inflating; addView
    // attaches the root when attachToParent is true, and bind runs either way.
    View root = inflater.inflate(R.layout.fragment_discovery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoveryBinding bind(@NonNull View view) {
    int id;
    missingId:
    {
      // The first absent id ends binding: with homeBanner and offerView both missing, only
      // homeBanner is named. A child of another class under its id throws ClassCastException at
      // its cast instead.
      DiscoveryView discoveryView = (DiscoveryView) ViewBindings.findChildViewById(view, R.id.DiscoveryView);
      if (discoveryView == null) {
        id = R.id.DiscoveryView;
        break missingId;
      }
      ComposeView activatedTimerView = (ComposeView) ViewBindings.findChildViewById(view, R.id.activatedTimerView);
      if (activatedTimerView == null) {
        id = R.id.activatedTimerView;
        break missingId;
      }
      ErrorHandlerView errorHandlerView = (ErrorHandlerView) ViewBindings.findChildViewById(view, R.id.errorHandlerView);
      if (errorHandlerView == null) {
        id = R.id.errorHandlerView;
        break missingId;
      }
      FrameLayout searchContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.flSearchContainer);
      if (searchContainer == null) {
        id = R.id.flSearchContainer;
        break missingId;
      }
      ImageView fortuneWheelBanner = (ImageView) ViewBindings.findChildViewById(view, R.id.fortuneWheelBanner);
      if (fortuneWheelBanner == null) {
        id = R.id.fortuneWheelBanner;
        break missingId;
      }
      HomeBanner homeBanner = (HomeBanner) ViewBindings.findChildViewById(view, R.id.homeBanner);
      if (homeBanner == null) {
        id = R.id.homeBanner;
        break missingId;
      }
      HomeBannersView homeBannerView = (HomeBannersView) ViewBindings.findChildViewById(view, R.id.homeBannerView);
      if (homeBannerView == null) {
        id = R.id.homeBannerView;
        break missingId;
      }
      HomeBare homeModules = (HomeBare) ViewBindings.findChildViewById(view, R.id.homeModules);
      if (homeModules == null) {
        id = R.id.homeModules;
        break missingId;
      }
      LinearLayout containerLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llContainer);
      if (containerLayout == null) {
        id = R.id.llContainer;
        break missingId;
      }
      LinearLayout errorLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llErrorLayout);
      if (errorLayout == null) {
        id = R.id.llErrorLayout;
        break missingId;
      }
      LinearLayout upcomingLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llUpcoming);
      if (upcomingLayout == null) {
        id = R.id.llUpcoming;
        break missingId;
      }
      LinearLayout upcomingFlightsLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llUpcomingFlights);
      if (upcomingFlightsLayout == null) {
        id = R.id.llUpcomingFlights;
        break missingId;
      }
      // The root casts sit between the llUpcomingFlights and mainScrollView lookups. A root that
      // is not a RelativeLayout therefore throws ClassCastException only after the first twelve
      // children were found, and before the last five are checked.
      RelativeLayout rootView = (RelativeLayout) view;
      RelativeLayout rootView2 = (RelativeLayout) view;
      ScrollView mainScrollView = (ScrollView) ViewBindings.findChildViewById(view, R.id.mainScrollView);
      if (mainScrollView == null) {
        id = R.id.mainScrollView;
        break missingId;
      }
      OffersView offerView = (OffersView) ViewBindings.findChildViewById(view, R.id.offerView);
      if (offerView == null) {
        id = R.id.offerView;
        break missingId;
      }
      RecyclerView upcomingList = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rvUpcoming);
      if (upcomingList == null) {
        id = R.id.rvUpcoming;
        break missingId;
      }
      RecyclerView upcomingFlightsList = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rvUpcomingFlights);
      if (upcomingFlightsList == null) {
        id = R.id.rvUpcomingFlights;
        break missingId;
      }
      ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(view, R.id.shimmerLayout);
      if (shimmerLayout == null) {
        id = R.id.shimmerLayout;
        break missingId;
      }
      // Only this path builds an instance; every break skips it and reaches the throw below.
      return new FragmentDiscoveryBinding(rootView, discoveryView, activatedTimerView, errorHandlerView, searchContainer, fortuneWheelBanner, homeBanner, homeBannerView, homeModules, containerLayout, errorLayout, upcomingLayout, upcomingFlightsLayout, rootView2, mainScrollView, offerView, upcomingList, upcomingFlightsList, shimmerLayout);
    }
    // id holds the first missing child, turned by getResourceName into its full package:type/entry
    // name.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
