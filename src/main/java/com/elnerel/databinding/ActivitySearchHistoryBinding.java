/*
 * Binds the search-history layout: a SearchHistoryView, a SearchTabsOptions, a clear TextView, a
 * no-history TextView, the app bar and the toolbar. inflate inflates
 * R.layout.activity_search_history and passes the root to bind. bind finds each child by id,
 * stopping at the first absent one with a NullPointerException, and otherwise builds an instance
 * whose final fields are all non-null. Three fields use names that differ from their layout ids,
 * so the id for each field is found in bind and the constructor rather than in the field name.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.main.view.SearchTabsOptions;
import com.elnerel.search.views.SearchHistoryView;
import com.google.android.material.appbar.AppBarLayout;
import com.newtravel.R;

public final class ActivitySearchHistoryBinding implements ViewBinding {
  /**
   * The root is cast to LinearLayout in bind, so the layout's top element must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Filled from id HotelSearchHistoryView, which is spelled with a capital first letter in the
   * layout and in R.id.
   */
  @NonNull
  public final SearchHistoryView hotelSearchHistory;

  @NonNull
  public final AppBarLayout appbarLayout;

  /**
   * Filled from id btClear; it is typed TextView, so the layout element can be any TextView
   * subclass.
   */
  @NonNull
  public final TextView clearButton;

  @NonNull
  public final SearchTabsOptions mainSearchOptions;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Filled from id tvNoHistory.
   */
  @NonNull
  public final TextView noHistoryText;

  /**
   * The parameters carry the layout id names while the fields use other names. Each field's source
   * id is therefore the parameter it is assigned from below.
   */
  private ActivitySearchHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull SearchHistoryView HotelSearchHistoryView, @NonNull AppBarLayout appbarLayout,
      @NonNull TextView btClear, @NonNull SearchTabsOptions mainSearchOptions,
      @NonNull Toolbar toolbar, @NonNull TextView tvNoHistory) {
    this.rootView = rootView;
    this.hotelSearchHistory = HotelSearchHistoryView;
    this.appbarLayout = appbarLayout;
    this.clearButton = btClear;
    this.mainSearchOptions = mainSearchOptions;
    this.toolbar = toolbar;
    this.noHistoryText = tvNoHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is attached in the next step and only
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchHistoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // The six lookups follow the order written, and the first null result decides which id the
    // error reports.
    missingId: {
      id = R.id.HotelSearchHistoryView;
      SearchHistoryView HotelSearchHistoryView = ViewBindings.findChildViewById(rootView, id);
      if (HotelSearchHistoryView == null) {
        break missingId;
      }

      id = R.id.appbarLayout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.btClear;
      TextView btClear = ViewBindings.findChildViewById(rootView, id);
      if (btClear == null) {
        break missingId;
      }

      id = R.id.mainSearchOptions;
      // findChildViewById is generic, so the cast to SearchTabsOptions happens at this assignment.
      // An element of another class under this id throws a ClassCastException rather than
      // returning null.
      SearchTabsOptions mainSearchOptions = ViewBindings.findChildViewById(rootView, id);
      if (mainSearchOptions == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvNoHistory;
      TextView tvNoHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvNoHistory == null) {
        break missingId;
      }

      return new ActivitySearchHistoryBinding((LinearLayout) rootView, HotelSearchHistoryView,
          appbarLayout, btClear, mainSearchOptions, toolbar, tvNoHistory);
    }
    // Converts the failing numeric id to its package:type/entry name so the message identifies the
    // view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
