/*
 * Holds typed references to the traveller details card: its header, document fields and a
 * RecyclerView for legs baggage. inflate builds the tree from flight_layout_traveller_details_view
 * and passes its root to bind. bind looks up nine required children by ID in a fixed order, casts
 * the root to CardView and constructs the binding, or throws naming the first missing ID.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

public final class FlightLayoutTravellerDetailsViewBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  /**
   * A CardView found below the root, separate from rootView, because the lookup never matches the
   * root view itself.
   */
  @NonNull
  public final CardView cvPassengerDetails;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ConstraintLayout rlHeader;

  /**
   * Only the reference is held here; this class sets no adapter or layout manager on the list.
   */
  @NonNull
  public final RecyclerView legsBaggageList;

  @NonNull
  public final TextView documentNumber;

  @NonNull
  public final TextView documentType;

  @NonNull
  public final TextView passengerName;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind; several fields are renamed from their IDs, for
   * example ivArrow is stored in arrowIcon and rvLegsBaggageInfo in legsBaggageList.
   */
  private FlightLayoutTravellerDetailsViewBinding(@NonNull CardView rootView,
      @NonNull CardView cvPassengerDetails, @NonNull ImageView imageView1,
      @NonNull ImageView ivArrow, @NonNull ConstraintLayout rlHeader,
      @NonNull RecyclerView rvLegsBaggageInfo, @NonNull TextView tvDocumentNumber,
      @NonNull TextView tvDocumentType, @NonNull TextView tvPassengerName,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvPassengerDetails = cvPassengerDetails;
    this.imageView1 = imageView1;
    this.arrowIcon = ivArrow;
    this.rlHeader = rlHeader;
    this.legsBaggageList = rvLegsBaggageInfo;
    this.documentNumber = tvDocumentNumber;
    this.documentType = tvDocumentType;
    this.passengerName = tvPassengerName;
    this.title = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching so the parent only shapes the layout parameters, then adds the root
   * when attachToParent is true; in that case parent must be non-null.
   */
  @NonNull
  public static FlightLayoutTravellerDetailsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.flight_layout_traveller_details_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightLayoutTravellerDetailsViewBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block with id set to the missing ID; for
    // example, if ivArrow and tvTitle were both absent, only ivArrow would be reported.
    missingId: {
      id = R.id.cvPassengerDetails;
      CardView cvPassengerDetails = ViewBindings.findChildViewById(rootView, id);
      if (cvPassengerDetails == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.rlHeader;
      ConstraintLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.rvLegsBaggageInfo;
      RecyclerView rvLegsBaggageInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvLegsBaggageInfo == null) {
        break missingId;
      }

      id = R.id.tvDocumentNumber;
      TextView tvDocumentNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvDocumentNumber == null) {
        break missingId;
      }

      id = R.id.tvDocumentType;
      TextView tvDocumentType = ViewBindings.findChildViewById(rootView, id);
      if (tvDocumentType == null) {
        break missingId;
      }

      id = R.id.tvPassengerName;
      TextView tvPassengerName = ViewBindings.findChildViewById(rootView, id);
      if (tvPassengerName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CardView and runs only after all nine lookups
      // have succeeded.
      return new FlightLayoutTravellerDetailsViewBinding((CardView) rootView, cvPassengerDetails,
          imageView1, ivArrow, rlHeader, rvLegsBaggageInfo, tvDocumentNumber, tvDocumentType,
          tvPassengerName, tvTitle);
    }
    // getResourceName converts the numeric ID into a name of the form package:id/entry, so the
    // exception says which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
