/*
 * Binds a CardView-rooted layout that has a date container and four text views, storing each under
 * a field name that differs from its id: tvFlightDepartureDate goes to departureDateText,
 * tvFlightTime to durationText, tvStops to stopsText and tvWeatherText to weatherTempText. There
 * is no inflate method here, so callers must inflate or find the tree themselves and pass its root
 * to bind. bind walks the ids in order and throws, naming the first one that is absent.
 */
package com.elnerel.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

public final class LayoutBasicInfoFlightBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final LinearLayout llDateContainer;

  @NonNull
  public final TextView departureDateText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView stopsText;

  @NonNull
  public final TextView weatherTempText;

  /**
   * The parameter names follow the ids and are assigned to the renamed fields; because all four
   * are TextView, swapping arguments would silently put text into the wrong view.
   */
  private LayoutBasicInfoFlightBinding(@NonNull CardView rootView,
      @NonNull LinearLayout llDateContainer, @NonNull TextView tvFlightDepartureDate,
      @NonNull TextView tvFlightTime, @NonNull TextView tvStops, @NonNull TextView tvWeatherText) {
    this.rootView = rootView;
    this.llDateContainer = llDateContainer;
    this.departureDateText = tvFlightDepartureDate;
    this.durationText = tvFlightTime;
    this.stopsText = tvStops;
    this.weatherTempText = tvWeatherText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBasicInfoFlightBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is updated before each lookup, so a break leaves it at the failing id. For example, a
    // tree lacking tvStops ends with id equal to R.id.tvStops, and tvWeatherText is never
    // searched.
    missingId: {
      id = R.id.llDateContainer;
      LinearLayout llDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (llDateContainer == null) {
        break missingId;
      }

      id = R.id.tvFlightDepartureDate;
      TextView tvFlightDepartureDate = ViewBindings.findChildViewById(rootView, id);
      if (tvFlightDepartureDate == null) {
        break missingId;
      }

      id = R.id.tvFlightTime;
      TextView tvFlightTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFlightTime == null) {
        break missingId;
      }

      id = R.id.tvStops;
      TextView tvStops = ViewBindings.findChildViewById(rootView, id);
      if (tvStops == null) {
        break missingId;
      }

      id = R.id.tvWeatherText;
      TextView tvWeatherText = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherText == null) {
        break missingId;
      }

      // The root is cast to CardView only here, after all five lookups succeed; a root of a
      // different type throws ClassCastException.
      return new LayoutBasicInfoFlightBinding((CardView) rootView, llDateContainer,
          tvFlightDepartureDate, tvFlightTime, tvStops, tvWeatherText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
