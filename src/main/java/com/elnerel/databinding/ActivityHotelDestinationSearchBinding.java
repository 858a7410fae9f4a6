/*
 * Gives typed access to the views of the hotel destination search layout, so callers find each
 * view by id only once. inflate builds the view tree and hands its root to bind. bind finds each
 * required view in a fixed order and passes them all to the private constructor, which stores them
 * in public final fields. If the layout lacks any listed id, bind throws instead of returning a
 * half-filled object. The root must be a LinearLayout.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.newtravel.R;

/**
 * The constructor is private, so instances come only from bind, either directly or through
 * inflate, and their fields never change afterwards.
 */
public final class ActivityHotelDestinationSearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Field names do not match the layout ids. This field holds the view with id cvNoSearch, and the
   * constructor's parameter names give the id behind every field.
   */
  @NonNull
  public final NestedScrollView noSearchContainer;

  @NonNull
  public final LinearLayout searchResultsContainer;

  @NonNull
  public final CardView tryTypingInfoCard;

  /**
   * Holds the view with id etSearch. inputEtSearch below keeps its id as its name.
   */
  @NonNull
  public final TextInputEditText searchInput;

  @NonNull
  public final ProgressBar progressLayout;

  /**
   * Holds the view with id hotelsLocationProgressBar. progressLayout above holds flProgressLayout.
   */
  @NonNull
  public final ProgressBar locationProgressBar;

  @NonNull
  public final TextInputLayout inputEtSearch;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final LinearLayout currentLocationLayout;

  @NonNull
  public final LinearLayout recentSearchLayout;

  @NonNull
  public final LinearLayout recommendedDestinationsLayout;

  /**
   * Holds rvHistory. locationList holds rvLocationList and recommendedDestinationsList holds
   * rvRecommendedDestinations.
   */
  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final RecyclerView locationList;

  @NonNull
  public final RecyclerView recommendedDestinationsList;

  /**
   * This is the same object as rootView, since bind passes the cast root for both.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvContinueSearch;

  @NonNull
  public final TextView tvTitle;

  /**
   * The parameters follow the order in which bind looks the views up, with the root inserted again
   * just before tvContinueSearch. The call at the end of bind must match this order exactly.
   */
  private ActivityHotelDestinationSearchBinding(@NonNull LinearLayout rootView,
      @NonNull NestedScrollView cvNoSearch, @NonNull LinearLayout cvSearchResults,
      @NonNull CardView cvTryTypingInfo, @NonNull TextInputEditText etSearch,
      @NonNull ProgressBar flProgressLayout, @NonNull ProgressBar hotelsLocationProgressBar,
      @NonNull TextInputLayout inputEtSearch, @NonNull ImageView ivClose,
      @NonNull LinearLayout llCurrentLocation, @NonNull LinearLayout llRecentSearch,
      @NonNull LinearLayout llRecommendedDestinations, @NonNull RecyclerView rvHistory,
      @NonNull RecyclerView rvLocationList, @NonNull RecyclerView rvRecommendedDestinations,
      @NonNull LinearLayout rootLayout, @NonNull TextView tvContinueSearch,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.noSearchContainer = cvNoSearch;
    this.searchResultsContainer = cvSearchResults;
    this.tryTypingInfoCard = cvTryTypingInfo;
    this.searchInput = etSearch;
    this.progressLayout = flProgressLayout;
    this.locationProgressBar = hotelsLocationProgressBar;
    this.inputEtSearch = inputEtSearch;
    this.closeIcon = ivClose;
    this.currentLocationLayout = llCurrentLocation;
    this.recentSearchLayout = llRecentSearch;
    this.recommendedDestinationsLayout = llRecommendedDestinations;
    this.historyList = rvHistory;
    this.locationList = rvLocationList;
    this.recommendedDestinationsList = rvRecommendedDestinations;
    this.rootLayout = rootLayout;
    this.tvContinueSearch = tvContinueSearch;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that rootLayout holds.
    return rootView;
  }

  @NonNull
  public static ActivityHotelDestinationSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHotelDestinationSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater can use it to build the
    // root's layout params. The attach is left to the step below, which adds the root only once.
    View root = inflater.inflate(R.layout.activity_hotel_destination_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The whole tree is built before bind runs, so every lookup sees the final hierarchy.
    return bind(root);
  }

  @NonNull
  public static ActivityHotelDestinationSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step stores the id before its lookup, so when a lookup returns null the break leaves id
    // holding that view's id. The ids are checked in this fixed order: if both etSearch and
    // tvTitle were missing, the error would name etSearch.
    missingId: {
      id = R.id.cvNoSearch;
      NestedScrollView cvNoSearch = ViewBindings.findChildViewById(rootView, id);
      if (cvNoSearch == null) {
        break missingId;
      }

      id = R.id.cvSearchResults;
      LinearLayout cvSearchResults = ViewBindings.findChildViewById(rootView, id);
      if (cvSearchResults == null) {
        break missingId;
      }

      id = R.id.cvTryTypingInfo;
      CardView cvTryTypingInfo = ViewBindings.findChildViewById(rootView, id);
      if (cvTryTypingInfo == null) {
        break missingId;
      }

      id = R.id.etSearch;
      TextInputEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.flProgressLayout;
      ProgressBar flProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (flProgressLayout == null) {
        break missingId;
      }

      id = R.id.hotelsLocationProgressBar;
      ProgressBar hotelsLocationProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (hotelsLocationProgressBar == null) {
        break missingId;
      }

      id = R.id.inputEtSearch;
      TextInputLayout inputEtSearch = ViewBindings.findChildViewById(rootView, id);
      if (inputEtSearch == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llCurrentLocation;
      LinearLayout llCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (llCurrentLocation == null) {
        break missingId;
      }

      id = R.id.llRecentSearch;
      LinearLayout llRecentSearch = ViewBindings.findChildViewById(rootView, id);
      if (llRecentSearch == null) {
        break missingId;
      }

      id = R.id.llRecommendedDestinations;
      LinearLayout llRecommendedDestinations = ViewBindings.findChildViewById(rootView, id);
      if (llRecommendedDestinations == null) {
        break missingId;
      }

      id = R.id.rvHistory;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.rvLocationList;
      RecyclerView rvLocationList = ViewBindings.findChildViewById(rootView, id);
      if (rvLocationList == null) {
        break missingId;
      }

      id = R.id.rvRecommendedDestinations;
      RecyclerView rvRecommendedDestinations = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommendedDestinations == null) {
        break missingId;
      }

      // rootLayout is not looked up; it is the root itself. If the root is not a LinearLayout,
      // this cast throws ClassCastException, but only after the fourteen lookups above succeed. A
      // missing earlier view ends in the NullPointerException instead.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tvContinueSearch;
      TextView tvContinueSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvContinueSearch == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This is reached only when all sixteen lookups found a view, so every field the constructor
      // sets is non-null.
      return new ActivityHotelDestinationSearchBinding((LinearLayout) rootView, cvNoSearch,
          cvSearchResults, cvTryTypingInfo, etSearch, flProgressLayout, hotelsLocationProgressBar,
          inputEtSearch, ivClose, llCurrentLocation, llRecentSearch, llRecommendedDestinations,
          rvHistory, rvLocationList, rvRecommendedDestinations, rootLayout, tvContinueSearch,
          tvTitle);
    }
    // This is reached only through a break. It turns the numeric id into its resource name so that
    // the message names the missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
