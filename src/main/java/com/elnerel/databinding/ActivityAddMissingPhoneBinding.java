/*
 * Binds the add-missing-phone screen layout: bind finds the next label, the included phone-auth
 * section and the toolbar, in that order, and wraps the section in its own binding. The first
 * missing view stops binding with an exception naming its id.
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

public final class ActivityAddMissingPhoneBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView nextTv;

  @NonNull
  public final LayoutPhoneAuthBinding phoneAuthLl;

  @NonNull
  public final Toolbar toolbar;

  private ActivityAddMissingPhoneBinding(@NonNull LinearLayout rootView, @NonNull TextView nextTv,
      @NonNull LayoutPhoneAuthBinding phoneAuthLl, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.nextTv = nextTv;
    this.phoneAuthLl = phoneAuthLl;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddMissingPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddMissingPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_missing_phone, parent, false);
    // attachToParent set to true with a null parent fails here, because the inflate call above
    // never attaches on its own.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddMissingPhoneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.nextTv;
      TextView nextTv = ViewBindings.findChildViewById(rootView, id);
      if (nextTv == null) {
        break missingId;
      }

      id = R.id.phoneAuthLl;
      // The included section is fetched as a plain View, then passed to
      // LayoutPhoneAuthBinding.bind, so the field holds that nested binding rather than the view
      // itself; the nested bind runs before the toolbar is checked.
      View phoneAuthLl = ViewBindings.findChildViewById(rootView, id);
      if (phoneAuthLl == null) {
        break missingId;
      }
      LayoutPhoneAuthBinding binding_phoneAuthLl = LayoutPhoneAuthBinding.bind(phoneAuthLl);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityAddMissingPhoneBinding((LinearLayout) rootView, nextTv,
          binding_phoneAuthLl, toolbar);
    }
    // id still holds the last lookup attempted, which is the one that failed, so the message names
    // the missing view, such as the toolbar's resource name when only it is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
