/*
 * Wraps the views of the activity_flight_search_result layout in typed, final fields, so callers
 * reach them without repeated lookups. Control enters through either inflate overload, which
 * inflates the layout and hands its root to bind. bind looks up each required child by id, wraps
 * three included sub-layouts in their own binding classes, and passes everything to the private
 * constructor. Construction either yields a binding with every field set or throws, naming the
 * first id that was not found.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.accommodation.results.view.BannerGiftHeaderView;
import com.elnerel.common.views.ErrorHandlerView;
import com.elnerel.flight.result.filter.views.FilterSearchView;
import com.elnerel.flight.result.view.FlightSearchResultsToolbar;
import com.elnerel.flight.views.FlightSelectLegSearchHeader;
import com.elnerel.flight.views.FlightSelectLegsIteneraryFooter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.newtravel.R;

/**
 * Holds one final reference per required view. Field names differ from the layout ids they were
 * found by, and the constructor maps each id-named parameter onto its field.
 */
public final class ActivityFlightSearchResultBinding implements ViewBinding {
  /**
   * Root view that bind received, cast to RelativeLayout; the same object is also stored in
   * discountLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Found under R.id.activatedTimerView; as a ComposeView its content is set through Compose
   * rather than by adding child views.
   */
  @NonNull
  public final ComposeView adTimerView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ErrorHandlerView errorHandlerView;

  /**
   * Found under R.id.flightSearchResultsToolbar.
   */
  @NonNull
  public final FlightSearchResultsToolbar resultsToolbar;

  @NonNull
  public final FlightSelectLegsIteneraryFooter legsItineraryFooter;

  @NonNull
  public final FlightSelectLegSearchHeader legSearchHeader;

  /**
   * Found under R.id.fragment_container.
   */
  @NonNull
  public final FrameLayout resultsContainer;

  /**
   * Found under R.id.ivCurrentCurrency and typed as FrameLayout.
   */
  @NonNull
  public final FrameLayout currencyButton;

  @NonNull
  public final ImageView weatherIcon;

  @NonNull
  public final FilterSearchView filterSearchView;

  @NonNull
  public final LinearLayout toolbarTitleContainer;

  @NonNull
  public final LinearProgressIndicator loadingMoreView;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it is the same object as
   * rootView and any change made through one shows through the other.
   */
  @NonNull
  public final RelativeLayout discountLayout;

  @NonNull
  public final AppBarLayout nestedAppBar;

  @NonNull
  public final ProgressBar currencyProgress;

  @NonNull
  public final LinearLayout rlEditLayout;

  /**
   * Binding of the included layout found under R.id.search_results_filter, built with
   * LayoutHotelToolbarItemBinding.bind. searchResultsSort uses the same class for a second
   * inclusion, so the two hold separate views of the same structure.
   */
  @NonNull
  public final LayoutHotelToolbarItemBinding searchResultsFilter;

  @NonNull
  public final LayoutHotelToolbarItemBinding searchResultsSort;

  @NonNull
  public final View separatorView;

  /**
   * Binding of the included layout found under R.id.skeletonView.
   */
  @NonNull
  public final LayoutShimmerFlightLoadingBinding shimmerLoading;

  @NonNull
  public final View sortSeparator;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView cabinClassText;

  @NonNull
  public final TextView currencyText;

  @NonNull
  public final TextView searchDatesText;

  @NonNull
  public final TextView tvDotSplit1;

  @NonNull
  public final TextView tvDotSplit2;

  /**
   * Found under R.id.tvEdit and typed as ImageView.
   */
  @NonNull
  public final ImageView editSearchButton;

  @NonNull
  public final TextView resultsCountText;

  /**
   * Found under R.id.tvTravellers; it is the only text field here typed as MaterialTextView.
   */
  @NonNull
  public final MaterialTextView passengersCountText;

  @NonNull
  public final TextView tvVisaCheck;

  @NonNull
  public final TextView weatherTempText;

  /**
   * Found under R.id.vBanner.
   */
  @NonNull
  public final BannerGiftHeaderView giftBannerView;

  /**
   * Private, so bind is the only way to build an instance. It only stores references, with no
   * lookup or null check of its own, and relies on bind having verified each argument.
   */
  private ActivityFlightSearchResultBinding(@NonNull RelativeLayout rootView,
      @NonNull ComposeView activatedTimerView, @NonNull AppBarLayout appBar,
      @NonNull ErrorHandlerView errorHandlerView,
      @NonNull FlightSearchResultsToolbar flightSearchResultsToolbar,
      @NonNull FlightSelectLegsIteneraryFooter flightSelectFooter,
      @NonNull FlightSelectLegSearchHeader flightSelectLegHeader,
      @NonNull FrameLayout fragmentContainer, @NonNull FrameLayout ivCurrentCurrency,
      @NonNull ImageView ivWeather, @NonNull FilterSearchView llFilterView,
      @NonNull LinearLayout llTitle, @NonNull LinearProgressIndicator loading,
      @NonNull RelativeLayout main, @NonNull AppBarLayout nestedAppBar,
      @NonNull ProgressBar proCurrency, @NonNull LinearLayout rlEditLayout,
      @NonNull LayoutHotelToolbarItemBinding searchResultsFilter,
      @NonNull LayoutHotelToolbarItemBinding searchResultsSort, @NonNull View separatorView,
      @NonNull LayoutShimmerFlightLoadingBinding skeletonView, @NonNull View sortSeparator,
      @NonNull Toolbar toolbar, @NonNull TextView tvCabinClass,
      @NonNull TextView tvCurrentCurrency, @NonNull TextView tvDates,
      @NonNull TextView tvDotSplit1, @NonNull TextView tvDotSplit2, @NonNull ImageView tvEdit,
      @NonNull TextView tvResultsCount, @NonNull MaterialTextView tvTravellers,
      @NonNull TextView tvVisaCheck, @NonNull TextView tvWeather,
      @NonNull BannerGiftHeaderView vBanner) {
    // Parameters carry the names of the locals in bind. These assignments are the one place that
    // ties each local to its public field; for example, main becomes discountLayout and tvEdit
    // becomes editSearchButton.
    this.rootView = rootView;
    this.adTimerView = activatedTimerView;
    this.appBarLayout = appBar;
    this.errorHandlerView = errorHandlerView;
    this.resultsToolbar = flightSearchResultsToolbar;
    this.legsItineraryFooter = flightSelectFooter;
    this.legSearchHeader = flightSelectLegHeader;
    this.resultsContainer = fragmentContainer;
    this.currencyButton = ivCurrentCurrency;
    this.weatherIcon = ivWeather;
    this.filterSearchView = llFilterView;
    this.toolbarTitleContainer = llTitle;
    this.loadingMoreView = loading;
    this.discountLayout = main;
    this.nestedAppBar = nestedAppBar;
    this.currencyProgress = proCurrency;
    this.rlEditLayout = rlEditLayout;
    this.searchResultsFilter = searchResultsFilter;
    this.searchResultsSort = searchResultsSort;
    this.separatorView = separatorView;
    this.shimmerLoading = skeletonView;
    this.sortSeparator = sortSeparator;
    this.toolbar = toolbar;
    this.cabinClassText = tvCabinClass;
    this.currencyText = tvCurrentCurrency;
    this.searchDatesText = tvDates;
    this.tvDotSplit1 = tvDotSplit1;
    this.tvDotSplit2 = tvDotSplit2;
    this.editSearchButton = tvEdit;
    this.resultsCountText = tvResultsCount;
    this.passengersCountText = tvTravellers;
    this.tvVisaCheck = tvVisaCheck;
    this.weatherTempText = tvWeather;
    this.giftBannerView = vBanner;
  }

  /**
   * Returns the root given to bind, typed as RelativeLayout to match the layout's top element.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityFlightSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach step calls
   * parent.addView directly.
   */
  @NonNull
  public static ActivityFlightSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the inflater still builds layout params from parent, but it
    // returns the layout root rather than parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.activity_flight_search_result, parent, false);
    // Attaching by hand keeps root as the inflated view. The view is added before bind runs, so a
    // lookup failure leaves it already inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, where the inflated views become a binding.
    return bind(root);
  }

  /**
   * Accepts any root that already holds this layout's views, for example one inflated elsewhere.
   * The root must be a RelativeLayout, or the cast below throws ClassCastException.
   */
  @NonNull
  public static ActivityFlightSearchResultBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Labeled block: each missing lookup breaks out to the exception code after the block. Passing
    // every check reaches the return inside it, so the code after the block runs only on a miss.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. If both appbar and toolbar
      // were absent, only appbar would be reported, because id still holds R.id.appbar at the
      // break.
      id = R.id.activatedTimerView;
      // findChildViewById searches the descendants of rootView and yields null when none has the
      // id; null is the only failure the checks below test for.
      ComposeView activatedTimerView = ViewBindings.findChildViewById(rootView, id);
      if (activatedTimerView == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.errorHandlerView;
      ErrorHandlerView errorHandlerView = ViewBindings.findChildViewById(rootView, id);
      if (errorHandlerView == null) {
        break missingId;
      }

      id = R.id.flightSearchResultsToolbar;
      FlightSearchResultsToolbar flightSearchResultsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (flightSearchResultsToolbar == null) {
        break missingId;
      }

      id = R.id.flightSelectFooter;
      FlightSelectLegsIteneraryFooter flightSelectFooter = ViewBindings.findChildViewById(rootView, id);
      if (flightSelectFooter == null) {
        break missingId;
      }

      id = R.id.flightSelectLegHeader;
      FlightSelectLegSearchHeader flightSelectLegHeader = ViewBindings.findChildViewById(rootView, id);
      if (flightSelectLegHeader == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.ivCurrentCurrency;
      FrameLayout ivCurrentCurrency = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentCurrency == null) {
        break missingId;
      }

      id = R.id.ivWeather;
      ImageView ivWeather = ViewBindings.findChildViewById(rootView, id);
      if (ivWeather == null) {
        break missingId;
      }

      id = R.id.llFilterView;
      FilterSearchView llFilterView = ViewBindings.findChildViewById(rootView, id);
      if (llFilterView == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.loading;
      LinearProgressIndicator loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // Not looked up: the root itself serves as this view, so no null check applies. A root that
      // is not a RelativeLayout fails here with ClassCastException, after the earlier lookups have
      // passed.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.nestedAppBar;
      AppBarLayout nestedAppBar = ViewBindings.findChildViewById(rootView, id);
      if (nestedAppBar == null) {
        break missingId;
      }

      id = R.id.proCurrency;
      ProgressBar proCurrency = ViewBindings.findChildViewById(rootView, id);
      if (proCurrency == null) {
        break missingId;
      }

      id = R.id.rlEditLayout;
      LinearLayout rlEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlEditLayout == null) {
        break missingId;
      }

      id = R.id.search_results_filter;
      // Fetched as a plain View, because the included layout is typed by its own binding class
      // rather than here.
      View searchResultsFilter = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsFilter == null) {
        break missingId;
      }
      // Wraps the included layout in its own binding, so its children are reached through that
      // object instead of being looked up in this method.
      LayoutHotelToolbarItemBinding binding_searchResultsFilter = LayoutHotelToolbarItemBinding.bind(searchResultsFilter);

      id = R.id.search_results_sort;
      View searchResultsSort = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsSort == null) {
        break missingId;
      }
      // Uses the same binding class as the filter include, applied to a second, separate
      // inclusion.
      LayoutHotelToolbarItemBinding binding_searchResultsSort = LayoutHotelToolbarItemBinding.bind(searchResultsSort);

      id = R.id.separatorView;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.skeletonView;
      View skeletonView = ViewBindings.findChildViewById(rootView, id);
      if (skeletonView == null) {
        break missingId;
      }
      // The skeleton include gets its own binding type, distinct from the two toolbar items.
      LayoutShimmerFlightLoadingBinding binding_skeletonView = LayoutShimmerFlightLoadingBinding.bind(skeletonView);

      id = R.id.sortSeparator;
      View sortSeparator = ViewBindings.findChildViewById(rootView, id);
      if (sortSeparator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCabinClass;
      TextView tvCabinClass = ViewBindings.findChildViewById(rootView, id);
      if (tvCabinClass == null) {
        break missingId;
      }

      id = R.id.tvCurrentCurrency;
      TextView tvCurrentCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentCurrency == null) {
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

      id = R.id.tvEdit;
      ImageView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tvResultsCount;
      TextView tvResultsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvResultsCount == null) {
        break missingId;
      }

      id = R.id.tvTravellers;
      MaterialTextView tvTravellers = ViewBindings.findChildViewById(rootView, id);
      if (tvTravellers == null) {
        break missingId;
      }

      id = R.id.tvVisaCheck;
      TextView tvVisaCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvVisaCheck == null) {
        break missingId;
      }

      id = R.id.tvWeather;
      TextView tvWeather = ViewBindings.findChildViewById(rootView, id);
      if (tvWeather == null) {
        break missingId;
      }

      id = R.id.vBanner;
      BannerGiftHeaderView vBanner = ViewBindings.findChildViewById(rootView, id);
      if (vBanner == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView is cast again here, which gives the
      // same object as main.
      return new ActivityFlightSearchResultBinding((RelativeLayout) rootView, activatedTimerView,
          appBar, errorHandlerView, flightSearchResultsToolbar, flightSelectFooter,
          flightSelectLegHeader, fragmentContainer, ivCurrentCurrency, ivWeather, llFilterView,
          llTitle, loading, main, nestedAppBar, proCurrency, rlEditLayout, binding_searchResultsFilter,
          binding_searchResultsSort, separatorView, binding_skeletonView, sortSeparator, toolbar,
          tvCabinClass, tvCurrentCurrency, tvDates, tvDotSplit1, tvDotSplit2, tvEdit,
          tvResultsCount, tvTravellers, tvVisaCheck, tvWeather, vBanner);
    }
    // getResourceName turns the last id tried into its full resource name, so a missing appbar
    // gives a message ending in id/appbar.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers need no throws clause, and it propagates out
    // through inflate as well.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
