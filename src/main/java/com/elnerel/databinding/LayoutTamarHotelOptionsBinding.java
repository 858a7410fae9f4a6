/*
 * Binds a hotel options layout whose LinearLayout root holds one required installments text view.
 * bind casts the root before any lookup, so a root of another type fails with ClassCastException
 * even when the text view exists. A missing tvInstallments throws NullPointerException naming that
 * id. inflate creates the view, attaches it to parent only when asked, then binds it.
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

public final class LayoutTamarHotelOptionsBinding implements ViewBinding {
  public final LinearLayout rootView;

  // The root layout again, exposed under its own id
  public final LinearLayout rootContainer;

  public final TextView installmentsText;

  private LayoutTamarHotelOptionsBinding(LinearLayout rootView, LinearLayout rootContainer,
      TextView tvInstallments) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.installmentsText = tvInstallments;
  }

  public static LayoutTamarHotelOptionsBinding bind(View view) {
    LinearLayout linearLayout = (LinearLayout) view;
    TextView tvInstallments = (TextView) ViewBindings.findChildViewById(view, R.id.tvInstallments);
    if (tvInstallments == null) {
      // With a single required child no id is tracked; the resource name comes straight from
      // R.id.tvInstallments.
      String str = view.getResources().getResourceName(R.id.tvInstallments);
      throw new NullPointerException("Missing required view with ID: ".concat(str));
    }
    return new LayoutTamarHotelOptionsBinding(linearLayout, linearLayout, tvInstallments);
  }

  public static LayoutTamarHotelOptionsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(
        R.layout.layout_tamar_hotel_options,
        parent,
        false
    );
    // A true flag requires a non-null parent, since the row is added with addView after detached
    // inflation.
    if (attachToParent)
      parent.addView(view);
    return bind(view);
  }

  @Override
  public LinearLayout getRoot() {
    return this.rootView;
  }
}
