/*
 * Wraps a residence-country form row: a country picker with its frame, a placeholder text and a
 * title, all exposed as typed fields. Only bind creates instances, from a root the caller has
 * already inflated. bind resolves each child by ID and throws naming the first absent one.
 * rootContainer and rootView refer to the same RelativeLayout.
 */
package com.elnerel.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.common.AlmtarCountryCodePicker;
import com.newtravel.R;

public final class LayoutFormResidenceCountryBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout ffResidence;

  @NonNull
  public final TextView placeHolder;

  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final AlmtarCountryCodePicker sResidence;

  @NonNull
  public final TextView tvResidenceTitle;

  /**
   * The constructor is private, so the non-null fields are guaranteed by bind's checks.
   */
  private LayoutFormResidenceCountryBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout ffResidence, @NonNull TextView placeHolder,
      @NonNull RelativeLayout rootContainer, @NonNull AlmtarCountryCodePicker sResidence,
      @NonNull TextView tvResidenceTitle) {
    this.rootView = rootView;
    this.ffResidence = ffResidence;
    this.placeHolder = placeHolder;
    this.rootContainer = rootContainer;
    this.sResidence = sResidence;
    this.tvResidenceTitle = tvResidenceTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFormResidenceCountryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ffResidence;
      FrameLayout ffResidence = ViewBindings.findChildViewById(rootView, id);
      if (ffResidence == null) {
        break missingId;
      }

      id = R.id.placeHolder;
      TextView placeHolder = ViewBindings.findChildViewById(rootView, id);
      if (placeHolder == null) {
        break missingId;
      }

      // The root itself serves as rootContainer, so this entry can never be reported missing; a
      // root that is not a RelativeLayout fails this cast with ClassCastException.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.sResidence;
      AlmtarCountryCodePicker sResidence = ViewBindings.findChildViewById(rootView, id);
      if (sResidence == null) {
        break missingId;
      }

      // The title field is read from the view with ID tvResidencetitle, so any layout change to
      // that ID must be made here too.
      id = R.id.tvResidencetitle;
      TextView tvResidenceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvResidenceTitle == null) {
        break missingId;
      }

      return new LayoutFormResidenceCountryBinding((RelativeLayout) rootView, ffResidence,
          placeHolder, rootContainer, sResidence, tvResidenceTitle);
    }
    // At this point id holds the first unresolved ID among ffResidence, placeHolder, sResidence,
    // tvResidencetitle, and its resource name becomes the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
