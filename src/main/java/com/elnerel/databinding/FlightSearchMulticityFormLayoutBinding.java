/*
 * Wraps a LinearLayout holding six FlightSearchLegRowView children, so callers reach each leg row
 * through a field instead of a lookup. The private constructor is reached only through the static
 * bind. bind finds the rows in order 1 to 6, casts each, and then passes the given view twice, as
 * rootView and as root. If any row id is absent, bind throws a NullPointerException naming that
 * id, and no binding is built.
 */
package com.elnerel.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.search.views.FlightSearchLegRowView;
import com.newtravel.R;

/**
 * Binding for the flight search multicity form, holding six leg rows.
 * {@link #getRoot()} returns the {@link LinearLayout} root view.
 */
public final class FlightSearchMulticityFormLayoutBinding implements ViewBinding {

  /**
   * Returned by getRoot; bind stores the same view object here and in root.
   */
  public final LinearLayout rootView;

  /** The root layout, bound by its own ID. */
  public final LinearLayout root;

  /** Leg rows. */
  public final FlightSearchLegRowView legRow1;
  /**
   * Rows two to six follow legRow1: each comes from the matching R.id.legRowN and is non-null once
   * bind returns.
   */
  public final FlightSearchLegRowView legRow2;
  public final FlightSearchLegRowView legRow3;
  public final FlightSearchLegRowView legRow4;
  public final FlightSearchLegRowView legRow5;
  public final FlightSearchLegRowView legRow6;

  private FlightSearchMulticityFormLayoutBinding(
      @NonNull LinearLayout rootView,
      @NonNull FlightSearchLegRowView legRow1,
      @NonNull FlightSearchLegRowView legRow2,
      @NonNull FlightSearchLegRowView legRow3,
      @NonNull FlightSearchLegRowView legRow4,
      @NonNull FlightSearchLegRowView legRow5,
      @NonNull FlightSearchLegRowView legRow6,
      @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.legRow1 = legRow1;
    this.legRow2 = legRow2;
    this.legRow3 = legRow3;
    this.legRow4 = legRow4;
    this.legRow5 = legRow5;
    this.legRow6 = legRow6;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightSearchMulticityFormLayoutBinding bind(@NonNull View view) {
    // Set only just before a break out of the labeled block; the success path returns inside the
    // block, so id is always assigned when the throw below runs.
    int id;
    missingId:
    {
      // The first absent row wins: if legRow3 and legRow5 are both missing, the message names only
      // legRow3. A view under the id that is not a FlightSearchLegRowView fails the cast below
      // with ClassCastException instead.
      View legRow1View = ViewBindings.findChildViewById(view, R.id.legRow1);
      if (legRow1View == null) {
        id = R.id.legRow1;
        break missingId;
      }
      FlightSearchLegRowView legRow1 = (FlightSearchLegRowView) legRow1View;

      View legRow2View = ViewBindings.findChildViewById(view, R.id.legRow2);
      if (legRow2View == null) {
        id = R.id.legRow2;
        break missingId;
      }
      FlightSearchLegRowView legRow2 = (FlightSearchLegRowView) legRow2View;

      View legRow3View = ViewBindings.findChildViewById(view, R.id.legRow3);
      if (legRow3View == null) {
        id = R.id.legRow3;
        break missingId;
      }
      FlightSearchLegRowView legRow3 = (FlightSearchLegRowView) legRow3View;

      View legRow4View = ViewBindings.findChildViewById(view, R.id.legRow4);
      if (legRow4View == null) {
        id = R.id.legRow4;
        break missingId;
      }
      FlightSearchLegRowView legRow4 = (FlightSearchLegRowView) legRow4View;

      View legRow5View = ViewBindings.findChildViewById(view, R.id.legRow5);
      if (legRow5View == null) {
        id = R.id.legRow5;
        break missingId;
      }
      FlightSearchLegRowView legRow5 = (FlightSearchLegRowView) legRow5View;

      View legRow6View = ViewBindings.findChildViewById(view, R.id.legRow6);
      if (legRow6View == null) {
        id = R.id.legRow6;
        break missingId;
      }
      FlightSearchLegRowView legRow6 = (FlightSearchLegRowView) legRow6View;

      // The root view is also bound as the root layout.
      LinearLayout rootView = (LinearLayout) view;
      LinearLayout root = (LinearLayout) view;

      return new FlightSearchMulticityFormLayoutBinding(rootView,
          legRow1, legRow2, legRow3, legRow4, legRow5, legRow6, root);
    }
    // getResourceName turns the int id back into its full package:type/entry name for the message.
    String missingIdName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
