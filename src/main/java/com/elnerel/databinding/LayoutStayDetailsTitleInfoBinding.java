/*
 * Binds the stay title block: a RelativeLayout root with a rating view, the apartment name and
 * address texts, and a ranking section wrapped in its own StayRankingViewBinding. inflate passes
 * the new tree to bind. bind finds each child in order, binds the ranking view through
 * StayRankingViewBinding.bind, and throws on the first absent child.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.stay.view.ApartmentRatingView;
import com.newtravel.R;

public final class LayoutStayDetailsTitleInfoBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ApartmentRatingView apartmentRatingView;

  /**
   * Nested binding for the view under R.id.llRankView, so the ranking's children are reached
   * through it, not through fields here.
   */
  @NonNull
  public final StayRankingViewBinding rankingViewBinding;

  @NonNull
  public final TextView tvApartmentAddress;

  @NonNull
  public final TextView tvApartmentName;

  private LayoutStayDetailsTitleInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ApartmentRatingView apartmentRatingView,
      @NonNull StayRankingViewBinding rankingViewBinding, @NonNull TextView tvApartmentAddress,
      @NonNull TextView tvApartmentName) {
    this.rootView = rootView;
    this.apartmentRatingView = apartmentRatingView;
    this.rankingViewBinding = rankingViewBinding;
    this.tvApartmentAddress = tvApartmentAddress;
    this.tvApartmentName = tvApartmentName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStayDetailsTitleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_stay_details_title_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStayDetailsTitleInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.apartmentRatingView;
      ApartmentRatingView apartmentRatingView = ViewBindings.findChildViewById(rootView, id);
      if (apartmentRatingView == null) {
        break missingId;
      }

      id = R.id.llRankView;
      // Taken as a plain View and handed to the nested bind; here only its presence under this ID
      // is checked.
      View llRankView = ViewBindings.findChildViewById(rootView, id);
      if (llRankView == null) {
        break missingId;
      }
      // Any exception thrown by StayRankingViewBinding.bind propagates from here, so in that case
      // the address and name lookups below never run.
      StayRankingViewBinding rankingViewBinding = StayRankingViewBinding.bind(llRankView);

      id = R.id.tvApartmentAddress;
      TextView tvApartmentAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvApartmentAddress == null) {
        break missingId;
      }

      id = R.id.tvApartmentName;
      TextView tvApartmentName = ViewBindings.findChildViewById(rootView, id);
      if (tvApartmentName == null) {
        break missingId;
      }

      return new LayoutStayDetailsTitleInfoBinding((RelativeLayout) rootView, apartmentRatingView,
          rankingViewBinding, tvApartmentAddress, tvApartmentName);
    }
    // Example: with the rating view and ranking view present and tvApartmentAddress absent, the
    // break leaves id as R.id.tvApartmentAddress, and the exception text is the fixed prefix
    // followed by that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
