/*
 * Binds the stay filter screen's layout to typed view references. inflate builds the view tree
 * from fragment_stay_filter and hands it to bind, which looks up each required child by resource
 * id and passes them all to the private constructor only when every one is found. The resulting
 * object just holds final references, and nothing is looked up again after binding. A layout
 * missing any required id makes bind throw a NullPointerException naming the first missing id, so
 * the layout and the lookups here must be changed together.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.stay.results.filter.view.StayFilterView;
import com.newtravel.R;

/**
 * Holds one reference per required view of the layout, including ten StayFilterView sections; the
 * root ScrollView also appears as scrollView, so both fields point to the same object.
 */
public final class FragmentStayFilterBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final Button btnApply;

  @NonNull
  public final EditText etApartmentName;

  @NonNull
  public final LinearLayout filtersList;

  /**
   * Same instance as rootView; bind casts the root rather than searching for it.
   */
  @NonNull
  public final ScrollView scrollView;

  /**
   * The filter section fields have names unlike their ids, e.g. languageSpokenFilter is found
   * under R.id.stayFilterLanguageSpoken, so search by id when renaming either side.
   */
  @NonNull
  public final StayFilterView languageSpokenFilter;

  @NonNull
  public final StayFilterView neighborhoodFilter;

  @NonNull
  public final StayFilterView priceFilter;

  @NonNull
  public final StayFilterView propertyAmenitiesFilter;

  @NonNull
  public final StayFilterView propertyFacilitiesFilter;

  @NonNull
  public final StayFilterView propertyRulesFilter;

  @NonNull
  public final StayFilterView propertyTypeFilter;

  @NonNull
  public final StayFilterView ratingFilter;

  @NonNull
  public final StayFilterView riyadhSeasonsZonesFilter;

  @NonNull
  public final StayFilterView roomAmenitiesFilter;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is non-null;
   * parameters follow the id names and are assigned to the shorter field names.
   */
  private FragmentStayFilterBinding(@NonNull ScrollView rootView, @NonNull Button btnApply,
      @NonNull EditText etApartmentName, @NonNull LinearLayout filtersList,
      @NonNull ScrollView scrollView, @NonNull StayFilterView stayFilterLanguageSpoken,
      @NonNull StayFilterView stayFilterNeighborhoodView,
      @NonNull StayFilterView stayFilterPriceView,
      @NonNull StayFilterView stayFilterPropertyAmenities,
      @NonNull StayFilterView stayFilterPropertyFacilities,
      @NonNull StayFilterView stayFilterPropertyRules,
      @NonNull StayFilterView stayFilterPropertyType,
      @NonNull StayFilterView stayFilterRatingView,
      @NonNull StayFilterView stayFilterRiyadhSeasonsZonesView,
      @NonNull StayFilterView stayFilterRoomAmenities) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.etApartmentName = etApartmentName;
    this.filtersList = filtersList;
    this.scrollView = scrollView;
    this.languageSpokenFilter = stayFilterLanguageSpoken;
    this.neighborhoodFilter = stayFilterNeighborhoodView;
    this.priceFilter = stayFilterPriceView;
    this.propertyAmenitiesFilter = stayFilterPropertyAmenities;
    this.propertyFacilitiesFilter = stayFilterPropertyFacilities;
    this.propertyRulesFilter = stayFilterPropertyRules;
    this.propertyTypeFilter = stayFilterPropertyType;
    this.ratingFilter = stayFilterRatingView;
    this.riyadhSeasonsZonesFilter = stayFilterRiyadhSeasonsZonesView;
    this.roomAmenitiesFilter = stayFilterRoomAmenities;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false so the parent only supplies layout params, then adds the view
   * itself when asked; parent must therefore be non-null whenever attachToParent is true, or
   * addView throws.
   */
  @NonNull
  public static FragmentStayFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_stay_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Reuses bind so freshly inflated views go through the same checks as existing ones.
    return bind(root);
  }

  /**
   * Expects a view tree already inflated from this layout whose root is a ScrollView; a different
   * root type fails at the cast with a ClassCastException.
   */
  @NonNull
  public static FragmentStayFilterBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the view that was
    // missing.
    int id;
    // Each failed lookup breaks out of this labeled block and skips every later lookup; only a
    // fully successful pass reaches the return inside it.
    missingId: {
      id = R.id.btnApply;
      Button btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.etApartmentName;
      EditText etApartmentName = ViewBindings.findChildViewById(rootView, id);
      if (etApartmentName == null) {
        break missingId;
      }

      id = R.id.filters_list;
      LinearLayout filtersList = ViewBindings.findChildViewById(rootView, id);
      if (filtersList == null) {
        break missingId;
      }

      // The root is not looked up, because findChildViewById searches below the root rather than
      // matching the root itself, so the ScrollView is taken by casting.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.stayFilterLanguageSpoken;
      StayFilterView stayFilterLanguageSpoken = ViewBindings.findChildViewById(rootView, id);
      if (stayFilterLanguageSpoken == null) {
        break missingId;
      }

      id = R.id.stayFilterNeighborhoodView;
      StayFilterView stayFilterNeighborhoodView = ViewBindings.findChildViewById(rootView, id);
      if (stayFilterNeighborhoodView == null) {
        break missingId;
      }

      id = R.id.stayFilterPriceView;
      StayFilterView stayFilterPriceView = ViewBindings.findChildViewById(rootView, id);
      if (stayFilterPriceView == null) {
        break missingId;
      }

      id = R.id.stayFilterPropertyAmenities;
      StayFilterView stayFilterPropertyAmenities = ViewBindings.findChildViewById(rootView, id);
      if (stayFilterPropertyAmenities == null) {
        break missingId;
      }

      id = R.id.stayFilterPropertyFacilities;
      StayFilterView stayFilterPropertyFacilities = ViewBindings.findChildViewById(rootView, id);
      if (stayFilterPropertyFacilities == null) {
        break missingId;
      }

      id = R.id.stayFilterPropertyRules;
      StayFilterView stayFilterPropertyRules = ViewBindings.findChildViewById(rootView, id);
      if (stayFilterPropertyRules == null) {
        break missingId;
      }

      id = R.id.stayFilterPropertyType;
      StayFilterView stayFilterPropertyType = ViewBindings.findChildViewById(rootView, id);
      if (stayFilterPropertyType == null) {
        break missingId;
      }

      id = R.id.stayFilterRatingView;
      StayFilterView stayFilterRatingView = ViewBindings.findChildViewById(rootView, id);
      if (stayFilterRatingView == null) {
        break missingId;
      }

      id = R.id.stayFilterRiyadhSeasonsZonesView;
      StayFilterView stayFilterRiyadhSeasonsZonesView = ViewBindings.findChildViewById(rootView, id);
      if (stayFilterRiyadhSeasonsZonesView == null) {
        break missingId;
      }

      id = R.id.stayFilterRoomAmenities;
      StayFilterView stayFilterRoomAmenities = ViewBindings.findChildViewById(rootView, id);
      if (stayFilterRoomAmenities == null) {
        break missingId;
      }

      return new FragmentStayFilterBinding((ScrollView) rootView, btnApply, etApartmentName,
          filtersList, scrollView, stayFilterLanguageSpoken, stayFilterNeighborhoodView,
          stayFilterPriceView, stayFilterPropertyAmenities, stayFilterPropertyFacilities,
          stayFilterPropertyRules, stayFilterPropertyType, stayFilterRatingView,
          stayFilterRiyadhSeasonsZonesView, stayFilterRoomAmenities);
    }
    // Example: if btnApply and etApartmentName are found but filters_list is not, id still holds
    // R.id.filters_list and the message gives its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
