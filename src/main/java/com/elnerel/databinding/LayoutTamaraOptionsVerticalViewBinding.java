/*
 * Holds the installments and later text views of a vertical options layout with a LinearLayout
 * root. Only bind builds an instance, so the caller must already have the view. bind casts the
 * root first and then requires both children, throwing NullPointerException that names the first
 * id it cannot find.
 */
package com.elnerel.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

public final class LayoutTamaraOptionsVerticalViewBinding implements ViewBinding {
  public final LinearLayout rootView;

  // The root layout again, exposed under its own id
  public final LinearLayout rootContainer;

  public final TextView installments;

  public final TextView later;

  private LayoutTamaraOptionsVerticalViewBinding(LinearLayout rootView, LinearLayout rootContainer,
      TextView tvInstallments, TextView tvLater) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.installments = tvInstallments;
    this.later = tvLater;
  }

  public static LayoutTamaraOptionsVerticalViewBinding bind(View view) {
    LinearLayout linearLayout = (LinearLayout) view;
    // Starting i at tvInstallments and moving it to tvLater after the first success makes the
    // error name whichever child was missing first.
    int i = R.id.tvInstallments;
    TextView tvInstallments = (TextView) ViewBindings.findChildViewById(view, R.id.tvInstallments);
    if (tvInstallments != null) {
      i = R.id.tvLater;
      TextView tvLater = (TextView) ViewBindings.findChildViewById(view, R.id.tvLater);
      if (tvLater != null)
        return new LayoutTamaraOptionsVerticalViewBinding(linearLayout, linearLayout, tvInstallments, tvLater);
    }
    String str = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(str));
  }

  @Override
  public LinearLayout getRoot() {
    return this.rootView;
  }
}
