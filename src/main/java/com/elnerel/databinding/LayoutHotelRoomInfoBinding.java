/*
 * Binds a room-information screen rooted at a RelativeLayout: an app bar with toolbar, a slider,
 * description and bed-type texts, and amenity cards and lists. The one-argument inflate delegates
 * with no parent and no attachment, while the three-argument form inflates detached, optionally
 * adds the root to a parent, and then calls bind. bind resolves eleven children by id in a fixed
 * order and only then builds the binding, so a returned object never carries a null field.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.accommodation.details.hotelDetails.view.HotelDetailsSlider;
import com.elnerel.common.views.ExpandableTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.newtravel.R;

public final class LayoutHotelRoomInfoBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CardView roomAmenitiesCard;

  @NonNull
  public final CardView roomDetailsCard;

  @NonNull
  public final LinearLayout roomAmenities;

  @NonNull
  public final LinearLayout amenitiesTitleContainer;

  @NonNull
  public final View bedSeparator;

  @NonNull
  public final HotelDetailsSlider slider;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ExpandableTextView description;

  @NonNull
  public final TextView amenitiesTitle;

  @NonNull
  public final TextView bedType;

  /**
   * Takes the root plus eleven children in the order bind passes them; the two CardViews, the two
   * LinearLayouts and the two TextViews each share a type, so a reordered call would still
   * compile.
   */
  private LayoutHotelRoomInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CardView roomAmenitiesCard,
      @NonNull CardView roomDetailsCard, @NonNull LinearLayout roomAmenities,
      @NonNull LinearLayout amenitiesTitleContainer, @NonNull View bedSeparator,
      @NonNull HotelDetailsSlider slider, @NonNull Toolbar toolbar,
      @NonNull ExpandableTextView description, @NonNull TextView amenitiesTitle,
      @NonNull TextView bedType) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.roomAmenitiesCard = roomAmenitiesCard;
    this.roomDetailsCard = roomDetailsCard;
    this.roomAmenities = roomAmenities;
    this.amenitiesTitleContainer = amenitiesTitleContainer;
    this.bedSeparator = bedSeparator;
    this.slider = slider;
    this.toolbar = toolbar;
    this.description = description;
    this.amenitiesTitle = amenitiesTitle;
    this.bedType = bedType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHotelRoomInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater does not apply layout parameters declared on the root
    // element; callers that need them use the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHotelRoomInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so bind always receives the layout root; when attachToParent
    // is true, parent must not be null.
    View root = inflater.inflate(R.layout.layout_hotel_room_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHotelRoomInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups stop at the first absent id; for example, if the toolbar is absent, appbarLayout
      // through slider have already been found and the exception names toolbar.
      id = R.id.appbarLayout;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.cvRoomAmenities;
      CardView roomAmenitiesCard = ViewBindings.findChildViewById(rootView, id);
      if (roomAmenitiesCard == null) {
        break missingId;
      }

      id = R.id.cvRoomDetails;
      CardView roomDetailsCard = ViewBindings.findChildViewById(rootView, id);
      if (roomDetailsCard == null) {
        break missingId;
      }

      id = R.id.llRoomAmenities;
      LinearLayout roomAmenities = ViewBindings.findChildViewById(rootView, id);
      if (roomAmenities == null) {
        break missingId;
      }

      id = R.id.llRoomAmenitiesTitle;
      LinearLayout amenitiesTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (amenitiesTitleContainer == null) {
        break missingId;
      }

      id = R.id.separatorRoomBed;
      // Typed as a plain View, so any widget with this id satisfies the lookup.
      View bedSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bedSeparator == null) {
        break missingId;
      }

      id = R.id.slider;
      HotelDetailsSlider slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      ExpandableTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.tvRoomAmenitiesTitle;
      TextView amenitiesTitle = ViewBindings.findChildViewById(rootView, id);
      if (amenitiesTitle == null) {
        break missingId;
      }

      id = R.id.tvRoomBedType;
      TextView bedType = ViewBindings.findChildViewById(rootView, id);
      if (bedType == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after all lookups succeed; a root of another type
      // throws ClassCastException here.
      return new LayoutHotelRoomInfoBinding((RelativeLayout) rootView, appBar, roomAmenitiesCard,
          roomDetailsCard, roomAmenities, amenitiesTitleContainer, bedSeparator, slider, toolbar,
          description, amenitiesTitle, bedType);
    }
    // getResourceName yields the package-qualified name of the id held at the break, used in the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
