/*
 * Collects typed references to the views of the activity_location_search layout: a search field
 * with its input wrapper, a checkbox, two progress bars, three RecyclerViews, several
 * LinearLayouts, a ScrollView, a FlexboxLayout and two TextViews. inflate produces the view tree
 * and hands it to bind. bind resolves sixteen child views by ID in a fixed order, then calls the
 * private constructor, so an instance exists only when every lookup succeeded. The first ID not
 * found ends bind with a NullPointerException carrying that ID's resource name.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.common.views.MyCustomCheckBox;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.newtravel.R;

public final class ActivityLocationSearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MyCustomCheckBox cbIncludeNear;

  @NonNull
  public final ScrollView cvNoSearch;

  @NonNull
  public final LinearLayout cvSearchResults;

  @NonNull
  public final TextInputEditText etSearch;

  /**
   * Typed as ProgressBar. The generic lookup in bind casts to this declared type, so the view
   * carrying R.id.flProgressLayout must be a ProgressBar or the assignment throws
   * ClassCastException.
   */
  @NonNull
  public final ProgressBar flProgressLayout;

  @NonNull
  public final FlexboxLayout flexboxRecommendedDestinations;

  @NonNull
  public final ProgressBar flightsLocationProgressBar;

  @NonNull
  public final TextInputLayout inputEtSearch;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final LinearLayout llRecentSearch;

  @NonNull
  public final LinearLayout llRecommendedDestinations;

  @NonNull
  public final RecyclerView rvLocationList;

  @NonNull
  public final RecyclerView rvRecentSearchList;

  @NonNull
  public final RecyclerView rvRecommendedDestinations;

  /**
   * Refers to the same object as rootView. bind fills it by casting the root, not by looking up an
   * ID.
   */
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView tvRecentSearch;

  @NonNull
  public final TextView tvTitle;

  private ActivityLocationSearchBinding(@NonNull LinearLayout rootView,
      @NonNull MyCustomCheckBox cbIncludeNear, @NonNull ScrollView cvNoSearch,
      @NonNull LinearLayout cvSearchResults, @NonNull TextInputEditText etSearch,
      @NonNull ProgressBar flProgressLayout, @NonNull FlexboxLayout flexboxRecommendedDestinations,
      @NonNull ProgressBar flightsLocationProgressBar, @NonNull TextInputLayout inputEtSearch,
      @NonNull ImageView ivCancel, @NonNull LinearLayout llRecentSearch,
      @NonNull LinearLayout llRecommendedDestinations, @NonNull RecyclerView rvLocationList,
      @NonNull RecyclerView rvRecentSearchList, @NonNull RecyclerView rvRecommendedDestinations,
      @NonNull LinearLayout containerLayout, @NonNull TextView tvRecentSearch,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cbIncludeNear = cbIncludeNear;
    this.cvNoSearch = cvNoSearch;
    this.cvSearchResults = cvSearchResults;
    this.etSearch = etSearch;
    this.flProgressLayout = flProgressLayout;
    this.flexboxRecommendedDestinations = flexboxRecommendedDestinations;
    this.flightsLocationProgressBar = flightsLocationProgressBar;
    this.inputEtSearch = inputEtSearch;
    this.ivCancel = ivCancel;
    this.llRecentSearch = llRecentSearch;
    this.llRecommendedDestinations = llRecommendedDestinations;
    this.rvLocationList = rvLocationList;
    this.rvRecentSearchList = rvRecentSearchList;
    this.rvRecommendedDestinations = rvRecommendedDestinations;
    this.containerLayout = containerLayout;
    this.tvRecentSearch = tvRecentSearch;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocationSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attach; the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Passing parent with attach false lets the inflater build layout params from the parent while
    // leaving the attach to the explicit addView. A true attachToRoot with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_location_search, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocationSearchBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id before searching. On a break, id names exactly the view that came
    // back null, and later views are not searched at all.
    missingId: {
      id = R.id.cbIncludeNear;
      MyCustomCheckBox cbIncludeNear = ViewBindings.findChildViewById(rootView, id);
      if (cbIncludeNear == null) {
        break missingId;
      }

      id = R.id.cvNoSearch;
      ScrollView cvNoSearch = ViewBindings.findChildViewById(rootView, id);
      if (cvNoSearch == null) {
        break missingId;
      }

      id = R.id.cvSearchResults;
      LinearLayout cvSearchResults = ViewBindings.findChildViewById(rootView, id);
      if (cvSearchResults == null) {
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

      id = R.id.flexboxRecommendedDestinations;
      FlexboxLayout flexboxRecommendedDestinations = ViewBindings.findChildViewById(rootView, id);
      if (flexboxRecommendedDestinations == null) {
        break missingId;
      }

      id = R.id.flightsLocationProgressBar;
      ProgressBar flightsLocationProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (flightsLocationProgressBar == null) {
        break missingId;
      }

      id = R.id.inputEtSearch;
      TextInputLayout inputEtSearch = ViewBindings.findChildViewById(rootView, id);
      if (inputEtSearch == null) {
        break missingId;
      }

      id = R.id.ivCancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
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

      id = R.id.rvLocationList;
      RecyclerView rvLocationList = ViewBindings.findChildViewById(rootView, id);
      if (rvLocationList == null) {
        break missingId;
      }

      id = R.id.rvRecentSearchList;
      RecyclerView rvRecentSearchList = ViewBindings.findChildViewById(rootView, id);
      if (rvRecentSearchList == null) {
        break missingId;
      }

      id = R.id.rvRecommendedDestinations;
      RecyclerView rvRecommendedDestinations = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommendedDestinations == null) {
        break missingId;
      }

      // The root is reused as containerLayout rather than searched for, so id is left unchanged
      // here. This cast, like the one in the constructor call, requires the root to be a
      // LinearLayout.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = R.id.tvRecentSearch;
      TextView tvRecentSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentSearch == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Three RecyclerViews, two ProgressBars
      // and several LinearLayouts share types, so swapping two of them would still compile but
      // bind the wrong widgets.
      return new ActivityLocationSearchBinding((LinearLayout) rootView, cbIncludeNear, cvNoSearch,
          cvSearchResults, etSearch, flProgressLayout, flexboxRecommendedDestinations,
          flightsLocationProgressBar, inputEtSearch, ivCancel, llRecentSearch,
          llRecommendedDestinations, rvLocationList, rvRecentSearchList, rvRecommendedDestinations,
          containerLayout, tvRecentSearch, tvTitle);
    }
    // Reached only through a break, with id holding the ID whose lookup returned null.
    // getResourceName turns it into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
