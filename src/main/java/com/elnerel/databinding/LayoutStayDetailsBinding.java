/*
 * Binds the whole stay details screen: a ScrollView root holding the edit-search, slider, basic
 * info, amenities, map, reviews and nearby views, several text views, and two cards that get their
 * own nested bindings. bind looks up each child in a fixed order and hands the rules and
 * cancellation card views to the bind methods of LayoutStayDetailsRulesCardBinding and
 * LayoutStayDetailsCancellationCardBinding. It stops at the first absent view. The result exposes
 * every child as a typed field, with scrollView and rootView the same object.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.common.views.ExpandableTextView;
import com.elnerel.stay.details.view.ApartmentDetailsBasicAmenitiesView;
import com.elnerel.stay.details.view.ApartmentDetailsEditSearch;
import com.elnerel.stay.details.view.ApartmentDetailsSlider;
import com.elnerel.stay.details.view.GuestReviewsView;
import com.elnerel.stay.details.view.NearbyPlacesView;
import com.elnerel.stay.details.view.StayDetailsBasicInfoView;
import com.elnerel.stay.details.view.StayDetailsMapView;
import com.newtravel.R;

public final class LayoutStayDetailsBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final ApartmentDetailsEditSearch stayDetailsEditSearchView;

  /**
   * Nested binding for the card found under R.id.apartmentRulesView; its image, layout and text
   * are reached through this field rather than looked up again.
   */
  @NonNull
  public final LayoutStayDetailsRulesCardBinding rulesCardBinding;

  @NonNull
  public final LayoutStayDetailsCancellationCardBinding cancellationCardBinding;

  @NonNull
  public final GuestReviewsView guestReviewsView;

  @NonNull
  public final NearbyPlacesView nearbyPlacesView;

  @NonNull
  public final ApartmentDetailsBasicAmenitiesView stayDetailsAmenitiesView;

  @NonNull
  public final StayDetailsBasicInfoView stayDetailsBasicInfoView;

  @NonNull
  public final StayDetailsMapView stayDetailsMapView;

  @NonNull
  public final ApartmentDetailsSlider stayDetailsSlider;

  /**
   * Same object as rootView, taken by casting the root in bind, not by a child lookup.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvDescApartment;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final ExpandableTextView tvLocationDesc;

  @NonNull
  public final TextView tvLocationDescTitle;

  @NonNull
  public final TextView tvNearByTitleView;

  private LayoutStayDetailsBinding(@NonNull ScrollView rootView,
      @NonNull ApartmentDetailsEditSearch stayDetailsEditSearchView,
      @NonNull LayoutStayDetailsRulesCardBinding rulesCardBinding,
      @NonNull LayoutStayDetailsCancellationCardBinding cancellationCardBinding,
      @NonNull GuestReviewsView guestReviewsView, @NonNull NearbyPlacesView nearbyPlacesView,
      @NonNull ApartmentDetailsBasicAmenitiesView stayDetailsAmenitiesView,
      @NonNull StayDetailsBasicInfoView stayDetailsBasicInfoView,
      @NonNull StayDetailsMapView stayDetailsMapView,
      @NonNull ApartmentDetailsSlider stayDetailsSlider, @NonNull ScrollView scrollView,
      @NonNull TextView tvDescApartment, @NonNull TextView tvLocation,
      @NonNull ExpandableTextView tvLocationDesc, @NonNull TextView tvLocationDescTitle,
      @NonNull TextView tvNearByTitleView) {
    this.rootView = rootView;
    this.stayDetailsEditSearchView = stayDetailsEditSearchView;
    this.rulesCardBinding = rulesCardBinding;
    this.cancellationCardBinding = cancellationCardBinding;
    this.guestReviewsView = guestReviewsView;
    this.nearbyPlacesView = nearbyPlacesView;
    this.stayDetailsAmenitiesView = stayDetailsAmenitiesView;
    this.stayDetailsBasicInfoView = stayDetailsBasicInfoView;
    this.stayDetailsMapView = stayDetailsMapView;
    this.stayDetailsSlider = stayDetailsSlider;
    this.scrollView = scrollView;
    this.tvDescApartment = tvDescApartment;
    this.tvLocation = tvLocation;
    this.tvLocationDesc = tvLocationDesc;
    this.tvLocationDescTitle = tvLocationDescTitle;
    this.tvNearByTitleView = tvNearByTitleView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStayDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView means parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_stay_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStayDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource ID starts with an upper-case S while the field name does not; the layout must
      // carry exactly StayDetailsEditSearchView, or this first lookup breaks out.
      id = R.id.StayDetailsEditSearchView;
      ApartmentDetailsEditSearch stayDetailsEditSearchView = ViewBindings.findChildViewById(rootView, id);
      if (stayDetailsEditSearchView == null) {
        break missingId;
      }

      id = R.id.apartmentRulesView;
      // Looked up as a plain View because its children are bound by the nested binding; the null
      // check here covers only the container, while children missing inside it are reported by
      // LayoutStayDetailsRulesCardBinding.bind with that card's own ID.
      View apartmentRulesView = ViewBindings.findChildViewById(rootView, id);
      if (apartmentRulesView == null) {
        break missingId;
      }
      // If the nested bind throws, its exception passes straight out of this method, so the
      // message names the card's inner ID and not R.id.apartmentRulesView.
      LayoutStayDetailsRulesCardBinding rulesCardBinding = LayoutStayDetailsRulesCardBinding.bind(apartmentRulesView);

      id = R.id.cancellationPolicyCard;
      View cancellationPolicyCard = ViewBindings.findChildViewById(rootView, id);
      if (cancellationPolicyCard == null) {
        break missingId;
      }
      // The nested bind casts this view to CardView before any lookup, so the element under
      // R.id.cancellationPolicyCard must be a CardView, or a ClassCastException is thrown here.
      LayoutStayDetailsCancellationCardBinding cancellationCardBinding = LayoutStayDetailsCancellationCardBinding.bind(cancellationPolicyCard);

      id = R.id.guestReviewsView;
      GuestReviewsView guestReviewsView = ViewBindings.findChildViewById(rootView, id);
      if (guestReviewsView == null) {
        break missingId;
      }

      id = R.id.nearbyPlacesView;
      NearbyPlacesView nearbyPlacesView = ViewBindings.findChildViewById(rootView, id);
      if (nearbyPlacesView == null) {
        break missingId;
      }

      id = R.id.stayDetailsAmenitiesView;
      ApartmentDetailsBasicAmenitiesView stayDetailsAmenitiesView = ViewBindings.findChildViewById(rootView, id);
      if (stayDetailsAmenitiesView == null) {
        break missingId;
      }

      id = R.id.stayDetailsBasicInfoView;
      StayDetailsBasicInfoView stayDetailsBasicInfoView = ViewBindings.findChildViewById(rootView, id);
      if (stayDetailsBasicInfoView == null) {
        break missingId;
      }

      id = R.id.stayDetailsMapView;
      StayDetailsMapView stayDetailsMapView = ViewBindings.findChildViewById(rootView, id);
      if (stayDetailsMapView == null) {
        break missingId;
      }

      id = R.id.stayDetailsSlider;
      ApartmentDetailsSlider stayDetailsSlider = ViewBindings.findChildViewById(rootView, id);
      if (stayDetailsSlider == null) {
        break missingId;
      }

      // The cast sits in the middle of the sequence: with a root that is not a ScrollView, the
      // nine views above are found first, then ClassCastException is thrown before the text views
      // are checked.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.tvDescApartment;
      TextView tvDescApartment = ViewBindings.findChildViewById(rootView, id);
      if (tvDescApartment == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvLocationDesc;
      // The generic lookup casts to the declared type, so a view of a class other than
      // ExpandableTextView under this ID fails with ClassCastException at this assignment rather
      // than with the missing-ID message.
      ExpandableTextView tvLocationDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationDesc == null) {
        break missingId;
      }

      id = R.id.tvLocationDescTitle;
      TextView tvLocationDescTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationDescTitle == null) {
        break missingId;
      }

      id = R.id.tvNearByTitleView;
      TextView tvNearByTitleView = ViewBindings.findChildViewById(rootView, id);
      if (tvNearByTitleView == null) {
        break missingId;
      }

      return new LayoutStayDetailsBinding((ScrollView) rootView, stayDetailsEditSearchView,
          rulesCardBinding, cancellationCardBinding, guestReviewsView, nearbyPlacesView,
          stayDetailsAmenitiesView, stayDetailsBasicInfoView, stayDetailsMapView, stayDetailsSlider,
          scrollView, tvDescApartment, tvLocation, tvLocationDesc, tvLocationDescTitle,
          tvNearByTitleView);
    }
    // Example: if only tvNearByTitleView is absent, the thirteen earlier lookups, both nested
    // binds and the root cast succeed, id still holds R.id.tvNearByTitleView, and the message ends
    // with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
