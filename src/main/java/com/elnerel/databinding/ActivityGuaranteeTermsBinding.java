/*
 * Binds the guarantee terms layout, rooted in a RelativeLayout, to typed references for its app
 * bar, a fill-form button, a ScrollView, a toolbar and three text views. The inflate overloads
 * load the layout and pass its root to bind, which looks up seven ids in order and throws on the
 * first one it cannot find, so every child field of a built binding is non-null.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.newtravel.R;

public final class ActivityGuaranteeTermsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  /**
   * Renamed from ids: fillFormButton is btnFillForm, termsScroll is svTerms, termsToolbar is
   * toolbar and termsText is tvGuaranteeTerms, while the two subtitle fields keep their id names.
   */
  @NonNull
  public final Button fillFormButton;

  @NonNull
  public final ScrollView termsScroll;

  @NonNull
  public final Toolbar termsToolbar;

  @NonNull
  public final TextView termsText;

  @NonNull
  public final TextView tvSubTitleHeader;

  @NonNull
  public final TextView tvSubTitleText;

  /**
   * Parameters follow bind's lookup order; three of them are TextViews, so their positions, not
   * their types, decide which field each one lands in.
   */
  private ActivityGuaranteeTermsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull Button btnFillForm, @NonNull ScrollView svTerms,
      @NonNull Toolbar toolbar, @NonNull TextView tvGuaranteeTerms,
      @NonNull TextView tvSubTitleHeader, @NonNull TextView tvSubTitleText) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.fillFormButton = btnFillForm;
    this.termsScroll = svTerms;
    this.termsToolbar = toolbar;
    this.termsText = tvGuaranteeTerms;
    this.tvSubTitleHeader = tvSubTitleHeader;
    this.tvSubTitleText = tvSubTitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuaranteeTermsBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuaranteeTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here; when attachToParent is true, the root is added in the next step,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_guarantee_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuaranteeTermsBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so breaking out leaves the name of the first absent view; with
    // svTerms missing, appbarLayout and btnFillForm pass and the message names svTerms.
    int id;
    missingId: {
      id = R.id.appbarLayout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.btnFillForm;
      Button btnFillForm = ViewBindings.findChildViewById(rootView, id);
      if (btnFillForm == null) {
        break missingId;
      }

      id = R.id.svTerms;
      ScrollView svTerms = ViewBindings.findChildViewById(rootView, id);
      if (svTerms == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvGuaranteeTerms;
      TextView tvGuaranteeTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvGuaranteeTerms == null) {
        break missingId;
      }

      id = R.id.tvSubTitleHeader;
      TextView tvSubTitleHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitleHeader == null) {
        break missingId;
      }

      id = R.id.tvSubTitleText;
      TextView tvSubTitleText = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitleText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or the cast throws ClassCastException.
      return new ActivityGuaranteeTermsBinding((RelativeLayout) rootView, appbarLayout, btnFillForm,
          svTerms, toolbar, tvGuaranteeTerms, tvSubTitleHeader, tvSubTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
