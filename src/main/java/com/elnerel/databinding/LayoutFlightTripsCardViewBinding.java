/*
 * Binds the trip card layout, whose ConstraintLayout root holds buttons, date and refund texts, a
 * passengers list and a price summary. inflate builds the tree and passes it to bind. bind looks
 * up twenty-two children by id in one fixed sequence, takes the root itself as tripsLayout2, and
 * hands twenty-four references, with the root counted twice, to the private constructor. Because
 * the constructor is private and bind checks every lookup, each field of a binding is non-null.
 * The first id that cannot be found aborts binding with a NullPointerException naming that
 * resource.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.profile.profile.trips.mangebooking.views.PriceSummaryView;
import com.newtravel.R;

public final class LayoutFlightTripsCardViewBinding implements ViewBinding {
  /**
   * Returned by getRoot and also stored as tripsLayout2.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from the view with id btnManage; many fields below are renamed from their ids, so use
   * the constructor's parameter names to find them in the layout.
   */
  @NonNull
  public final Button manageButton;

  /**
   * Filled from the view with id btnNext.
   */
  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextView departureDateTile;

  @NonNull
  public final LinearLayout flightAmountPrice;

  /**
   * Filled from the view with id ivPassengersArrow.
   */
  @NonNull
  public final ImageView passengersArrow;

  /**
   * Filled from the view with id llCancellation.
   */
  @NonNull
  public final LinearLayout cancellationLayout;

  @NonNull
  public final LinearLayout llFlightDetails;

  /**
   * Filled from the view with id llPassengersTitle.
   */
  @NonNull
  public final LinearLayout passengersTitleLayout;

  @NonNull
  public final LinearLayout llPaymentDetails;

  /**
   * Filled from the view with id llReturnDateSection.
   */
  @NonNull
  public final LinearLayout returnDateSection;

  @NonNull
  public final TextView returnDateTile;

  /**
   * Filled from the view with id rlPassengers.
   */
  @NonNull
  public final RelativeLayout passengersLayout;

  /**
   * Filled from the view with id rlSeparatorView.
   */
  @NonNull
  public final RelativeLayout separatorLayout;

  /**
   * Filled from the view with id rvPassengers; the binding only holds the list and sets no adapter
   * or layout manager.
   */
  @NonNull
  public final RecyclerView passengersList;

  /**
   * Must be a PriceSummaryView in the layout, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final PriceSummaryView summaryView;

  /**
   * The same object as rootView, not a separate child; bind casts the root instead of looking it
   * up.
   */
  @NonNull
  public final ConstraintLayout tripsLayout2;

  /**
   * Filled from the view with id tvArrivalDate; the other text fields below likewise come from the
   * matching tv ids.
   */
  @NonNull
  public final TextView arrivalDateText;

  @NonNull
  public final TextView departureDateText;

  @NonNull
  public final TextView refundDescText;

  @NonNull
  public final TextView refundNoteText;

  @NonNull
  public final TextView refundTitleText;

  @NonNull
  public final TextView totalPriceText;

  @NonNull
  public final TextView tripStatusText;

  /**
   * Arguments are matched by position. There are nine TextView and six LinearLayout parameters, so
   * swapping two of the same type in bind's call still compiles but fills the wrong fields.
   */
  private LayoutFlightTripsCardViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnManage, @NonNull Button btnNext, @NonNull TextView departureDateTile,
      @NonNull LinearLayout flightAmountPrice, @NonNull ImageView ivPassengersArrow,
      @NonNull LinearLayout llCancellation, @NonNull LinearLayout llFlightDetails,
      @NonNull LinearLayout llPassengersTitle, @NonNull LinearLayout llPaymentDetails,
      @NonNull LinearLayout llReturnDateSection, @NonNull TextView returnDateTile,
      @NonNull RelativeLayout rlPassengers, @NonNull RelativeLayout rlSeparatorView,
      @NonNull RecyclerView rvPassengers, @NonNull PriceSummaryView summaryView,
      @NonNull ConstraintLayout tripsLayout2, @NonNull TextView tvArrivalDate,
      @NonNull TextView tvDepartureDate, @NonNull TextView tvRefundDesc,
      @NonNull TextView tvRefundNote, @NonNull TextView tvRefundTitle,
      @NonNull TextView tvTotalPrice, @NonNull TextView tvTripStatus) {
    this.rootView = rootView;
    this.manageButton = btnManage;
    this.nextButton = btnNext;
    this.departureDateTile = departureDateTile;
    this.flightAmountPrice = flightAmountPrice;
    this.passengersArrow = ivPassengersArrow;
    this.cancellationLayout = llCancellation;
    this.llFlightDetails = llFlightDetails;
    this.passengersTitleLayout = llPassengersTitle;
    this.llPaymentDetails = llPaymentDetails;
    this.returnDateSection = llReturnDateSection;
    this.returnDateTile = returnDateTile;
    this.passengersLayout = rlPassengers;
    this.separatorLayout = rlSeparatorView;
    this.passengersList = rvPassengers;
    this.summaryView = summaryView;
    this.tripsLayout2 = tripsLayout2;
    this.arrivalDateText = tvArrivalDate;
    this.departureDateText = tvDepartureDate;
    this.refundDescText = tvRefundDesc;
    this.refundNoteText = tvRefundNote;
    this.refundTitleText = tvRefundTitle;
    this.totalPriceText = tvTotalPrice;
    this.tripStatusText = tvTripStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFlightTripsCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root while parent still supplies layout parameters;
    // attaching is done below.
    View root = inflater.inflate(R.layout.layout_flight_trips_card_view, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    // Binding follows any attach, so the bound root and the attached view are the same.
    return bind(root);
  }

  @NonNull
  public static LayoutFlightTripsCardViewBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      // Order decides which id is reported: with both btnNext and tvTripStatus missing, the
      // exception names btnNext, since the lookup stops at the first null.
      id = R.id.btnManage;
      Button btnManage = ViewBindings.findChildViewById(rootView, id);
      if (btnManage == null) {
        break missingId;
      }

      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.departureDateTile;
      TextView departureDateTile = ViewBindings.findChildViewById(rootView, id);
      if (departureDateTile == null) {
        break missingId;
      }

      id = R.id.flightAmountPrice;
      LinearLayout flightAmountPrice = ViewBindings.findChildViewById(rootView, id);
      if (flightAmountPrice == null) {
        break missingId;
      }

      id = R.id.ivPassengersArrow;
      ImageView ivPassengersArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivPassengersArrow == null) {
        break missingId;
      }

      id = R.id.llCancellation;
      LinearLayout llCancellation = ViewBindings.findChildViewById(rootView, id);
      if (llCancellation == null) {
        break missingId;
      }

      id = R.id.llFlightDetails;
      LinearLayout llFlightDetails = ViewBindings.findChildViewById(rootView, id);
      if (llFlightDetails == null) {
        break missingId;
      }

      id = R.id.llPassengersTitle;
      LinearLayout llPassengersTitle = ViewBindings.findChildViewById(rootView, id);
      if (llPassengersTitle == null) {
        break missingId;
      }

      id = R.id.llPaymentDetails;
      LinearLayout llPaymentDetails = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentDetails == null) {
        break missingId;
      }

      id = R.id.llReturnDateSection;
      LinearLayout llReturnDateSection = ViewBindings.findChildViewById(rootView, id);
      if (llReturnDateSection == null) {
        break missingId;
      }

      id = R.id.returnDateTile;
      TextView returnDateTile = ViewBindings.findChildViewById(rootView, id);
      if (returnDateTile == null) {
        break missingId;
      }

      id = R.id.rlPassengers;
      RelativeLayout rlPassengers = ViewBindings.findChildViewById(rootView, id);
      if (rlPassengers == null) {
        break missingId;
      }

      id = R.id.rlSeparatorView;
      RelativeLayout rlSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (rlSeparatorView == null) {
        break missingId;
      }

      id = R.id.rvPassengers;
      // Must be a RecyclerView, since the generic lookup result is cast on assignment.
      RecyclerView rvPassengers = ViewBindings.findChildViewById(rootView, id);
      if (rvPassengers == null) {
        break missingId;
      }

      id = R.id.summaryView;
      PriceSummaryView summaryView = ViewBindings.findChildViewById(rootView, id);
      if (summaryView == null) {
        break missingId;
      }

      // The root is cast here, after fifteen lookups and before the last seven. A root that is not
      // a ConstraintLayout throws ClassCastException at this point, even if one of tvArrivalDate
      // through tvTripStatus is also missing.
      ConstraintLayout tripsLayout2 = (ConstraintLayout) rootView;

      id = R.id.tvArrivalDate;
      TextView tvArrivalDate = ViewBindings.findChildViewById(rootView, id);
      if (tvArrivalDate == null) {
        break missingId;
      }

      id = R.id.tvDepartureDate;
      TextView tvDepartureDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartureDate == null) {
        break missingId;
      }

      id = R.id.tvRefundDesc;
      TextView tvRefundDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundDesc == null) {
        break missingId;
      }

      id = R.id.tvRefundNote;
      TextView tvRefundNote = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundNote == null) {
        break missingId;
      }

      id = R.id.tvRefundTitle;
      TextView tvRefundTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalPrice;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.tvTripStatus;
      TextView tvTripStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTripStatus == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups returned views; the root is cast once more for
      // the rootView argument.
      return new LayoutFlightTripsCardViewBinding((ConstraintLayout) rootView, btnManage, btnNext,
          departureDateTile, flightAmountPrice, ivPassengersArrow, llCancellation, llFlightDetails,
          llPassengersTitle, llPaymentDetails, llReturnDateSection, returnDateTile, rlPassengers,
          rlSeparatorView, rvPassengers, summaryView, tripsLayout2, tvArrivalDate, tvDepartureDate,
          tvRefundDesc, tvRefundNote, tvRefundTitle, tvTotalPrice, tvTripStatus);
    }
    // id holds the last assigned value, which is the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
