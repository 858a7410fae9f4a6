/*
 * Binds the activty_settings layout: a LinearLayout root holding two TextViews and a Toolbar. Both
 * inflate overloads inflate the layout and pass the root to bind. bind resolves emailFrequency,
 * support and toolbar in that order, and throws at the first one missing, naming its resource id.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

public final class ActivtySettingsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView emailFrequency;

  @NonNull
  public final TextView support;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Called only from bind, after all three views have been found.
   */
  private ActivtySettingsBinding(@NonNull LinearLayout rootView, @NonNull TextView emailFrequency,
      @NonNull TextView support, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.emailFrequency = emailFrequency;
    this.support = support;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivtySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivtySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is left unattached; a non-null parent only provides its layout params.
    View root = inflater.inflate(R.layout.activty_settings, parent, false);
    // A true flag needs a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivtySettingsBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and reaches the throw, with id holding the
    // lookup that failed.
    missingId: {
      id = R.id.emailFrequency;
      TextView emailFrequency = ViewBindings.findChildViewById(rootView, id);
      if (emailFrequency == null) {
        break missingId;
      }

      // Both TextViews are looked up by their own ids. If both are missing, only emailFrequency is
      // reported, because it is checked first.
      id = R.id.support;
      TextView support = ViewBindings.findChildViewById(rootView, id);
      if (support == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivtySettingsBinding((LinearLayout) rootView, emailFrequency, support, toolbar);
    }
    // If support is missing, for example, the message ends with id/support.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
