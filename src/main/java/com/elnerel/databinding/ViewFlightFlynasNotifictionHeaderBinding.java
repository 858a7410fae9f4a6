/*
 * Binds a header layout with a LinearLayout root and one message TextView, built either through
 * inflate or from an existing root through bind.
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

import com.newtravel.R;

public final class ViewFlightFlynasNotifictionHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView messageTv;

  private ViewFlightFlynasNotifictionHeaderBinding(@NonNull LinearLayout root,
      @NonNull TextView messageTv) {
    this.root = root;
    this.messageTv = messageTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewFlightFlynasNotifictionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the header root that bind casts.
    View root = inflater.inflate(R.layout.view_flight_flynas_notifiction_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFlightFlynasNotifictionHeaderBinding bind(@NonNull View rootView) {
    // With only one required child no labeled block is needed: a null lookup throws at once,
    // naming message_tv through getResourceName.
    int id = R.id.message_tv;
    TextView messageTv = ViewBindings.findChildViewById(rootView, id);
    if (messageTv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Cast after the lookup, so a missing message_tv is reported before a wrong root type.
    return new ViewFlightFlynasNotifictionHeaderBinding((LinearLayout) rootView, messageTv);
  }
}
