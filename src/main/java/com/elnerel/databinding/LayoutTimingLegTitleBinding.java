/*
 * Binds a timing title layout with a LinearLayout root that contains a selected-tile container, a
 * selected-tile text view and a title text view. bind checks the container first, casts the root
 * only after that, then checks the two text views, and throws NullPointerException naming the
 * first missing id. inflate builds the layout detached, attaches it on request and binds it.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

public final class LayoutTimingLegTitleBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final LinearLayout timingTileSelectedContainer;

  // The root layout again, exposed under its own id
  public final LinearLayout rootContainer;

  public final TextView timingTileSelectedText;

  public final TextView timingTitleText;

  private LayoutTimingLegTitleBinding(LinearLayout rootView, LinearLayout llTimingTileSelected,
      LinearLayout rootContainer, TextView tvTimingTileSelected, TextView tvTimingTitle) {
    this.rootView = rootView;
    this.timingTileSelectedContainer = llTimingTileSelected;
    this.rootContainer = rootContainer;
    this.timingTileSelectedText = tvTimingTileSelected;
    this.timingTitleText = tvTimingTitle;
  }

  public static LayoutTimingLegTitleBinding bind(View view) {
    // Because the root cast follows this first lookup, a layout missing llTimingTileSelected
    // reports that id even if its root is not a LinearLayout.
    int i = R.id.llTimingTileSelected;
    LinearLayout linearLayout1 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llTimingTileSelected);
    if (linearLayout1 != null) {
      LinearLayout linearLayout2 = (LinearLayout) view;
      i = R.id.tvTimingTileSelected;
      TextView tvTimingTileSelected = (TextView) ViewBindings.findChildViewById(view, R.id.tvTimingTileSelected);
      if (tvTimingTileSelected != null) {
        i = R.id.tvTimingTitle;
        TextView tvTimingTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tvTimingTitle);
        // linearLayout2 is the root and fills both rootView and rootContainer. linearLayout1 is
        // the llTimingTileSelected child, so swapping the two would make
        // timingTileSelectedContainer point at the root.
        if (tvTimingTitle != null)
          return new LayoutTimingLegTitleBinding(linearLayout2, linearLayout1, linearLayout2, tvTimingTileSelected, tvTimingTitle);
      }
    }
    String str = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(str));
  }

  public static LayoutTimingLegTitleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout itself; attachment to parent is left
    // to addView and needs a non-null parent.
    View view = inflater.inflate(
        R.layout.layout_timing_leg_title,
        parent,
        false
    );
    if (attachToParent)
      parent.addView(view);
    return bind(view);
  }

  @Override
  public LinearLayout getRoot() {
    return this.rootView;
  }
}
