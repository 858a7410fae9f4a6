/*
 * Holds typed references to one amenity row, an icon and a name text under a LinearLayout root.
 * inflate builds the layout and passes it to bind. bind looks up ivIcon and then tvName. It throws
 * naming the first of them that is missing, so a returned binding has both set.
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

/** A view binding for {@link R.layout#layout_stay_amenities_horizontal_view}. */
public final class LayoutStayAmenitiesHorizontalViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView nameText;

  /**
   * Private, so instances only come from bind after both children are found.
   */
  private LayoutStayAmenitiesHorizontalViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView icon, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.icon = icon;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStayAmenitiesHorizontalViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind runs before any attach; parent still gives the root its layout
    // params.
    View root = inflater.inflate(R.layout.layout_stay_amenities_horizontal_view, parent, false);
    // parent must be non-null here whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStayAmenitiesHorizontalViewBinding bind(@NonNull View rootView) {
    // Holds the id under lookup; if ivIcon is missing the check stops at once and tvName is never
    // looked up.
    int id;
    // Leaves the block with the id of the first child view that is missing.
    missingId: {
      id = R.id.ivIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // Casting after the lookups means a non-LinearLayout root throws ClassCastException only
      // once both children are found.
      return new LayoutStayAmenitiesHorizontalViewBinding((LinearLayout) rootView, icon, nameText);
    }
    // Reached only via a break, naming either ivIcon or tvName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
