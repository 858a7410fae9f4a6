/*
 * Binds the layout_card_item_view row, a LinearLayout with an ImageView ivCardStatus and the text
 * views tvCardNumber and tvPaidAmount. inflate creates the tree from that layout without attaching
 * it, adds it to parent only when attachToParent is true, and always returns the result of bind on
 * the new root. bind checks the three ids in order and throws a NullPointerException carrying the
 * resource name of the first one missing, so every returned binding has all three views.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

public final class LayoutCardItemViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivCardStatus;

  @NonNull
  public final TextView tvCardNumber;

  @NonNull
  public final TextView tvPaidAmount;

  private LayoutCardItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCardStatus, @NonNull TextView tvCardNumber,
      @NonNull TextView tvPaidAmount) {
    this.rootView = rootView;
    this.ivCardStatus = ivCardStatus;
    this.tvCardNumber = tvCardNumber;
    this.tvPaidAmount = tvPaidAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_card_item_view, parent, false);
    if (attachToParent) {
      // parent must be non-null on this branch; when attachToParent is false, the view is returned
      // unattached for the caller to place.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardItemViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivCardStatus;
      ImageView ivCardStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivCardStatus == null) {
        break missingId;
      }

      id = R.id.tvCardNumber;
      TextView tvCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNumber == null) {
        break missingId;
      }

      id = R.id.tvPaidAmount;
      TextView tvPaidAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPaidAmount == null) {
        break missingId;
      }

      return new LayoutCardItemViewBinding((LinearLayout) rootView, ivCardStatus, tvCardNumber,
          tvPaidAmount);
    }
    // Reached only after a break; id names the failed lookup, which is resolved to its resource
    // name through the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
