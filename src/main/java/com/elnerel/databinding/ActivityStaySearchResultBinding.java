/*
 * Gives typed access to the 25 views of the stay search results screen. These include a custom
 * results toolbar, a collapsing app bar, currency display, view-switch icons in a ViewFlipper,
 * loading and error views, and a fragment container. Four toolbar items (filter, list, maps, sort)
 * are included layouts. bind finds each one as a plain View and wraps it in its own
 * LayoutToolbarItemBinding, so those fields expose nested bindings rather than views. The inflate
 * methods inflate the layout and defer to bind. bind runs 24 child lookups in a fixed order and
 * builds the instance only if none is missing.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.common.views.ErrorHandlerView;
import com.elnerel.common.views.SearchLoadingView;
import com.elnerel.stay.results.views.StaysSearchResultsToolbar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.newtravel.R;

public final class ActivityStaySearchResultBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout without a check.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final StaysSearchResultsToolbar searchResultsToolbar;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingLayout;

  @NonNull
  public final ErrorHandlerView errorHandlerView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FrameLayout currentCurrencyContainer;

  @NonNull
  public final ImageView switchViewIcon;

  @NonNull
  public final ImageView switchViewHorizontalIcon;

  @NonNull
  public final ProgressBar currencyProgress;

  @NonNull
  public final SearchLoadingView searchLoadingView;

  /**
   * This field and the three below hold nested bindings built in bind from included views, not the
   * views themselves.
   */
  @NonNull
  public final LayoutToolbarItemBinding filterItem;

  @NonNull
  public final LayoutToolbarItemBinding listItem;

  @NonNull
  public final LayoutToolbarItemBinding mapsItem;

  @NonNull
  public final LayoutToolbarItemBinding sortItem;

  /**
   * Kept as a plain View because it is only required to exist, with no class-specific access.
   */
  @NonNull
  public final View sortSeparator;

  @NonNull
  public final ViewFlipper switchViewFlipper;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView currentCurrency;

  @NonNull
  public final TextView dates;

  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final TextView guests;

  @NonNull
  public final TextView resultsCount;

  @NonNull
  public final TextView rooms;

  @NonNull
  public final TextView title;

  /**
   * The parameters sit in the order bind passes them. Many neighbouring parameters share a type,
   * such as six TextViews, so the compiler would not catch two swapped arguments; any reordering
   * must be mirrored in bind.
   */
  private ActivityStaySearchResultBinding(@NonNull RelativeLayout rootView,
      @NonNull StaysSearchResultsToolbar searchResultsToolbar, @NonNull AppBarLayout appBar,
      @NonNull CollapsingToolbarLayout collapsingLayout, @NonNull ErrorHandlerView errorHandlerView,
      @NonNull FrameLayout fragmentContainer, @NonNull FrameLayout currentCurrencyContainer,
      @NonNull ImageView switchViewIcon, @NonNull ImageView switchViewHorizontalIcon,
      @NonNull ProgressBar currencyProgress, @NonNull SearchLoadingView searchLoadingView,
      @NonNull LayoutToolbarItemBinding filterItem, @NonNull LayoutToolbarItemBinding listItem,
      @NonNull LayoutToolbarItemBinding mapsItem, @NonNull LayoutToolbarItemBinding sortItem,
      @NonNull View sortSeparator, @NonNull ViewFlipper switchViewFlipper,
      @NonNull Toolbar toolbar, @NonNull TextView currentCurrency, @NonNull TextView dates,
      @NonNull ImageView editIcon, @NonNull TextView guests, @NonNull TextView resultsCount,
      @NonNull TextView rooms, @NonNull TextView title) {
    this.rootView = rootView;
    this.searchResultsToolbar = searchResultsToolbar;
    this.appBar = appBar;
    this.collapsingLayout = collapsingLayout;
    this.errorHandlerView = errorHandlerView;
    this.fragmentContainer = fragmentContainer;
    this.currentCurrencyContainer = currentCurrencyContainer;
    this.switchViewIcon = switchViewIcon;
    this.switchViewHorizontalIcon = switchViewHorizontalIcon;
    this.currencyProgress = currencyProgress;
    this.searchLoadingView = searchLoadingView;
    this.filterItem = filterItem;
    this.listItem = listItem;
    this.mapsItem = mapsItem;
    this.sortItem = sortItem;
    this.sortSeparator = sortSeparator;
    this.switchViewFlipper = switchViewFlipper;
    this.toolbar = toolbar;
    this.currentCurrency = currentCurrency;
    this.dates = dates;
    this.editIcon = editIcon;
    this.guests = guests;
    this.resultsCount = resultsCount;
    this.rooms = rooms;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStaySearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container and leaves attaching to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStaySearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. parent only shapes the root's layout params here.
    // attachToParent then adds the root by hand, and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_stay_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStaySearchResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // 24 lookups in a fixed order, each breaking out on null so id names the first missing view. A
    // missing view near the end still costs the earlier lookups and nested binds.
    missingId: {
      id = R.id.apartmentSearchResultsToolbar;
      StaysSearchResultsToolbar searchResultsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsToolbar == null) {
        break missingId;
      }

      // This layout uses R.id.appbar for its app bar, whereas the other stay screens look up
      // R.id.appbarLayout.
      id = R.id.appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapsingLayout;
      CollapsingToolbarLayout collapsingLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingLayout == null) {
        break missingId;
      }

      id = R.id.errorHandlerView;
      ErrorHandlerView errorHandlerView = ViewBindings.findChildViewById(rootView, id);
      if (errorHandlerView == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The ID ivCurrentCurrency is read as a FrameLayout. findChildViewById is generic, so if the
      // layout's view class differed from the declared type, this assignment would throw
      // ClassCastException rather than return null.
      id = R.id.ivCurrentCurrency;
      FrameLayout currentCurrencyContainer = ViewBindings.findChildViewById(rootView, id);
      if (currentCurrencyContainer == null) {
        break missingId;
      }

      id = R.id.ivSwitchView;
      ImageView switchViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (switchViewIcon == null) {
        break missingId;
      }

      id = R.id.ivSwitchViewHorizontal;
      ImageView switchViewHorizontalIcon = ViewBindings.findChildViewById(rootView, id);
      if (switchViewHorizontalIcon == null) {
        break missingId;
      }

      id = R.id.proCurrency;
      ProgressBar currencyProgress = ViewBindings.findChildViewById(rootView, id);
      if (currencyProgress == null) {
        break missingId;
      }

      id = R.id.searchLoadingView;
      SearchLoadingView searchLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (searchLoadingView == null) {
        break missingId;
      }

      id = R.id.search_results_filter;
      // Fetched as a plain View because the nested binding's bind takes the included root as a
      // View.
      View filterItem = ViewBindings.findChildViewById(rootView, id);
      if (filterItem == null) {
        break missingId;
      }
      // The nested binding is built as soon as its root is found. If a later lookup fails, this
      // binding is discarded with the exception.
      LayoutToolbarItemBinding binding_filterItem = LayoutToolbarItemBinding.bind(filterItem);

      id = R.id.search_results_list;
      View listItem = ViewBindings.findChildViewById(rootView, id);
      if (listItem == null) {
        break missingId;
      }
      LayoutToolbarItemBinding binding_listItem = LayoutToolbarItemBinding.bind(listItem);

      id = R.id.search_results_maps;
      View mapsItem = ViewBindings.findChildViewById(rootView, id);
      if (mapsItem == null) {
        break missingId;
      }
      LayoutToolbarItemBinding binding_mapsItem = LayoutToolbarItemBinding.bind(mapsItem);

      id = R.id.search_results_sort;
      View sortItem = ViewBindings.findChildViewById(rootView, id);
      if (sortItem == null) {
        break missingId;
      }
      LayoutToolbarItemBinding binding_sortItem = LayoutToolbarItemBinding.bind(sortItem);

      // Only the presence of this view is checked; no class is required.
      id = R.id.sortSeparator;
      View sortSeparator = ViewBindings.findChildViewById(rootView, id);
      if (sortSeparator == null) {
        break missingId;
      }

      id = R.id.switchViewFlipper;
      ViewFlipper switchViewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (switchViewFlipper == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCurrentCurrency;
      TextView currentCurrency = ViewBindings.findChildViewById(rootView, id);
      if (currentCurrency == null) {
        break missingId;
      }

      id = R.id.tvDates;
      TextView dates = ViewBindings.findChildViewById(rootView, id);
      if (dates == null) {
        break missingId;
      }

      // The ID tvEdit is read as an ImageView and stored as editIcon.
      id = R.id.tvEdit;
      ImageView editIcon = ViewBindings.findChildViewById(rootView, id);
      if (editIcon == null) {
        break missingId;
      }

      id = R.id.tvGuests;
      TextView guests = ViewBindings.findChildViewById(rootView, id);
      if (guests == null) {
        break missingId;
      }

      id = R.id.tvResultsCount;
      TextView resultsCount = ViewBindings.findChildViewById(rootView, id);
      if (resultsCount == null) {
        break missingId;
      }

      id = R.id.tvRooms;
      TextView rooms = ViewBindings.findChildViewById(rootView, id);
      if (rooms == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all 24 lookups succeeded. Arguments follow the constructor's parameter
      // order, with the four nested bindings passed in place of their raw views.
      return new ActivityStaySearchResultBinding((RelativeLayout) rootView, searchResultsToolbar,
          appBar, collapsingLayout, errorHandlerView, fragmentContainer, currentCurrencyContainer,
          switchViewIcon, switchViewHorizontalIcon, currencyProgress, searchLoadingView,
          binding_filterItem, binding_listItem, binding_mapsItem, binding_sortItem, sortSeparator,
          switchViewFlipper, toolbar, currentCurrency, dates, editIcon, guests, resultsCount,
          rooms, title);
    }
    // id still holds the failing lookup's ID, turned here into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
