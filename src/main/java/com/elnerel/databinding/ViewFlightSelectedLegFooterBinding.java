/*
 * Binds a footer layout: a LinearLayout root with a continue MaterialButton and three price
 * TextViews. inflate creates the layout and delegates to bind, which resolves the children in
 * order and throws for the first missing one.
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

import com.google.android.material.button.MaterialButton;
import com.newtravel.R;

public final class ViewFlightSelectedLegFooterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final MaterialButton btnContinue;

  /**
   * The root itself, assigned from rootAlias in bind rather than looked up by ID.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvFlightPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceBeforeDiscount;

  /**
   * Argument order must match the call in bind; the three TextView parameters share a type, so a
   * swapped pair would still compile.
   */
  private ViewFlightSelectedLegFooterBinding(@NonNull LinearLayout root,
      @NonNull MaterialButton btnContinue, @NonNull LinearLayout rootAlias,
      @NonNull TextView tvFlightPrice, @NonNull TextView tvPrice,
      @NonNull TextView tvPriceBeforeDiscount) {
    this.root = root;
    this.btnContinue = btnContinue;
    this.llContainer = rootAlias;
    this.tvFlightPrice = tvFlightPrice;
    this.tvPrice = tvPrice;
    this.tvPriceBeforeDiscount = tvPriceBeforeDiscount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewFlightSelectedLegFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the footer root rather than parent.
    View root = inflater.inflate(R.layout.view_flight_selected_leg_footer, parent, false);
    // addView is called on parent directly, so parent must be non-null when attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFlightSelectedLegFooterBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the throw below with id still naming that view.
    missingId: {
      id = R.id.btnContinue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      // Placed after the button lookup, so a missing btnContinue is reported before a wrong root
      // type, which throws ClassCastException here.
      LinearLayout rootAlias = (LinearLayout) rootView;

      id = R.id.tvFlightPrice;
      TextView tvFlightPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvFlightPrice == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvPriceBeforeDiscount;
      TextView tvPriceBeforeDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceBeforeDiscount == null) {
        break missingId;
      }

      return new ViewFlightSelectedLegFooterBinding((LinearLayout) rootView, btnContinue,
          rootAlias, tvFlightPrice, tvPrice, tvPriceBeforeDiscount);
    }
    // If tvPriceBeforeDiscount alone is missing, every earlier lookup succeeded and the message
    // ends in id/tvPriceBeforeDiscount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
