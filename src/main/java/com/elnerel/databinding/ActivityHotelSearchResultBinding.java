/*
 * Gives typed access to the hotel search results layout, whose root is a RelativeLayout: toolbars,
 * app bars, the search criteria texts, fragment and map containers, loading skeletons and a
 * banner. Seven fields are themselves layout bindings. For each of them, bind finds the container
 * view by id and passes it to that binding's own bind, so callers reach the nested views through
 * it. inflate creates the tree and hands it to bind, which checks ids in a fixed order. bind
 * throws a NullPointerException naming the first missing id, or else fills every field through the
 * private constructor.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.accommodation.results.view.BannerGiftHeaderView;
import com.elnerel.accommodation.results.view.HotelSearchResultsToolbar;
import com.elnerel.common.views.ErrorHandlerView;
import com.google.android.material.appbar.AppBarLayout;
import com.newtravel.R;

public final class ActivityHotelSearchResultBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ComposeView activatedTimerView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CardView cvSearchHotels;

  @NonNull
  public final ErrorHandlerView errorHandlerView;

  /**
   * Field names differ from the layout ids. This field holds etFilterHotelName, mapContainer holds
   * fragment_map_container, searchResultsToolbar holds hotelSearchResultsToolbar, and
   * searchCriteriaLayout holds llSearchCriteria.
   */
  @NonNull
  public final EditText hotelNameFilterInput;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final HotelSearchResultsToolbar searchResultsToolbar;

  /**
   * This is a nested binding wrapped around the view with id layoutPriceNote, not the view itself.
   * couponDescriptionBinding likewise wraps llCouponDescription.
   */
  @NonNull
  public final LayoutPriceNoteBinding layoutPriceNote;

  @NonNull
  public final LayoutCouponDescriptionBinding couponDescriptionBinding;

  @NonNull
  public final RelativeLayout searchCriteriaLayout;

  /**
   * Wraps the view with id loading. skeletonBinding below wraps skeletonView, a different view
   * with its own binding type.
   */
  @NonNull
  public final LayoutShimmerLoadingBinding loadingBinding;

  /**
   * This is the same object as rootView, since bind passes the cast root for both.
   */
  @NonNull
  public final RelativeLayout rootLayoutAlias;

  @NonNull
  public final AppBarLayout nestedAppBar;

  /**
   * The three fields below share one binding type but each wraps a different container:
   * search_results_filter, search_results_maps and search_results_sort. Each one therefore holds
   * its own separate set of child references.
   */
  @NonNull
  public final LayoutHotelToolbarItemBinding searchResultsFilter;

  @NonNull
  public final LayoutHotelToolbarItemBinding searchResultsMaps;

  @NonNull
  public final LayoutHotelToolbarItemBinding searchResultsSort;

  @NonNull
  public final LayoutShimmerHotelsLoadingBinding skeletonBinding;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView datesText;

  @NonNull
  public final TextView tvDotSplit1;

  @NonNull
  public final TextView tvDotSplit2;

  @NonNull
  public final TextView guestsText;

  @NonNull
  public final TextView resultsCountText;

  @NonNull
  public final TextView roomsText;

  @NonNull
  public final TextView titleText;

  /**
   * Holds the view with id vBanner.
   */
  @NonNull
  public final BannerGiftHeaderView bannerGiftHeader;

  /**
   * The parameters follow bind's lookup order, with the root inserted after loading at the point
   * where bind casts it. The call at the end of bind must list its arguments in this same order.
   */
  private ActivityHotelSearchResultBinding(@NonNull RelativeLayout rootView,
      @NonNull ComposeView activatedTimerView, @NonNull AppBarLayout appbar,
      @NonNull CardView cvSearchHotels, @NonNull ErrorHandlerView errorHandlerView,
      @NonNull EditText etFilterHotelName, @NonNull FrameLayout fragmentContainer,
      @NonNull FrameLayout fragmentMapContainer,
      @NonNull HotelSearchResultsToolbar hotelSearchResultsToolbar,
      @NonNull LayoutPriceNoteBinding layoutPriceNote,
      @NonNull LayoutCouponDescriptionBinding llCouponDescription,
      @NonNull RelativeLayout llSearchCriteria, @NonNull LayoutShimmerLoadingBinding loading,
      @NonNull RelativeLayout rootLayout, @NonNull AppBarLayout nestedAppBar,
      @NonNull LayoutHotelToolbarItemBinding searchResultsFilter,
      @NonNull LayoutHotelToolbarItemBinding searchResultsMaps,
      @NonNull LayoutHotelToolbarItemBinding searchResultsSort,
      @NonNull LayoutShimmerHotelsLoadingBinding skeletonView, @NonNull Toolbar toolbar,
      @NonNull TextView tvDates, @NonNull TextView tvDotSplit1, @NonNull TextView tvDotSplit2,
      @NonNull TextView tvGuests, @NonNull TextView tvResultsCount, @NonNull TextView tvRooms,
      @NonNull TextView tvTitle, @NonNull BannerGiftHeaderView vBanner) {
    this.rootView = rootView;
    this.activatedTimerView = activatedTimerView;
    this.appbar = appbar;
    this.cvSearchHotels = cvSearchHotels;
    this.errorHandlerView = errorHandlerView;
    this.hotelNameFilterInput = etFilterHotelName;
    this.fragmentContainer = fragmentContainer;
    this.mapContainer = fragmentMapContainer;
    this.searchResultsToolbar = hotelSearchResultsToolbar;
    this.layoutPriceNote = layoutPriceNote;
    this.couponDescriptionBinding = llCouponDescription;
    this.searchCriteriaLayout = llSearchCriteria;
    this.loadingBinding = loading;
    this.rootLayoutAlias = rootLayout;
    this.nestedAppBar = nestedAppBar;
    this.searchResultsFilter = searchResultsFilter;
    this.searchResultsMaps = searchResultsMaps;
    this.searchResultsSort = searchResultsSort;
    this.skeletonBinding = skeletonView;
    this.toolbar = toolbar;
    this.datesText = tvDates;
    this.tvDotSplit1 = tvDotSplit1;
    this.tvDotSplit2 = tvDotSplit2;
    this.guestsText = tvGuests;
    this.resultsCountText = tvResultsCount;
    this.roomsText = tvRooms;
    this.titleText = tvTitle;
    this.bannerGiftHeader = vBanner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHotelSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHotelSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching happens once below through
    // addView.
    View root = inflater.inflate(R.layout.activity_hotel_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHotelSearchResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is set before each lookup, so a break leaves the missing view's id in it. The check order
    // decides what is reported: if both appbar and tvTitle were missing, the message would name
    // appbar.
    missingId: {
      id = R.id.activatedTimerView;
      ComposeView activatedTimerView = ViewBindings.findChildViewById(rootView, id);
      if (activatedTimerView == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.cvSearchHotels;
      CardView cvSearchHotels = ViewBindings.findChildViewById(rootView, id);
      if (cvSearchHotels == null) {
        break missingId;
      }

      id = R.id.errorHandlerView;
      ErrorHandlerView errorHandlerView = ViewBindings.findChildViewById(rootView, id);
      if (errorHandlerView == null) {
        break missingId;
      }

      id = R.id.etFilterHotelName;
      EditText etFilterHotelName = ViewBindings.findChildViewById(rootView, id);
      if (etFilterHotelName == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.fragment_map_container;
      FrameLayout fragmentMapContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMapContainer == null) {
        break missingId;
      }

      id = R.id.hotelSearchResultsToolbar;
      HotelSearchResultsToolbar hotelSearchResultsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (hotelSearchResultsToolbar == null) {
        break missingId;
      }

      id = R.id.layoutPriceNote;
      // The container is looked up as a plain View because only the nested binding needs its
      // layout type. The null check runs before wrapping, so a missing container is reported under
      // its own id.
      View layoutPriceNote = ViewBindings.findChildViewById(rootView, id);
      if (layoutPriceNote == null) {
        break missingId;
      }
      // The nested bind runs here, partway through the sequence, before any of the later ids are
      // checked.
      LayoutPriceNoteBinding binding_layoutPriceNote = LayoutPriceNoteBinding.bind(layoutPriceNote);

      id = R.id.llCouponDescription;
      View llCouponDescription = ViewBindings.findChildViewById(rootView, id);
      if (llCouponDescription == null) {
        break missingId;
      }
      LayoutCouponDescriptionBinding binding_llCouponDescription = LayoutCouponDescriptionBinding.bind(llCouponDescription);

      id = R.id.llSearchCriteria;
      RelativeLayout llSearchCriteria = ViewBindings.findChildViewById(rootView, id);
      if (llSearchCriteria == null) {
        break missingId;
      }

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      LayoutShimmerLoadingBinding binding_loading = LayoutShimmerLoadingBinding.bind(loading);

      // The root is cast here after twelve lookups. If the root is not a RelativeLayout, this
      // throws ClassCastException at this point, unless an earlier view was already missing.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.nestedAppBar;
      AppBarLayout nestedAppBar = ViewBindings.findChildViewById(rootView, id);
      if (nestedAppBar == null) {
        break missingId;
      }

      // The three toolbar item containers are checked filter, then maps, then sort. Each one is
      // wrapped right after its own null check.
      id = R.id.search_results_filter;
      View searchResultsFilter = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsFilter == null) {
        break missingId;
      }
      LayoutHotelToolbarItemBinding binding_searchResultsFilter = LayoutHotelToolbarItemBinding.bind(searchResultsFilter);

      id = R.id.search_results_maps;
      View searchResultsMaps = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsMaps == null) {
        break missingId;
      }
      LayoutHotelToolbarItemBinding binding_searchResultsMaps = LayoutHotelToolbarItemBinding.bind(searchResultsMaps);

      id = R.id.search_results_sort;
      View searchResultsSort = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsSort == null) {
        break missingId;
      }
      LayoutHotelToolbarItemBinding binding_searchResultsSort = LayoutHotelToolbarItemBinding.bind(searchResultsSort);

      // The container with id skeletonView is wrapped in a different binding type from the one
      // used for loading above.
      id = R.id.skeletonView;
      View skeletonView = ViewBindings.findChildViewById(rootView, id);
      if (skeletonView == null) {
        break missingId;
      }
      LayoutShimmerHotelsLoadingBinding binding_skeletonView = LayoutShimmerHotelsLoadingBinding.bind(skeletonView);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvDates;
      TextView tvDates = ViewBindings.findChildViewById(rootView, id);
      if (tvDates == null) {
        break missingId;
      }

      id = R.id.tvDotSplit1;
      TextView tvDotSplit1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDotSplit1 == null) {
        break missingId;
      }

      id = R.id.tvDotSplit2;
      TextView tvDotSplit2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDotSplit2 == null) {
        break missingId;
      }

      id = R.id.tvGuests;
      TextView tvGuests = ViewBindings.findChildViewById(rootView, id);
      if (tvGuests == null) {
        break missingId;
      }

      id = R.id.tvResultsCount;
      TextView tvResultsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvResultsCount == null) {
        break missingId;
      }

      id = R.id.tvRooms;
      TextView tvRooms = ViewBindings.findChildViewById(rootView, id);
      if (tvRooms == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vBanner;
      BannerGiftHeaderView vBanner = ViewBindings.findChildViewById(rootView, id);
      if (vBanner == null) {
        break missingId;
      }

      // This is reached only when all twenty-six lookups found a view, so every field the
      // constructor sets, including the seven nested bindings, is non-null.
      return new ActivityHotelSearchResultBinding((RelativeLayout) rootView, activatedTimerView,
          appbar, cvSearchHotels, errorHandlerView, etFilterHotelName, fragmentContainer,
          fragmentMapContainer, hotelSearchResultsToolbar, binding_layoutPriceNote,
          binding_llCouponDescription, llSearchCriteria, binding_loading, rootLayout, nestedAppBar,
          binding_searchResultsFilter, binding_searchResultsMaps, binding_searchResultsSort,
          binding_skeletonView, toolbar, tvDates, tvDotSplit1, tvDotSplit2, tvGuests,
          tvResultsCount, tvRooms, tvTitle, vBanner);
    }
    // This is reached only through a break. It turns the numeric id into its resource name so the
    // message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
