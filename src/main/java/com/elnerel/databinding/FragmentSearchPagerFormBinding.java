/*
 * Binds the search pager form layout to typed fields: flight, hotel and stay search form views, a
 * tab strip inside a card, a ComposeView and a text label. inflate builds the tree from
 * R.layout.fragment_search_pager_form, attaches it if asked, and calls bind. bind resolves each
 * child id and passes the views to the private constructor. The root RelativeLayout is exposed as
 * both rootView and contentLayout, which are the same object.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.search.views.FlightSearchFormView;
import com.elnerel.search.views.HotelSearchFormView;
import com.elnerel.search.views.StaySearchFormView;
import com.google.android.material.tabs.TabLayout;
import com.newtravel.R;

public final class FragmentSearchPagerFormBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ComposeView activatedTimerView;

  @NonNull
  public final FlightSearchFormView flightSearchFormView;

  @NonNull
  public final HotelSearchFormView hotelSearchFormView;

  /**
   * Same object as rootView; bind takes it from the cast root and does not look it up by id.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final StaySearchFormView staySearchFormView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final CardView tabsCard;

  @NonNull
  public final TextView tvNew;

  /**
   * Private; only bind calls it. The parameter rvContainer is stored in the field contentLayout.
   */
  private FragmentSearchPagerFormBinding(@NonNull RelativeLayout rootView,
      @NonNull ComposeView activatedTimerView,
      @NonNull FlightSearchFormView flightSearchFormView,
      @NonNull HotelSearchFormView hotelSearchFormView, @NonNull RelativeLayout rvContainer,
      @NonNull StaySearchFormView staySearchFormView, @NonNull TabLayout tabLayout,
      @NonNull CardView tabsCard, @NonNull TextView tvNew) {
    this.rootView = rootView;
    this.activatedTimerView = activatedTimerView;
    this.flightSearchFormView = flightSearchFormView;
    this.hotelSearchFormView = hotelSearchFormView;
    this.contentLayout = rvContainer;
    this.staySearchFormView = staySearchFormView;
    this.tabLayout = tabLayout;
    this.tabsCard = tabsCard;
    this.tvNew = tvNew;
  }

  /**
   * Gives the root as a RelativeLayout so callers avoid a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchPagerFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the form's root and not the parent;
    // attaching, if requested, is done next.
    View root = inflater.inflate(R.layout.fragment_search_pager_form, parent, false);
    // When attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchPagerFormBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; a missing one leaves its id for the error below.
    int id;
    // Lookups run in a fixed order, and the first miss breaks out with its id kept, so the error
    // names the earliest missing view.
    missingId: {
      id = R.id.activatedTimerView;
      ComposeView activatedTimerView = ViewBindings.findChildViewById(rootView, id);
      if (activatedTimerView == null) {
        break missingId;
      }

      id = R.id.flightSearchFormView;
      FlightSearchFormView flightSearchFormView = ViewBindings.findChildViewById(rootView, id);
      if (flightSearchFormView == null) {
        break missingId;
      }

      id = R.id.hotelSearchFormView;
      HotelSearchFormView hotelSearchFormView = ViewBindings.findChildViewById(rootView, id);
      if (hotelSearchFormView == null) {
        break missingId;
      }

      // The root is reused directly because findChildViewById only searches descendants. The cast
      // runs before the stay, tab and label lookups, so a root that is not a RelativeLayout throws
      // ClassCastException ahead of any missing-view error from those.
      RelativeLayout rvContainer = (RelativeLayout) rootView;

      id = R.id.staySearchFormView;
      StaySearchFormView staySearchFormView = ViewBindings.findChildViewById(rootView, id);
      if (staySearchFormView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tabsCard;
      CardView tabsCard = ViewBindings.findChildViewById(rootView, id);
      if (tabsCard == null) {
        break missingId;
      }

      id = R.id.tvNew;
      TextView tvNew = ViewBindings.findChildViewById(rootView, id);
      if (tvNew == null) {
        break missingId;
      }

      // Reached only when all seven child lookups succeed; the root passes through twice, as
      // rootView and as rvContainer.
      return new FragmentSearchPagerFormBinding((RelativeLayout) rootView, activatedTimerView,
          flightSearchFormView, hotelSearchFormView, rvContainer, staySearchFormView, tabLayout,
          tabsCard, tvNew);
    }
    // Resolves the failing id to its full resource name for the exception message, so a returned
    // binding never has a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
