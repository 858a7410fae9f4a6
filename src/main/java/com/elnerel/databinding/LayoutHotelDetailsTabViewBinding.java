/*
 * Exposes the views of layout_hotel_details_tab_view as typed fields: a LinearLayout root and
 * twenty-two required children. The children include a ComposeView, a CardView, a map view, five
 * separators, four lists and nine text views. inflate creates the tree and passes its root to
 * bind. bind resolves each child by id in alphabetical id order and builds the binding only when
 * every lookup succeeds; otherwise it throws an exception naming the first missing id. A binding
 * holds only final view references.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.accommodation.details.hotelDetails.view.HotelDetailsMapView;
import com.newtravel.R;

public final class LayoutHotelDetailsTabViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ComposeView basicHotelView;

  @NonNull
  public final CardView rulesCard;

  @NonNull
  public final FrameLayout experiencesSeparator;

  @NonNull
  public final HotelDetailsMapView mapView;

  @NonNull
  public final FrameLayout featuresSeparator;

  /**
   * llContent is looked up by its own id, not taken from the root, so it is a separate field from
   * rootView.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final FrameLayout locationSeparator;

  @NonNull
  public final FrameLayout nearbyPlacesSeparator;

  @NonNull
  public final FrameLayout questionsSeparator;

  /**
   * The four RecyclerView fields are only located here; this binding sets no adapter or layout
   * manager on them.
   */
  @NonNull
  public final RecyclerView experiencesList;

  @NonNull
  public final RecyclerView guestQuestionsList;

  @NonNull
  public final RecyclerView hotelFeaturesList;

  @NonNull
  public final RecyclerView nearbyPlacesList;

  @NonNull
  public final TextView checkInText;

  @NonNull
  public final TextView checkOutText;

  @NonNull
  public final TextView experiencesTitle;

  @NonNull
  public final TextView guestQuestionsSubTitle;

  @NonNull
  public final TextView guestQuestionsTitle;

  @NonNull
  public final TextView hotelFeaturesTitle;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView locationTitle;

  @NonNull
  public final TextView nearbyPlacesTitle;

  /**
   * All twenty-three arguments are positional and many share a type: nine TextViews, four
   * RecyclerViews and five FrameLayouts. Swapping two of the same type still compiles but binds
   * the wrong view, so keep bind's call in the same order as this list.
   */
  private LayoutHotelDetailsTabViewBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView basicHotelView, @NonNull CardView cvRules,
      @NonNull FrameLayout experiencesSeparator, @NonNull HotelDetailsMapView hotelDetailsMapView,
      @NonNull FrameLayout hotelFeaturesSeparator, @NonNull LinearLayout llContent,
      @NonNull FrameLayout locationSeparator, @NonNull FrameLayout nearbyPlacesSeparator,
      @NonNull FrameLayout questionsSeparator, @NonNull RecyclerView rvExperiences,
      @NonNull RecyclerView rvGuestQuestions, @NonNull RecyclerView rvHotelFeatures,
      @NonNull RecyclerView rvNearbyPlaces, @NonNull TextView tvCheckIn,
      @NonNull TextView tvCheckOut, @NonNull TextView tvExperiencesTitle,
      @NonNull TextView tvGuestQuestionsSubTitle, @NonNull TextView tvGuestQuestionsTitle,
      @NonNull TextView tvHotelFeaturesTitle, @NonNull TextView tvLocation,
      @NonNull TextView tvLocationTitle, @NonNull TextView tvNearbyPlacesTitle) {
    this.rootView = rootView;
    this.basicHotelView = basicHotelView;
    // Several fields differ from their ids: cvRules is stored as rulesCard, hotelDetailsMapView as
    // mapView and hotelFeaturesSeparator as featuresSeparator. Each rv id becomes a field ending
    // in List. Each tv id loses its tv prefix, and tvCheckIn, tvCheckOut and tvLocation also gain
    // Text, for example tvCheckIn becomes checkInText.
    this.rulesCard = cvRules;
    this.experiencesSeparator = experiencesSeparator;
    this.mapView = hotelDetailsMapView;
    this.featuresSeparator = hotelFeaturesSeparator;
    this.llContent = llContent;
    this.locationSeparator = locationSeparator;
    this.nearbyPlacesSeparator = nearbyPlacesSeparator;
    this.questionsSeparator = questionsSeparator;
    this.experiencesList = rvExperiences;
    this.guestQuestionsList = rvGuestQuestions;
    this.hotelFeaturesList = rvHotelFeatures;
    this.nearbyPlacesList = rvNearbyPlaces;
    this.checkInText = tvCheckIn;
    this.checkOutText = tvCheckOut;
    this.experiencesTitle = tvExperiencesTitle;
    this.guestQuestionsSubTitle = tvGuestQuestionsSubTitle;
    this.guestQuestionsTitle = tvGuestQuestionsTitle;
    this.hotelFeaturesTitle = tvHotelFeaturesTitle;
    this.locationText = tvLocation;
    this.locationTitle = tvLocationTitle;
    this.nearbyPlacesTitle = tvNearbyPlacesTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHotelDetailsTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so bind receives this layout's LinearLayout root, while parent
    // still supplies layout params. An attachToParent of true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_hotel_details_tab_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHotelDetailsTabViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can name it.
    int id;
    // Twenty-two lookups follow the same pattern: assign id, search, break on null. The labeled
    // block is left only by return or break, so the code after it runs only for a missing view,
    // with id pointing at that view. For example, if tvCheckIn and tvLocation were both absent,
    // the message would name tvCheckIn, because it is checked first.
    missingId: {
      id = R.id.basicHotelView;
      // findChildViewById is generic over the target type, so a view with this id but another
      // class fails with ClassCastException at this assignment instead of reaching the missing-id
      // message.
      ComposeView basicHotelView = ViewBindings.findChildViewById(rootView, id);
      if (basicHotelView == null) {
        break missingId;
      }

      id = R.id.cvRules;
      CardView cvRules = ViewBindings.findChildViewById(rootView, id);
      if (cvRules == null) {
        break missingId;
      }

      id = R.id.experiencesSeparator;
      FrameLayout experiencesSeparator = ViewBindings.findChildViewById(rootView, id);
      if (experiencesSeparator == null) {
        break missingId;
      }

      // The layout must declare a HotelDetailsMapView under this id, or the assignment fails with
      // a cast error.
      id = R.id.hotelDetailsMapView;
      HotelDetailsMapView hotelDetailsMapView = ViewBindings.findChildViewById(rootView, id);
      if (hotelDetailsMapView == null) {
        break missingId;
      }

      id = R.id.hotelFeaturesSeparator;
      FrameLayout hotelFeaturesSeparator = ViewBindings.findChildViewById(rootView, id);
      if (hotelFeaturesSeparator == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.locationSeparator;
      FrameLayout locationSeparator = ViewBindings.findChildViewById(rootView, id);
      if (locationSeparator == null) {
        break missingId;
      }

      id = R.id.nearbyPlacesSeparator;
      FrameLayout nearbyPlacesSeparator = ViewBindings.findChildViewById(rootView, id);
      if (nearbyPlacesSeparator == null) {
        break missingId;
      }

      id = R.id.questionsSeparator;
      FrameLayout questionsSeparator = ViewBindings.findChildViewById(rootView, id);
      if (questionsSeparator == null) {
        break missingId;
      }

      id = R.id.rvExperiences;
      RecyclerView rvExperiences = ViewBindings.findChildViewById(rootView, id);
      if (rvExperiences == null) {
        break missingId;
      }

      id = R.id.rvGuestQuestions;
      RecyclerView rvGuestQuestions = ViewBindings.findChildViewById(rootView, id);
      if (rvGuestQuestions == null) {
        break missingId;
      }

      id = R.id.rvHotelFeatures;
      RecyclerView rvHotelFeatures = ViewBindings.findChildViewById(rootView, id);
      if (rvHotelFeatures == null) {
        break missingId;
      }

      id = R.id.rvNearbyPlaces;
      RecyclerView rvNearbyPlaces = ViewBindings.findChildViewById(rootView, id);
      if (rvNearbyPlaces == null) {
        break missingId;
      }

      id = R.id.tvCheckIn;
      TextView tvCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckIn == null) {
        break missingId;
      }

      id = R.id.tvCheckOut;
      TextView tvCheckOut = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckOut == null) {
        break missingId;
      }

      id = R.id.tvExperiencesTitle;
      TextView tvExperiencesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExperiencesTitle == null) {
        break missingId;
      }

      id = R.id.tvGuestQuestionsSubTitle;
      TextView tvGuestQuestionsSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGuestQuestionsSubTitle == null) {
        break missingId;
      }

      id = R.id.tvGuestQuestionsTitle;
      TextView tvGuestQuestionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGuestQuestionsTitle == null) {
        break missingId;
      }

      id = R.id.tvHotelFeaturesTitle;
      TextView tvHotelFeaturesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHotelFeaturesTitle == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvLocationTitle;
      TextView tvLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationTitle == null) {
        break missingId;
      }

      id = R.id.tvNearbyPlacesTitle;
      TextView tvNearbyPlacesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNearbyPlacesTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every child has been found. A root of a
      // different class throws ClassCastException, not the missing-id exception.
      return new LayoutHotelDetailsTabViewBinding((LinearLayout) rootView, basicHotelView, cvRules,
          experiencesSeparator, hotelDetailsMapView, hotelFeaturesSeparator, llContent,
          locationSeparator, nearbyPlacesSeparator, questionsSeparator, rvExperiences,
          rvGuestQuestions, rvHotelFeatures, rvNearbyPlaces, tvCheckIn, tvCheckOut,
          tvExperiencesTitle, tvGuestQuestionsSubTitle, tvGuestQuestionsTitle, tvHotelFeaturesTitle,
          tvLocation, tvLocationTitle, tvNearbyPlacesTitle);
    }
    // getResourceName returns the package-qualified name of id, so the message identifies the
    // missing view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
