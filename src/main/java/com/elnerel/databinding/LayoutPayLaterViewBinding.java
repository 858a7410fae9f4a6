/*
 * Gives typed access to the pay later layout: a check box, a container and two texts on a
 * LinearLayout root. inflate inflates the layout detached, attaches it on request and calls bind.
 * bind finds the four children in order and throws a NullPointerException naming the first missing
 * id.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

public final class LayoutPayLaterViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found under R.id.cbTitle and stored as termsCheckBox. bodyText and payLaterNoteText likewise
   * come from tvBody and tvPayLaterNote.
   */
  @NonNull
  public final CheckBox termsCheckBox;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView payLaterNoteText;

  private LayoutPayLaterViewBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbTitle,
      @NonNull LinearLayout llContainer, @NonNull TextView tvBody,
      @NonNull TextView tvPayLaterNote) {
    this.rootView = rootView;
    this.termsCheckBox = cbTitle;
    this.llContainer = llContainer;
    this.bodyText = tvBody;
    this.payLaterNoteText = tvPayLaterNote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPayLaterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added below only when attachToParent is true, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_pay_later_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPayLaterViewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id set for the error below.
    int id;
    // Lookups stop at the first null, so if both cbTitle and tvBody were absent, only R.id.cbTitle
    // would be reported.
    missingId: {
      id = R.id.cbTitle;
      CheckBox cbTitle = ViewBindings.findChildViewById(rootView, id);
      if (cbTitle == null) {
        break missingId;
      }

      id = R.id.llContainer;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.tvBody;
      TextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tvPayLaterNote;
      TextView tvPayLaterNote = ViewBindings.findChildViewById(rootView, id);
      if (tvPayLaterNote == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's top element must be one. tvBody and
      // tvPayLaterNote are both TextViews, so swapping them here would compile but fill the wrong
      // fields.
      return new LayoutPayLaterViewBinding((LinearLayout) rootView, cbTitle, llContainer, tvBody,
          tvPayLaterNote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
