/*
 * Binds the airline_logo_view layout to typed fields: inflate builds the view tree unattached,
 * adds it to the parent only when asked, then passes the root to bind. bind finds the airline name
 * text and the two logo images by id and wraps them with the root, which it casts to LinearLayout.
 * The first child not found stops the lookup and throws a NullPointerException naming that id's
 * resource.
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

public final class AirlineLogoViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView airlineName;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ImageView umrahLogo;

  private AirlineLogoViewBinding(@NonNull LinearLayout rootView, @NonNull TextView airlineName,
      @NonNull ImageView logo, @NonNull ImageView umrahLogo) {
    this.rootView = rootView;
    this.airlineName = airlineName;
    this.logo = logo;
    this.umrahLogo = umrahLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AirlineLogoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AirlineLogoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build matching layout params
    // without attaching. The view is then added by hand when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.airline_logo_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AirlineLogoViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this block leaves id holding
    // the first view not found.
    missingId: {
      id = R.id.airlineName;
      TextView airlineName = ViewBindings.findChildViewById(rootView, id);
      if (airlineName == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.umrahLogo;
      ImageView umrahLogo = ViewBindings.findChildViewById(rootView, id);
      if (umrahLogo == null) {
        break missingId;
      }

      return new AirlineLogoViewBinding((LinearLayout) rootView, airlineName, logo, umrahLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
