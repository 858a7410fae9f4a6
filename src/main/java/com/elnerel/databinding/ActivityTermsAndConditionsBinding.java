/*
 * Binds the activity_terms_and_conditions layout: a RelativeLayout root plus an app bar, a toolbar
 * and two text views. inflate builds the tree and hands its root to bind. bind looks the four
 * children up by id in order and throws a NullPointerException naming the first one that is
 * absent.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.newtravel.R;

public final class ActivityTermsAndConditionsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Bound from the child with id tvCancellationRemarks; the field name differs from the id.
   */
  @NonNull
  public final TextView cancellationRemarksTextView;

  @NonNull
  public final TextView tvCancellationText;

  /**
   * Private; instances come only from bind.
   */
  private ActivityTermsAndConditionsBinding(@NonNull RelativeLayout root,
      @NonNull AppBarLayout appBarLayout, @NonNull Toolbar toolbar,
      @NonNull TextView tvCancellationRemarks, @NonNull TextView tvCancellationText) {
    this.root = root;
    this.appBarLayout = appBarLayout;
    this.toolbar = toolbar;
    this.cancellationRemarksTextView = tvCancellationRemarks;
    this.tvCancellationText = tvCancellationText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself. The parent only contributes layout
    // params, and attachToParent true needs it to be non-null.
    View root = inflater.inflate(R.layout.activity_terms_and_conditions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTermsAndConditionsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // A null lookup breaks out with id set to that view; the success path ends in the return
    // inside the block.
    missingId: {
      // This layout's app bar id is appbarLayout, unlike the app_bar_layout id used by the other
      // bindings in this package.
      id = R.id.appbarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCancellationRemarks;
      TextView tvCancellationRemarks = ViewBindings.findChildViewById(rootView, id);
      if (tvCancellationRemarks == null) {
        break missingId;
      }

      id = R.id.tvCancellationText;
      TextView tvCancellationText = ViewBindings.findChildViewById(rootView, id);
      if (tvCancellationText == null) {
        break missingId;
      }

      return new ActivityTermsAndConditionsBinding((RelativeLayout) rootView, appBarLayout, toolbar,
          tvCancellationRemarks, tvCancellationText);
    }
    // With both text views absent, the message names tvCancellationRemarks, because it is checked
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
