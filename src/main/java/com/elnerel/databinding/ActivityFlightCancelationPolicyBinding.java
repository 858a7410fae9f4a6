/*
 * Binds the activity_flight_cancelation_policy layout, whose root is a LinearLayout, exposing a
 * Button, a LinearLayout, a ScrollView and two included sub-layouts wrapped in their own binding
 * classes. inflate inflates the layout and passes its root to bind; bind checks each id in order,
 * turns the two included views into LayoutEmptyCancellationPolicyBinding and
 * LayoutBottomSheetHeaderHotelBinding objects, and then calls the private constructor. The first
 * missing id ends bind with a NullPointerException naming it.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

public final class ActivityFlightCancelationPolicyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnGotIt;

  /**
   * Nested binding made from the view with id llEmptyContainer.
   */
  @NonNull
  public final LayoutEmptyCancellationPolicyBinding emptyContainerLayout;

  @NonNull
  public final LinearLayout passengerTypesLayout;

  @NonNull
  public final ScrollView svContainer;

  /**
   * Nested binding made from the view with id toolbar; it is a header layout binding rather than a
   * toolbar widget.
   */
  @NonNull
  public final LayoutBottomSheetHeaderHotelBinding headerLayout;

  /**
   * Parameter names follow the layout ids while the fields use other names: llEmptyContainer goes
   * to emptyContainerLayout, llPassengerTypes to passengerTypesLayout and toolbar to headerLayout.
   */
  private ActivityFlightCancelationPolicyBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnGotIt, @NonNull LayoutEmptyCancellationPolicyBinding llEmptyContainer,
      @NonNull LinearLayout llPassengerTypes, @NonNull ScrollView svContainer,
      @NonNull LayoutBottomSheetHeaderHotelBinding toolbar) {
    this.rootView = rootView;
    this.btnGotIt = btnGotIt;
    this.emptyContainerLayout = llEmptyContainer;
    this.passengerTypesLayout = llPassengerTypes;
    this.svContainer = svContainer;
    this.headerLayout = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFlightCancelationPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFlightCancelationPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false; the root is added to parent only when attachToParent is
    // true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_flight_cancelation_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFlightCancelationPolicyBinding bind(@NonNull View rootView) {
    // The first lookup that fails leaves the block with its id, reported below.
    int id;
    missingId: {
      id = R.id.btnGotIt;
      Button btnGotIt = ViewBindings.findChildViewById(rootView, id);
      if (btnGotIt == null) {
        break missingId;
      }

      id = R.id.llEmptyContainer;
      // Looked up as plain View because only its binding is kept; the nested bind runs right away,
      // before the remaining ids are checked.
      View llEmptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyContainer == null) {
        break missingId;
      }
      LayoutEmptyCancellationPolicyBinding binding_llEmptyContainer = LayoutEmptyCancellationPolicyBinding.bind(llEmptyContainer);

      id = R.id.llPassengerTypes;
      LinearLayout llPassengerTypes = ViewBindings.findChildViewById(rootView, id);
      if (llPassengerTypes == null) {
        break missingId;
      }

      id = R.id.svContainer;
      ScrollView svContainer = ViewBindings.findChildViewById(rootView, id);
      if (svContainer == null) {
        break missingId;
      }

      // The id toolbar here names an included header layout, not a Toolbar, so its view is wrapped
      // with LayoutBottomSheetHeaderHotelBinding.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      LayoutBottomSheetHeaderHotelBinding binding_toolbar = LayoutBottomSheetHeaderHotelBinding.bind(toolbar);

      // Reached only when all five lookups succeeded; the LinearLayout cast throws
      // ClassCastException if the root is some other view type.
      return new ActivityFlightCancelationPolicyBinding((LinearLayout) rootView, btnGotIt,
          binding_llEmptyContainer, llPassengerTypes, svContainer, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
