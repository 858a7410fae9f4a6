/*
 * Binds the add-missing-phone success screen layout: inflate creates the views unattached, and
 * bind finds the done button, the toolbar and the message text and stores them as b, c and d, or
 * throws naming the first that is absent.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

/**
 * Fields keep the names AddMissingPhoneSuccessActivity reads (b, c,
     d); the layout ids are descriptive.
 */
public final class ActivityAddMissingPhoneSuccessBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button b;

  @NonNull
  public final Toolbar c;

  @NonNull
  public final TextView d;

  /**
   * Private, so the only way to obtain an instance is through bind after all three lookups have
   * succeeded.
   */
  private ActivityAddMissingPhoneSuccessBinding(@NonNull LinearLayout rootView, @NonNull Button b,
      @NonNull Toolbar c, @NonNull TextView d) {
    this.rootView = rootView;
    this.b = b;
    this.c = c;
    this.d = d;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddMissingPhoneSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddMissingPhoneSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_missing_phone_success, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; the inflate call above never
      // attaches on its own.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddMissingPhoneSuccessBinding bind(@NonNull View rootView) {
    int id;
    // The order btnDone, toolbar, tvMessage decides which id is reported: if the button and the
    // message are both missing, only btnDone appears in the exception.
    missingId: {
      id = R.id.btnDone;
      Button b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      // Casting the root means the layout must have a LinearLayout at its top.
      return new ActivityAddMissingPhoneSuccessBinding((LinearLayout) rootView, b, c, d);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
