/*
 * Binds the activity_special_request layout, giving typed access to an app bar, toolbar, title, a
 * scroll view, a card-style form, a free-text request field, six custom checkboxes and a next
 * button. Both inflate overloads create the view tree and hand it to bind. bind checks fourteen
 * required children one after another. It returns a binding only when all are present; otherwise
 * it throws with the resource name of the first missing id. Fields are final and set only by the
 * private constructor, which bind alone calls.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.common.views.MyCustomCheckBox;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.newtravel.R;

public final class ActivitySpecialRequestBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final EditText etSpecialRequest;

  @NonNull
  public final MaterialCardView llForm;

  /**
   * Each of the six checkboxes is its own field with its own id. Nothing groups them, so any
   * handling across all six must touch each field.
   */
  @NonNull
  public final MyCustomCheckBox specialRequest1;

  @NonNull
  public final MyCustomCheckBox specialRequest2;

  @NonNull
  public final MyCustomCheckBox specialRequest3;

  @NonNull
  public final MyCustomCheckBox specialRequest4;

  @NonNull
  public final MyCustomCheckBox specialRequest5;

  @NonNull
  public final MyCustomCheckBox specialRequest6;

  @NonNull
  public final ScrollView svGuestDetails;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  private ActivitySpecialRequestBinding(@NonNull LinearLayout root,
      @NonNull AppBarLayout appBarLayout, @NonNull Button btnNext,
      @NonNull EditText etSpecialRequest, @NonNull MaterialCardView llForm,
      @NonNull MyCustomCheckBox specialRequest1, @NonNull MyCustomCheckBox specialRequest2,
      @NonNull MyCustomCheckBox specialRequest3, @NonNull MyCustomCheckBox specialRequest4,
      @NonNull MyCustomCheckBox specialRequest5, @NonNull MyCustomCheckBox specialRequest6,
      @NonNull ScrollView svGuestDetails, @NonNull Toolbar toolbar, @NonNull TextView tvTitle) {
    this.root = root;
    this.appBarLayout = appBarLayout;
    this.btnNext = btnNext;
    this.etSpecialRequest = etSpecialRequest;
    this.llForm = llForm;
    this.specialRequest1 = specialRequest1;
    this.specialRequest2 = specialRequest2;
    this.specialRequest3 = specialRequest3;
    this.specialRequest4 = specialRequest4;
    this.specialRequest5 = specialRequest5;
    this.specialRequest6 = specialRequest6;
    this.svGuestDetails = svGuestDetails;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySpecialRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller is left to place the root view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpecialRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent never reaches the inflater, which always gets false; parent is only used for
    // layout params. Attaching is done by hand below and throws when attachToParent is true with a
    // null parent.
    View root = inflater.inflate(R.layout.activity_special_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpecialRequestBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // id is overwritten before each lookup, so at a break it holds the missing view's id. The
    // labeled block lets one error path serve all fourteen checks.
    missingId: {
      // The resource id is app_bar_layout while the field is appBarLayout, so a missing-view error
      // for it names app_bar_layout.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.etSpecialRequest;
      EditText etSpecialRequest = ViewBindings.findChildViewById(rootView, id);
      if (etSpecialRequest == null) {
        break missingId;
      }

      id = R.id.llForm;
      // findChildViewById returns whatever view carries the id, and the assignment casts it. A
      // view of another type under llForm throws ClassCastException here rather than the
      // missing-view error.
      MaterialCardView llForm = ViewBindings.findChildViewById(rootView, id);
      if (llForm == null) {
        break missingId;
      }

      // The checkboxes are checked in numeric order. If specialRequest4 is absent, the error names
      // specialRequest4, and specialRequest5, specialRequest6 and the views after them are never
      // searched.
      id = R.id.specialRequest1;
      MyCustomCheckBox specialRequest1 = ViewBindings.findChildViewById(rootView, id);
      if (specialRequest1 == null) {
        break missingId;
      }

      id = R.id.specialRequest2;
      MyCustomCheckBox specialRequest2 = ViewBindings.findChildViewById(rootView, id);
      if (specialRequest2 == null) {
        break missingId;
      }

      id = R.id.specialRequest3;
      MyCustomCheckBox specialRequest3 = ViewBindings.findChildViewById(rootView, id);
      if (specialRequest3 == null) {
        break missingId;
      }

      id = R.id.specialRequest4;
      MyCustomCheckBox specialRequest4 = ViewBindings.findChildViewById(rootView, id);
      if (specialRequest4 == null) {
        break missingId;
      }

      id = R.id.specialRequest5;
      MyCustomCheckBox specialRequest5 = ViewBindings.findChildViewById(rootView, id);
      if (specialRequest5 == null) {
        break missingId;
      }

      id = R.id.specialRequest6;
      MyCustomCheckBox specialRequest6 = ViewBindings.findChildViewById(rootView, id);
      if (specialRequest6 == null) {
        break missingId;
      }

      id = R.id.svGuestDetails;
      ScrollView svGuestDetails = ViewBindings.findChildViewById(rootView, id);
      if (svGuestDetails == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all fourteen children were found, so a wrong root
      // type shows up as ClassCastException at this point.
      return new ActivitySpecialRequestBinding((LinearLayout) rootView, appBarLayout, btnNext,
          etSpecialRequest, llForm, specialRequest1, specialRequest2, specialRequest3,
          specialRequest4, specialRequest5, specialRequest6, svGuestDetails, toolbar, tvTitle);
    }
    // Only reached by a break; getResourceName supplies the readable id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
