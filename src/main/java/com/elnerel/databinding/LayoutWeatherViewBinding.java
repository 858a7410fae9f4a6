/*
 * Binds the weather view layout to typed fields for an icon and two text views, one for a date and
 * one for text. inflate builds it from its resource and passes the root to bind. bind finds the
 * three children in order inside that root and either builds the holder or throws naming the first
 * child not found.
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

public final class LayoutWeatherViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView weatherIcon;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView text;

  private LayoutWeatherViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView weatherIcon,
      @NonNull TextView date, @NonNull TextView text) {
    this.rootView = rootView;
    this.weatherIcon = weatherIcon;
    this.date = date;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWeatherViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is deferred so the returned binding's root is always the inflated layout; it is added
    // to parent only when attachToParent is true.
    android.view.View root = inflater.inflate(R.layout.layout_weather_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWeatherViewBinding bind(@NonNull android.view.View rootView) {
    int id;
    // A missing child breaks to the error path after this block; the constructor runs only when
    // all three lookups succeed.
    missingId: {
      // id is set before each search, so it always names the view being looked for; if tvDate is
      // missing, the message names tvDate even if tvText is missing too.
      id = R.id.ivImage;
      ImageView weatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (weatherIcon == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws a ClassCastException for any other type.
      return new LayoutWeatherViewBinding((LinearLayout) rootView, weatherIcon, date, text);
    }
    // Builds the message from the readable resource name of the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
