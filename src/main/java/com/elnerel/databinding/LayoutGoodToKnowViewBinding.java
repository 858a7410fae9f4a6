/*
 * Wraps a card layout with an aircraft section and an arrival-forecast section so callers can fill
 * its texts and toggle its containers through typed fields. inflate builds the tree from its
 * layout resource, attaches it only when asked, and hands the root to bind. bind resolves twelve
 * children by ID in a fixed order and throws a NullPointerException naming the first one it cannot
 * find. The card root is exposed twice, as rootView and as rootContainer, and both point to the
 * same MaterialCardView.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.newtravel.R;

public final class LayoutGoodToKnowViewBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final LinearLayout llAircraftView;

  @NonNull
  public final LinearLayout llArrivalForecastView;

  @NonNull
  public final MaterialCardView rootContainer;

  /**
   * Typed as plain View, so any widget carrying this ID is accepted by bind.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextView tvAircraftHint;

  @NonNull
  public final TextView tvAircraftInformationTitle;

  @NonNull
  public final TextView tvArrivalTemp;

  @NonNull
  public final TextView tvGoodToKnowDesc;

  @NonNull
  public final TextView tvGoodToKnowTitle;

  @NonNull
  public final TextView tvOperatedBy;

  @NonNull
  public final TextView tvTimeZoneCityDesc;

  @NonNull
  public final TextView tvArrivalForecastTitle;

  /**
   * Also a plain View, so bind accepts whatever widget type the layout puts under this ID.
   */
  @NonNull
  public final View varrivalForecast;

  /**
   * The constructor is private, so only bind creates instances, after every lookup has been
   * checked against null; the parameter tvarrivalForecastTitle is stored in the field
   * tvArrivalForecastTitle.
   */
  private LayoutGoodToKnowViewBinding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayout llAircraftView, @NonNull LinearLayout llArrivalForecastView,
      @NonNull MaterialCardView rootContainer, @NonNull View separator,
      @NonNull TextView tvAircraftHint, @NonNull TextView tvAircraftInformationTitle,
      @NonNull TextView tvArrivalTemp, @NonNull TextView tvGoodToKnowDesc,
      @NonNull TextView tvGoodToKnowTitle, @NonNull TextView tvOperatedBy,
      @NonNull TextView tvTimeZoneCityDesc, @NonNull TextView tvarrivalForecastTitle,
      @NonNull View varrivalForecast) {
    this.rootView = rootView;
    this.llAircraftView = llAircraftView;
    this.llArrivalForecastView = llArrivalForecastView;
    this.rootContainer = rootContainer;
    this.separator = separator;
    this.tvAircraftHint = tvAircraftHint;
    this.tvAircraftInformationTitle = tvAircraftInformationTitle;
    this.tvArrivalTemp = tvArrivalTemp;
    this.tvGoodToKnowDesc = tvGoodToKnowDesc;
    this.tvGoodToKnowTitle = tvGoodToKnowTitle;
    this.tvOperatedBy = tvOperatedBy;
    this.tvTimeZoneCityDesc = tvTimeZoneCityDesc;
    this.tvArrivalForecastTitle = tvarrivalForecastTitle;
    this.varrivalForecast = varrivalForecast;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGoodToKnowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching keeps the parent's layout parameters on the
    // root; the addView below attaches it only when attachToParent is true, and then parent must
    // be non-null.
    View root = inflater.inflate(R.layout.layout_good_to_know_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGoodToKnowViewBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run llAircraftView, llArrivalForecastView, separator, then eight text views,
    // then varrivalForecast; each one sets id first, so a break leaves id naming the first view
    // that was not found.
    missingId: {
      id = R.id.llAircraftView;
      LinearLayout llAircraftView = ViewBindings.findChildViewById(rootView, id);
      if (llAircraftView == null) {
        break missingId;
      }

      id = R.id.llArrivalForecastView;
      LinearLayout llArrivalForecastView = ViewBindings.findChildViewById(rootView, id);
      if (llArrivalForecastView == null) {
        break missingId;
      }

      // The root is cast to MaterialCardView here instead of being looked up, so a root of another
      // type throws ClassCastException before separator or any text view is searched.
      MaterialCardView rootContainer = (MaterialCardView) rootView;

      id = R.id.separator;
      // findChildViewById is generic, so the assigned type decides the runtime cast: a View target
      // accepts anything, while the TextView targets below throw ClassCastException if the ID
      // belongs to another widget type.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tvAircraftHint;
      TextView tvAircraftHint = ViewBindings.findChildViewById(rootView, id);
      if (tvAircraftHint == null) {
        break missingId;
      }

      id = R.id.tvAircraftInformationTitle;
      TextView tvAircraftInformationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAircraftInformationTitle == null) {
        break missingId;
      }

      id = R.id.tvArrivalTemp;
      TextView tvArrivalTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvArrivalTemp == null) {
        break missingId;
      }

      id = R.id.tvGoodToKnowDesc;
      TextView tvGoodToKnowDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodToKnowDesc == null) {
        break missingId;
      }

      id = R.id.tvGoodToKnowTitle;
      TextView tvGoodToKnowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodToKnowTitle == null) {
        break missingId;
      }

      id = R.id.tvOperatedBy;
      TextView tvOperatedBy = ViewBindings.findChildViewById(rootView, id);
      if (tvOperatedBy == null) {
        break missingId;
      }

      id = R.id.tvTimeZoneCityDesc;
      TextView tvTimeZoneCityDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeZoneCityDesc == null) {
        break missingId;
      }

      // This view's ID is tvarrivalForecastTitle, and the constructor stores it under the field
      // name tvArrivalForecastTitle.
      id = R.id.tvarrivalForecastTitle;
      TextView tvarrivalForecastTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvarrivalForecastTitle == null) {
        break missingId;
      }

      id = R.id.varrivalForecast;
      View varrivalForecast = ViewBindings.findChildViewById(rootView, id);
      if (varrivalForecast == null) {
        break missingId;
      }

      return new LayoutGoodToKnowViewBinding((MaterialCardView) rootView, llAircraftView,
          llArrivalForecastView, rootContainer, separator, tvAircraftHint, tvAircraftInformationTitle,
          tvArrivalTemp, tvGoodToKnowDesc, tvGoodToKnowTitle, tvOperatedBy, tvTimeZoneCityDesc,
          tvarrivalForecastTitle, varrivalForecast);
    }
    // Only the first missing ID is reported. If tvOperatedBy is absent, for example, the message
    // names it, and tvTimeZoneCityDesc and the lookups after it are never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
