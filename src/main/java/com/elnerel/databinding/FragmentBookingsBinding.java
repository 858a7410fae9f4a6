/*
 * Binds the fragment_bookings layout: a LinearLayout root with an ErrorHandlerView, a ProgressBar,
 * a RecyclerView and a NoTripsView. Three fields are named apart from their ids, so look in bind
 * to map them: pbSoldOutLoading feeds soldOutLoading, rvBookings feeds bookingsList and
 * tvNoResults feeds noResultsView. inflate delegates to bind, which throws a NullPointerException
 * naming the first id it cannot find.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.common.views.ErrorHandlerView;
import com.elnerel.profile.profile.trips.views.NoTripsView;
import com.newtravel.R;

/**
 * Binding for R.layout.fragment_bookings.
 *
 * Bound UI IDs: errorHandlerView, pbSoldOutLoading, rvBookings, tvNoResults
 */
public final class FragmentBookingsBinding implements ViewBinding {

  /** Root view, returned by {@link #getRoot()}. */
  public final LinearLayout rootView;

  public final ErrorHandlerView errorHandlerView;

  /**
   * Bound from R.id.pbSoldOutLoading.
   */
  public final ProgressBar soldOutLoading;

  public final RecyclerView bookingsList;

  /**
   * The view under R.id.tvNoResults must be a NoTripsView, or the cast in bind throws
   * ClassCastException.
   */
  public final NoTripsView noResultsView;

  private FragmentBookingsBinding(
      @NonNull LinearLayout rootView,
      @NonNull ErrorHandlerView errorHandlerView,
      @NonNull ProgressBar soldOutLoading,
      @NonNull RecyclerView bookingsList,
      @NonNull NoTripsView noResultsView) {
    this.rootView = rootView;
    this.errorHandlerView = errorHandlerView;
    this.soldOutLoading = soldOutLoading;
    this.bookingsList = bookingsList;
    this.noResultsView = noResultsView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; the root is added to parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_bookings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookingsBinding bind(@NonNull View view) {
    int id;
    missingId:
    {
      // Lookups stop at the first absent id: with errorHandlerView and rvBookings both missing,
      // only errorHandlerView is named.
      ErrorHandlerView errorHandlerView = (ErrorHandlerView) ViewBindings.findChildViewById(view, R.id.errorHandlerView);
      if (errorHandlerView == null) {
        id = R.id.errorHandlerView;
        break missingId;
      }
      ProgressBar soldOutLoading = (ProgressBar) ViewBindings.findChildViewById(view, R.id.pbSoldOutLoading);
      if (soldOutLoading == null) {
        id = R.id.pbSoldOutLoading;
        break missingId;
      }
      RecyclerView bookingsList = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rvBookings);
      if (bookingsList == null) {
        id = R.id.rvBookings;
        break missingId;
      }
      NoTripsView noResultsView = (NoTripsView) ViewBindings.findChildViewById(view, R.id.tvNoResults);
      if (noResultsView == null) {
        id = R.id.tvNoResults;
        break missingId;
      }
      // The root is cast to LinearLayout only after all four children were found.
      return new FragmentBookingsBinding((LinearLayout) view, errorHandlerView, soldOutLoading,
          bookingsList, noResultsView);
    }
    // getResourceName gives the full package:type/entry name for that id.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
