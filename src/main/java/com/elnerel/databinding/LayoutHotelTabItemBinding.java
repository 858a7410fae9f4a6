/*
 * Binds a tab item made of a text button and an underline view inside a LinearLayout root. inflate
 * inflates detached, optionally attaches the root to the parent, then binds. bind requires both
 * children and throws naming the first absent one.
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

public final class LayoutHotelTabItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView button;

  @NonNull
  public final View line;

  private LayoutHotelTabItemBinding(@NonNull LinearLayout rootView, @NonNull TextView button,
      @NonNull View line) {
    this.rootView = rootView;
    this.button = button;
    this.line = line;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHotelTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so root is the item itself; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_hotel_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHotelTabItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btn;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // line is typed as a plain View, so any widget carrying lineView passes.
      id = R.id.lineView;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The root is cast only after both children are found.
      return new LayoutHotelTabItemBinding((LinearLayout) rootView, button, line);
    }
    // If btn is absent, lineView is never searched and the message names btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
