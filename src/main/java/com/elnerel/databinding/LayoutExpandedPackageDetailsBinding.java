/*
 * Binds the expanded package-details layout: a LinearLayout root holding coupon, amenities,
 * remarks, cancellation, rooms, guest and special-request views plus several separator views.
 * inflate creates the view without attaching it, optionally adds it to the parent, and passes it
 * to bind. bind resolves 25 child IDs one by one in a fixed order and builds the binding only
 * after all are found, so a returned binding never holds a null field. The class only stores
 * references and keeps no other state.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.accommodation.details.hotelDetails.view.AmenitiesHorizontalView;
import com.newtravel.R;

public final class LayoutExpandedPackageDetailsBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to LinearLayout once every child lookup has succeeded.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView couponValue;

  @NonNull
  public final ImageView cancellationPolicyIcon;

  @NonNull
  public final ImageView confirmationRemarksIcon;

  /**
   * A custom view type; bind assigns whatever carries the ID llAmenitiesContainer to this type, so
   * a view of another class under that ID fails with ClassCastException.
   */
  @NonNull
  public final AmenitiesHorizontalView amenitiesContainer;

  @NonNull
  public final LinearLayout bookingRemarksLayout;

  @NonNull
  public final LinearLayout cancellationLayout;

  @NonNull
  public final RelativeLayout couponLayout;

  @NonNull
  public final LinearLayout packageLayout;

  @NonNull
  public final LinearLayout roomsLayout;

  @NonNull
  public final RelativeLayout guestDetailsContainer;

  @NonNull
  public final RelativeLayout specialRequestsContainer;

  @NonNull
  public final View sectionSeparator1;

  /**
   * Bound to the view with ID sep.
   */
  @NonNull
  public final View separatorShort;

  /**
   * Bound to the view with ID separator.
   */
  @NonNull
  public final View separatorLine;

  @NonNull
  public final View separatorView;

  @NonNull
  public final View separatorView2;

  @NonNull
  public final TextView cancellationPolicyText;

  @NonNull
  public final TextView confirmationRemarksText;

  @NonNull
  public final TextView guestEmailText;

  @NonNull
  public final TextView guestNameText;

  @NonNull
  public final TextView guestsText;

  @NonNull
  public final TextView refundableText;

  @NonNull
  public final TextView roomsText;

  @NonNull
  public final TextView specialRequestsText;

  @NonNull
  public final TextView titleText;

  /**
   * Private so that only bind, after every lookup has succeeded, can create an instance; arguments
   * arrive in the same order as the lookups.
   */
  private LayoutExpandedPackageDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView couponValue, @NonNull ImageView cancellationPolicyIcon,
      @NonNull ImageView confirmationRemarksIcon,
      @NonNull AmenitiesHorizontalView amenitiesContainer,
      @NonNull LinearLayout bookingRemarksLayout, @NonNull LinearLayout cancellationLayout,
      @NonNull RelativeLayout couponLayout, @NonNull LinearLayout packageLayout,
      @NonNull LinearLayout roomsLayout, @NonNull RelativeLayout guestDetailsContainer,
      @NonNull RelativeLayout specialRequestsContainer, @NonNull View sectionSeparator1,
      @NonNull View separatorShort, @NonNull View separatorLine, @NonNull View separatorView,
      @NonNull View separatorView2, @NonNull TextView cancellationPolicyText,
      @NonNull TextView confirmationRemarksText, @NonNull TextView guestEmailText,
      @NonNull TextView guestNameText, @NonNull TextView guestsText,
      @NonNull TextView refundableText, @NonNull TextView roomsText,
      @NonNull TextView specialRequestsText, @NonNull TextView titleText) {
    // These assignments only copy references; no view is modified, listened to or detached.
    this.rootView = rootView;
    this.couponValue = couponValue;
    this.cancellationPolicyIcon = cancellationPolicyIcon;
    this.confirmationRemarksIcon = confirmationRemarksIcon;
    this.amenitiesContainer = amenitiesContainer;
    this.bookingRemarksLayout = bookingRemarksLayout;
    this.cancellationLayout = cancellationLayout;
    this.couponLayout = couponLayout;
    this.packageLayout = packageLayout;
    this.roomsLayout = roomsLayout;
    this.guestDetailsContainer = guestDetailsContainer;
    this.specialRequestsContainer = specialRequestsContainer;
    this.sectionSeparator1 = sectionSeparator1;
    this.separatorShort = separatorShort;
    this.separatorLine = separatorLine;
    this.separatorView = separatorView;
    this.separatorView2 = separatorView2;
    this.cancellationPolicyText = cancellationPolicyText;
    this.confirmationRemarksText = confirmationRemarksText;
    this.guestEmailText = guestEmailText;
    this.guestNameText = guestNameText;
    this.guestsText = guestsText;
    this.refundableText = refundableText;
    this.roomsText = roomsText;
    this.specialRequestsText = specialRequestsText;
    this.titleText = titleText;
  }

  /**
   * Returns the LinearLayout root, narrowing the ViewBinding return type so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent is used with attachToRoot false so the inflater can build layout parameters from it,
   * while attachment is left to addView below when attachToParent is true.
   */
  @NonNull
  public static LayoutExpandedPackageDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation runs before any lookup, so a layout that fails to inflate throws from the inflater
    // and bind is never reached.
    View root = inflater.inflate(R.layout.layout_expanded_package_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExpandedPackageDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching; a null result breaks out of this block,
    // and the code after it turns id into a resource name for the exception message.
    missingId: {
      // Lookups run in alphabetical order of their IDs and stop at the first miss; for example, if
      // both tvGuestName and tvTitle are absent, the exception names tvGuestName because it is
      // checked earlier.
      id = R.id.couponValue;
      // findChildViewById searches the root's descendants, not the root itself, and its result is
      // cast to the declared type on assignment.
      TextView couponValue = ViewBindings.findChildViewById(rootView, id);
      if (couponValue == null) {
        break missingId;
      }

      id = R.id.ivCancellationPolicy;
      ImageView cancellationPolicyIcon = ViewBindings.findChildViewById(rootView, id);
      if (cancellationPolicyIcon == null) {
        break missingId;
      }

      id = R.id.ivConfirmationRemarks;
      ImageView confirmationRemarksIcon = ViewBindings.findChildViewById(rootView, id);
      if (confirmationRemarksIcon == null) {
        break missingId;
      }

      id = R.id.llAmenitiesContainer;
      AmenitiesHorizontalView amenitiesContainer = ViewBindings.findChildViewById(rootView, id);
      if (amenitiesContainer == null) {
        break missingId;
      }

      id = R.id.llBookingRemarks;
      LinearLayout bookingRemarksLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookingRemarksLayout == null) {
        break missingId;
      }

      id = R.id.llCancellation;
      LinearLayout cancellationLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancellationLayout == null) {
        break missingId;
      }

      // The ll prefix on this ID does not decide the type; the RelativeLayout declaration on the
      // left does, and a view of another class throws ClassCastException here.
      id = R.id.llCoupon;
      RelativeLayout couponLayout = ViewBindings.findChildViewById(rootView, id);
      if (couponLayout == null) {
        break missingId;
      }

      id = R.id.llPackage;
      LinearLayout packageLayout = ViewBindings.findChildViewById(rootView, id);
      if (packageLayout == null) {
        break missingId;
      }

      id = R.id.llRooms;
      LinearLayout roomsLayout = ViewBindings.findChildViewById(rootView, id);
      if (roomsLayout == null) {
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

      // From here through separatorView2 the targets are plain View, so only a missing ID, never a
      // type mismatch, can stop these steps.
      id = R.id.section_sep_1;
      View sectionSeparator1 = ViewBindings.findChildViewById(rootView, id);
      if (sectionSeparator1 == null) {
        break missingId;
      }

      id = R.id.sep;
      View separatorShort = ViewBindings.findChildViewById(rootView, id);
      if (separatorShort == null) {
        break missingId;
      }

      id = R.id.separator;
      View separatorLine = ViewBindings.findChildViewById(rootView, id);
      if (separatorLine == null) {
        break missingId;
      }

      id = R.id.separatorView;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.separatorView2;
      View separatorView2 = ViewBindings.findChildViewById(rootView, id);
      if (separatorView2 == null) {
        break missingId;
      }

      id = R.id.tvCancellationPolicy;
      TextView cancellationPolicyText = ViewBindings.findChildViewById(rootView, id);
      if (cancellationPolicyText == null) {
        break missingId;
      }

      id = R.id.tvConfirmationRemarks;
      TextView confirmationRemarksText = ViewBindings.findChildViewById(rootView, id);
      if (confirmationRemarksText == null) {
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

      id = R.id.tvGuests;
      TextView guestsText = ViewBindings.findChildViewById(rootView, id);
      if (guestsText == null) {
        break missingId;
      }

      id = R.id.tvRefundable;
      TextView refundableText = ViewBindings.findChildViewById(rootView, id);
      if (refundableText == null) {
        break missingId;
      }

      id = R.id.tvRooms;
      TextView roomsText = ViewBindings.findChildViewById(rootView, id);
      if (roomsText == null) {
        break missingId;
      }

      id = R.id.tvSpecialRequests;
      TextView specialRequestsText = ViewBindings.findChildViewById(rootView, id);
      if (specialRequestsText == null) {
        break missingId;
      }

      // tvTitle is the last check; reaching the constructor below means all 25 lookups returned
      // non-null.
      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast is the final step, so a root that is not a LinearLayout is only detected
      // once every child has been found.
      return new LayoutExpandedPackageDetailsBinding((LinearLayout) rootView, couponValue,
          cancellationPolicyIcon, confirmationRemarksIcon, amenitiesContainer,
          bookingRemarksLayout, cancellationLayout, couponLayout, packageLayout, roomsLayout,
          guestDetailsContainer, specialRequestsContainer, sectionSeparator1, separatorShort,
          separatorLine, separatorView, separatorView2, cancellationPolicyText,
          confirmationRemarksText, guestEmailText, guestNameText, guestsText, refundableText,
          roomsText, specialRequestsText, titleText);
    }
    // getResourceName turns the stored numeric ID into its resource name, so the message shows a
    // readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers are not forced to catch it; it is raised whenever the
    // given root lacks one of the expected IDs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
