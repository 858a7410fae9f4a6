/*
 * Binds the expanded package-details layout to typed view references. inflate builds the tree from
 * the layout resource, optionally attaches it to a parent, and passes the root to bind. bind looks
 * up every required child by ID and returns an instance holding them. The rooms-and-guests block
 * is resolved through its own binding class's bind, so that included layout must also contain all
 * of its own required views. If any required child is missing, bind throws a NullPointerException
 * naming the resource, so the layout XML and this class have to change together.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

/**
 * Holds one final reference per required view. The constructor is private, so instances come only
 * from bind, and every field is non-null once bind returns.
 */
public final class LayoutStaysExpandedPackageDetailsBinding implements ViewBinding {
  /**
   * The layout's root. bind casts it to LinearLayout only after all child lookups succeed, so a
   * root of another type throws ClassCastException at construction, not a missing-ID error.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView couponValue;

  @NonNull
  public final TextView guestSectionTitle;

  @NonNull
  public final ImageView cancellationPolicyIcon;

  @NonNull
  public final LinearLayout cancellationLayout;

  @NonNull
  public final RelativeLayout couponLayout;

  @NonNull
  public final RelativeLayout guestDetailsContainer;

  @NonNull
  public final RelativeLayout specialRequestsContainer;

  @NonNull
  public final RecyclerView roomsRecyclerView;

  @NonNull
  public final View sepView;

  @NonNull
  public final View separator;

  /**
   * Stored as the included layout's binding rather than a raw View, so its inner views are reached
   * through that binding's fields.
   */
  @NonNull
  public final LayoutStayBookingRoomsGuestsDetailsBinding stayBookingRoomsGuestsDetails;

  @NonNull
  public final TextView cancellationPolicyText;

  @NonNull
  public final TextView guestEmailText;

  @NonNull
  public final TextView guestNameText;

  @NonNull
  public final TextView refundableText;

  @NonNull
  public final TextView specialRequestsText;

  @NonNull
  public final TextView titleText;

  /**
   * Only stores the references; all lookups and checks happen in bind.
   */
  private LayoutStaysExpandedPackageDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView couponValue, @NonNull TextView guestSectionTitle,
      @NonNull ImageView cancellationPolicyIcon, @NonNull LinearLayout cancellationLayout,
      @NonNull RelativeLayout couponLayout, @NonNull RelativeLayout guestDetailsContainer,
      @NonNull RelativeLayout specialRequestsContainer, @NonNull RecyclerView roomsRecyclerView,
      @NonNull View sepView, @NonNull View separator,
      @NonNull LayoutStayBookingRoomsGuestsDetailsBinding guestsDetails,
      @NonNull TextView cancellationPolicyText, @NonNull TextView guestEmailText,
      @NonNull TextView guestNameText, @NonNull TextView refundableText,
      @NonNull TextView specialRequestsText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.couponValue = couponValue;
    this.guestSectionTitle = guestSectionTitle;
    this.cancellationPolicyIcon = cancellationPolicyIcon;
    this.cancellationLayout = cancellationLayout;
    this.couponLayout = couponLayout;
    this.guestDetailsContainer = guestDetailsContainer;
    this.specialRequestsContainer = specialRequestsContainer;
    this.roomsRecyclerView = roomsRecyclerView;
    this.sepView = sepView;
    this.separator = separator;
    this.stayBookingRoomsGuestsDetails = guestsDetails;
    this.cancellationPolicyText = cancellationPolicyText;
    this.guestEmailText = guestEmailText;
    this.guestNameText = guestNameText;
    this.refundableText = refundableText;
    this.specialRequestsText = specialRequestsText;
    this.titleText = titleText;
  }

  /**
   * Returns the same view passed to bind, typed as LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passing parent to inflate with attach set to false still lets LayoutInflater build layout
   * params for the root from the parent's type. The root is then added by hand. With
   * attachToParent true and a null parent, addView throws NullPointerException.
   */
  @NonNull
  public static LayoutStaysExpandedPackageDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_stays_expanded_package_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView. A missing child therefore throws while the root is already attached
    // to parent.
    return bind(root);
  }

  /**
   * Checks children in a fixed order and assigns each ID to id before its lookup, so the exception
   * after the labeled block names the first view not found. For example, if couponValue exists but
   * guestSectionTitle does not, id holds R.id.guestSectionTitle when the break fires.
   */
  @NonNull
  public static LayoutStaysExpandedPackageDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its ID.
    int id;
    missingId: {
      id = R.id.couponValue;
      TextView couponValue = ViewBindings.findChildViewById(rootView, id);
      if (couponValue == null) {
        break missingId;
      }

      id = R.id.guestSectionTitle;
      TextView guestSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (guestSectionTitle == null) {
        break missingId;
      }

      // Layout IDs differ from field names here: ivCancellationPolicy feeds
      // cancellationPolicyIcon. Renaming an ID in the XML means changing this constant, not the
      // field.
      id = R.id.ivCancellationPolicy;
      ImageView cancellationPolicyIcon = ViewBindings.findChildViewById(rootView, id);
      if (cancellationPolicyIcon == null) {
        break missingId;
      }

      id = R.id.llCancellation;
      LinearLayout cancellationLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancellationLayout == null) {
        break missingId;
      }

      id = R.id.llCoupon;
      RelativeLayout couponLayout = ViewBindings.findChildViewById(rootView, id);
      if (couponLayout == null) {
        break missingId;
      }

      id = R.id.rlGuestDetailsContainer;
      RelativeLayout guestDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (guestDetailsContainer == null) {
        break missingId;
      }

      id = R.id.rlSpecialRequestsContainer;
      RelativeLayout specialRequestsContainer = ViewBindings.findChildViewById(rootView, id);
      if (specialRequestsContainer == null) {
        break missingId;
      }

      id = R.id.rvRooms;
      RecyclerView roomsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (roomsRecyclerView == null) {
        break missingId;
      }

      id = R.id.sep;
      View sepView = ViewBindings.findChildViewById(rootView, id);
      if (sepView == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The included layout is first found as a plain View, so only its presence is checked here.
      id = R.id.stayBookingRoomsGuestsDetails;
      View guestsDetails = ViewBindings.findChildViewById(rootView, id);
      if (guestsDetails == null) {
        break missingId;
      }
      // The nested bind validates the included layout's own children. It may throw its own
      // missing-ID exception before any view below this point is checked.
      LayoutStayBookingRoomsGuestsDetailsBinding binding_guestsDetails = LayoutStayBookingRoomsGuestsDetailsBinding.bind(guestsDetails);

      id = R.id.tvCancellationPolicy;
      TextView cancellationPolicyText = ViewBindings.findChildViewById(rootView, id);
      if (cancellationPolicyText == null) {
        break missingId;
      }

      id = R.id.tvGuestEmail;
      TextView guestEmailText = ViewBindings.findChildViewById(rootView, id);
      if (guestEmailText == null) {
        break missingId;
      }

      id = R.id.tvGuestName;
      TextView guestNameText = ViewBindings.findChildViewById(rootView, id);
      if (guestNameText == null) {
        break missingId;
      }

      id = R.id.tvRefundable;
      TextView refundableText = ViewBindings.findChildViewById(rootView, id);
      if (refundableText == null) {
        break missingId;
      }

      id = R.id.tvSpecialRequests;
      TextView specialRequestsText = ViewBindings.findChildViewById(rootView, id);
      if (specialRequestsText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all 16 lookups succeeded. The arguments are positional and several share
      // type TextView, so swapping two of them still compiles.
      return new LayoutStaysExpandedPackageDetailsBinding((LinearLayout) rootView, couponValue,
          guestSectionTitle, cancellationPolicyIcon, cancellationLayout, couponLayout,
          guestDetailsContainer, specialRequestsContainer, roomsRecyclerView, sepView, separator,
          binding_guestsDetails, cancellationPolicyText, guestEmailText, guestNameText,
          refundableText, specialRequestsText, titleText);
    }
    // getResourceName turns the integer ID into its full package:type/name form for the message.
    // It throws Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
