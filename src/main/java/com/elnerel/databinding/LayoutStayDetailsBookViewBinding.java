/*
 * Binds the book view of the stay details screen: a LinearLayout root with a select-rooms button,
 * a price-info icon, two relative layouts and three price text views. inflate creates the tree and
 * passes it to bind, which checks all seven children in field order and either builds the binding
 * or throws on the first one not found.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

public final class LayoutStayDetailsBookViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Shares the ID R.id.btnSelectRooms with LayoutStayDetailsAvailabiltyViewBinding; each binding
   * finds the button only below the root it is given.
   */
  @NonNull
  public final Button btnSelectRooms;

  @NonNull
  public final ImageView ivInfoPrice;

  @NonNull
  public final RelativeLayout rlPrices;

  @NonNull
  public final TextView tvPriceBeforeDiscount;

  @NonNull
  public final TextView tvPriceTotal;

  @NonNull
  public final TextView tvTotalTitle;

  @NonNull
  public final RelativeLayout vPriceInfo;

  private LayoutStayDetailsBookViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSelectRooms, @NonNull ImageView ivInfoPrice,
      @NonNull RelativeLayout rlPrices, @NonNull TextView tvPriceBeforeDiscount,
      @NonNull TextView tvPriceTotal, @NonNull TextView tvTotalTitle,
      @NonNull RelativeLayout vPriceInfo) {
    this.rootView = rootView;
    this.btnSelectRooms = btnSelectRooms;
    this.ivInfoPrice = ivInfoPrice;
    this.rlPrices = rlPrices;
    this.tvPriceBeforeDiscount = tvPriceBeforeDiscount;
    this.tvPriceTotal = tvPriceTotal;
    this.tvTotalTitle = tvTotalTitle;
    this.vPriceInfo = vPriceInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStayDetailsBookViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater apply the parent's layout params to the
    // root without adding it, so addView below is the only place the root joins the parent.
    View root = inflater.inflate(R.layout.layout_stay_details_book_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStayDetailsBookViewBinding bind(@NonNull View rootView) {
    int id;
    // findChildViewById searches the root's children and their descendants but not the root
    // itself, so none of these IDs may sit on the LinearLayout root.
    missingId: {
      id = R.id.btnSelectRooms;
      Button btnSelectRooms = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectRooms == null) {
        break missingId;
      }

      id = R.id.ivInfoPrice;
      ImageView ivInfoPrice = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoPrice == null) {
        break missingId;
      }

      id = R.id.rlPrices;
      RelativeLayout rlPrices = ViewBindings.findChildViewById(rootView, id);
      if (rlPrices == null) {
        break missingId;
      }

      id = R.id.tvPriceBeforeDiscount;
      TextView tvPriceBeforeDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceBeforeDiscount == null) {
        break missingId;
      }

      id = R.id.tvPriceTotal;
      TextView tvPriceTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTotal == null) {
        break missingId;
      }

      id = R.id.tvTotalTitle;
      TextView tvTotalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTitle == null) {
        break missingId;
      }

      id = R.id.vPriceInfo;
      RelativeLayout vPriceInfo = ViewBindings.findChildViewById(rootView, id);
      if (vPriceInfo == null) {
        break missingId;
      }

      // Example: with all seven children present but a FrameLayout root, the lookups pass and this
      // cast throws ClassCastException instead of the missing-ID exception.
      return new LayoutStayDetailsBookViewBinding((LinearLayout) rootView, btnSelectRooms, ivInfoPrice,
          rlPrices, tvPriceBeforeDiscount, tvPriceTotal, tvTotalTitle, vPriceInfo);
    }
    // Each break follows an assignment to id, so it holds the last ID tried, for instance
    // R.id.vPriceInfo when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
