/*
 * Binds a small payment layout whose LinearLayout root holds one required check box. inflate
 * creates the tree and delegates to bind, which fetches the check box by ID and throws a
 * NullPointerException naming it when absent.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

public final class LayoutStcPaymentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox titleCheckBox;

  /**
   * The root itself under a second name, identical to rootView.
   */
  @NonNull
  public final LinearLayout containerLayout;

  private LayoutStcPaymentBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox titleCheckBox, @NonNull LinearLayout containerLayout) {
    this.rootView = rootView;
    this.titleCheckBox = titleCheckBox;
    this.containerLayout = containerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, adds to parent only on request, then binds; a null parent with
   * attachToParent true fails at addView.
   */
  @NonNull
  public static LayoutStcPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_stc_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single required child there is no label or id variable; the check throws directly with
   * the cbTitle resource name.
   */
  @NonNull
  public static LayoutStcPaymentBinding bind(@NonNull View rootView) {
    CheckBox titleCheckBox = ViewBindings.findChildViewById(rootView, R.id.cbTitle);
    if (titleCheckBox == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
                  rootView.getResources().getResourceName(R.id.cbTitle)));
    }

    // Cast only after the check box was found, so a wrong root type surfaces as ClassCastException
    // rather than a missing-ID message.
    LinearLayout containerLayout = (LinearLayout) rootView;

    return new LayoutStcPaymentBinding((LinearLayout) rootView, titleCheckBox, containerLayout);
  }
}
