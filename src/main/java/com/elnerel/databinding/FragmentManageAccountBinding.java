/*
 * Binds the manage-account layout, whose LinearLayout root holds one required NoTripsView child;
 * inflate creates the tree and delegates to bind, which checks that child before building the
 * binding.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.profile.profile.trips.views.NoTripsView;
import com.newtravel.R;

public final class FragmentManageAccountBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final NoTripsView noTripsView;

  private FragmentManageAccountBinding(@NonNull LinearLayout root,
      @NonNull NoTripsView noTripsView) {
    this.root = root;
    this.noTripsView = noTripsView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentManageAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params here; attaching is left to the flag
    // check, so the inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.fragment_manage_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManageAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.noTripsView;
      NoTripsView noTripsView = ViewBindings.findChildViewById(rootView, id);
      if (noTripsView == null) {
        break missingId;
      }

      return new FragmentManageAccountBinding((LinearLayout) rootView, noTripsView);
    }
    // With a single lookup, the only id this can name is R.id.noTripsView; the failure is thrown
    // as a NullPointerException rather than returned as null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
