/*
 * Binds an options layout whose LinearLayout root contains two required text views, one for
 * installments and one for later. bind casts the root first, then checks the two children in
 * order, and throws naming the first one that is absent. inflate produces the view detached,
 * optionally attaches it, and passes it to bind, so the returned binding always refers to the
 * inflated row rather than to parent.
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

public final class LayoutTamaraOptionsBinding implements ViewBinding {
  public final LinearLayout rootView;

  // The root layout again, exposed under its own id
  public final LinearLayout rootContainer;

  public final TextView installmentsText;

  public final TextView laterText;

  private LayoutTamaraOptionsBinding(LinearLayout rootView, LinearLayout rootContainer,
      TextView tvInstallments, TextView tvLater) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.installmentsText = tvInstallments;
    this.laterText = tvLater;
  }

  public static LayoutTamaraOptionsBinding bind(View view) {
    LinearLayout linearLayout = (LinearLayout) view;
    // i tracks the lookup in progress. If tvInstallments is found and tvLater is not, i has become
    // R.id.tvLater, so the message names tvLater.
    int i = R.id.tvInstallments;
    TextView tvInstallments = (TextView) ViewBindings.findChildViewById(view, R.id.tvInstallments);
    if (tvInstallments != null) {
      i = R.id.tvLater;
      TextView tvLater = (TextView) ViewBindings.findChildViewById(view, R.id.tvLater);
      if (tvLater != null)
        return new LayoutTamaraOptionsBinding(linearLayout, linearLayout, tvInstallments, tvLater);
    }
    String str = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(str));
  }

  public static LayoutTamaraOptionsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching the view, so the row is added to parent
    // only by addView and only when attachToParent is true; that path needs a non-null parent.
    View view = inflater.inflate(
        R.layout.layout_tamara_options,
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
