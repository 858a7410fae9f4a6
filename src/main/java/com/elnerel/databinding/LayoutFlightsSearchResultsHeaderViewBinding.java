/*
 * Binds the layout_flights_search_results_header_view layout, whose LinearLayout root holds a
 * ComposeView, a RelativeLayout block and three texts. inflate builds the tree and hands it to
 * bind. bind finds the five children by id in a fixed order, then casts the root and stores
 * everything through the private constructor. The first missing id aborts binding with a
 * NullPointerException naming it.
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
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

public final class LayoutFlightsSearchResultsHeaderViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Filled from the view with id fcDepartureTrip; bind sets no composable content on it, so it
   * shows nothing until a caller does.
   */
  @NonNull
  public final ComposeView departureTripCompose;

  /**
   * Typed as RelativeLayout; if the view with this id is of another type, the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout llReturnTrip;

  /**
   * Filled from the view with id tvChangeDepartureTrip.
   */
  @NonNull
  public final TextView changeDepartureTripText;

  /**
   * Filled from tvDepartureTitle; returnTitleText below comes from tvReturnTitle.
   */
  @NonNull
  public final TextView departureTitleText;

  @NonNull
  public final TextView returnTitleText;

  /**
   * Arguments follow bind's lookup order; the three TextView parameters share a type, so their
   * order is not checked by the compiler.
   */
  private LayoutFlightsSearchResultsHeaderViewBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView fcDepartureTrip, @NonNull RelativeLayout llReturnTrip,
      @NonNull TextView tvChangeDepartureTrip, @NonNull TextView tvDepartureTitle,
      @NonNull TextView tvReturnTitle) {
    this.rootView = rootView;
    this.departureTripCompose = fcDepartureTrip;
    this.llReturnTrip = llReturnTrip;
    this.changeDepartureTripText = tvChangeDepartureTrip;
    this.departureTitleText = tvDepartureTitle;
    this.returnTitleText = tvReturnTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFlightsSearchResultsHeaderViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root while using parent for layout parameters.
    View root = inflater.inflate(R.layout.layout_flights_search_results_header_view, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFlightsSearchResultsHeaderViewBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      // Checked in the order fcDepartureTrip, llReturnTrip, tvChangeDepartureTrip,
      // tvDepartureTitle, tvReturnTitle; for example, with only tvDepartureTitle and tvReturnTitle
      // missing, tvDepartureTitle is reported.
      id = R.id.fcDepartureTrip;
      ComposeView fcDepartureTrip = ViewBindings.findChildViewById(rootView, id);
      if (fcDepartureTrip == null) {
        break missingId;
      }

      id = R.id.llReturnTrip;
      RelativeLayout llReturnTrip = ViewBindings.findChildViewById(rootView, id);
      if (llReturnTrip == null) {
        break missingId;
      }

      id = R.id.tvChangeDepartureTrip;
      TextView tvChangeDepartureTrip = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeDepartureTrip == null) {
        break missingId;
      }

      id = R.id.tvDepartureTitle;
      TextView tvDepartureTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartureTitle == null) {
        break missingId;
      }

      id = R.id.tvReturnTitle;
      TextView tvReturnTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnTitle == null) {
        break missingId;
      }

      // The root is cast only after all five children are found, so a root that is not a
      // LinearLayout fails with ClassCastException instead of the missing-view message.
      return new LayoutFlightsSearchResultsHeaderViewBinding((LinearLayout) rootView,
          fcDepartureTrip, llReturnTrip, tvChangeDepartureTrip, tvDepartureTitle, tvReturnTitle);
    }
    // id holds the value from the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
