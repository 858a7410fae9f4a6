/*
 * Binds a scrollable stay details screen made of two nested card bindings, one for rules and one
 * for the cancellation policy, and five custom detail views such as the slider and pricing option
 * view. inflate creates the layout and hands its root to bind. bind finds each child under the
 * root, wraps the two card roots in their own bindings, and builds the result from them. Any id
 * missing at this level raises a NullPointerException naming it. Failures inside a nested card
 * come from that card's own bind.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.stay.details.roomDetails.view.StayDetailsPricingOptionView;
import com.elnerel.stay.details.view.ApartmentDetailsBasicAmenitiesView;
import com.elnerel.stay.details.view.ApartmentDetailsSlider;
import com.elnerel.stay.details.view.StayDetailsBasicInfoView;
import com.elnerel.stay.details.view.StayDetailsRoomTypeView;
import com.newtravel.R;

public final class LayoutStaySelectedDetailsBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ApartmentDetailsBasicAmenitiesView amenitiesView;

  @NonNull
  public final StayDetailsBasicInfoView basicInfoView;

  @NonNull
  public final LayoutStayDetailsCancellationCardBinding cancellationPolicyCard;

  @NonNull
  public final StayDetailsPricingOptionView pricingOptionView;

  @NonNull
  public final LayoutStayDetailsRulesCardBinding rulesCard;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final StayDetailsRoomTypeView roomTypeView;

  @NonNull
  public final ApartmentDetailsSlider slider;

  /**
   * The parameters arrive as rulesCard, cancellationPolicyCard, then the five views and
   * scrollView, which is not the field order. Any call must follow this parameter list, as bind
   * does.
   */
  private LayoutStaySelectedDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull LayoutStayDetailsRulesCardBinding rulesCard,
      @NonNull LayoutStayDetailsCancellationCardBinding cancellationPolicyCard,
      @NonNull ApartmentDetailsBasicAmenitiesView amenitiesView,
      @NonNull StayDetailsBasicInfoView basicInfoView,
      @NonNull StayDetailsPricingOptionView pricingOptionView,
      @NonNull StayDetailsRoomTypeView roomTypeView, @NonNull ApartmentDetailsSlider slider,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.amenitiesView = amenitiesView;
    this.basicInfoView = basicInfoView;
    this.cancellationPolicyCard = cancellationPolicyCard;
    this.pricingOptionView = pricingOptionView;
    this.rulesCard = rulesCard;
    this.scrollView = scrollView;
    this.roomTypeView = roomTypeView;
    this.slider = slider;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStaySelectedDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, because addView below is called on it
    // directly.
    View root = inflater.inflate(R.layout.layout_stay_selected_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStaySelectedDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The rules card is found under apartmentRulesView, a different name from the rulesCard
      // field. It is found as a plain View because its own binding resolves the inner views.
      id = R.id.apartmentRulesView;
      View apartmentRulesView = ViewBindings.findChildViewById(rootView, id);
      if (apartmentRulesView == null) {
        break missingId;
      }
      // This nested bind may throw its own NullPointerException naming an id inside the rules
      // card. That exception propagates directly and never reaches the missingId handler here.
      LayoutStayDetailsRulesCardBinding rulesCard = LayoutStayDetailsRulesCardBinding.bind(apartmentRulesView);

      id = R.id.cancellationPolicyCard;
      View cancellationPolicyCard = ViewBindings.findChildViewById(rootView, id);
      if (cancellationPolicyCard == null) {
        break missingId;
      }
      // Wrapped the same way as the rules card, so a broken cancellation card surfaces with an
      // inner id rather than cancellationPolicyCard.
      LayoutStayDetailsCancellationCardBinding cancellationPolicyCardBinding = LayoutStayDetailsCancellationCardBinding.bind(cancellationPolicyCard);

      // The remaining views are found under ids with a stayDetails prefix but stored in fields
      // without it; for example, stayDetailsSlider ends up in slider.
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

      id = R.id.stayDetailsPricingOptionView;
      StayDetailsPricingOptionView stayDetailsPricingOptionView = ViewBindings.findChildViewById(rootView, id);
      if (stayDetailsPricingOptionView == null) {
        break missingId;
      }

      id = R.id.stayDetailsRoomTypeView;
      StayDetailsRoomTypeView stayDetailsRoomTypeView = ViewBindings.findChildViewById(rootView, id);
      if (stayDetailsRoomTypeView == null) {
        break missingId;
      }

      id = R.id.stayDetailsSlider;
      ApartmentDetailsSlider stayDetailsSlider = ViewBindings.findChildViewById(rootView, id);
      if (stayDetailsSlider == null) {
        break missingId;
      }

      // scrollView is the root cast again, so rootView and scrollView always refer to the same
      // NestedScrollView. A root of another type throws ClassCastException here.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      return new LayoutStaySelectedDetailsBinding((NestedScrollView) rootView, rulesCard, cancellationPolicyCardBinding, stayDetailsAmenitiesView,
              stayDetailsBasicInfoView, stayDetailsPricingOptionView, stayDetailsRoomTypeView,
              stayDetailsSlider, scrollView);
    }
    // Reached only through a break, with id set to the top-level lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
