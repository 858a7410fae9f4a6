/*
 * Gives typed access to the views of R.layout.activity_stay_details. Both inflate overloads end in
 * bind, and callers may also call bind on a view they inflated themselves. bind looks up each
 * required child in turn and wraps the availability child in its own nested binding. If any view
 * is absent, no binding is built and an exception names the missing id.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.common.views.ErrorHandlerView;
import com.elnerel.stay.details.view.StayDetailToolbarView;
import com.elnerel.stay.details.view.StayDetailsView;
import com.newtravel.R;

public final class ActivityStayDetailsBinding implements ViewBinding {
  /**
   * The exact view handed to bind, cast to RelativeLayout; getRoot returns it.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * A nested binding built by LayoutStayDetailsAvailabiltyViewBinding.bind over the child with id
   * R.id.avalibilty_layout, so views inside that section are reached through this field.
   */
  @NonNull
  public final LayoutStayDetailsAvailabiltyViewBinding availabilityLayout;

  @NonNull
  public final ErrorHandlerView errorHandlerView;

  /**
   * The same object as rootView, because bind casts the one rootView for both fields; writing to
   * either affects the same view.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final StayDetailToolbarView toolbar;

  @NonNull
  public final StayDetailsView stayDetailsView;

  private ActivityStayDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutStayDetailsAvailabiltyViewBinding avalibiltyLayout,
      @NonNull ErrorHandlerView errorHandlerView, @NonNull RelativeLayout root,
      @NonNull StayDetailToolbarView stayDetailsToolbar, @NonNull StayDetailsView stayDetailsView) {
    this.rootView = rootView;
    this.availabilityLayout = avalibiltyLayout;
    this.errorHandlerView = errorHandlerView;
    this.root = root;
    this.toolbar = stayDetailsToolbar;
    this.stayDetailsView = stayDetailsView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStayDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no LayoutParams from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStayDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the new root rather than the parent. A
    // non-null parent still supplies LayoutParams, and attaching happens below, so bind gets the
    // right view. Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_stay_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStayDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding that view's id, and only full
    // success returns from inside. For example, if the toolbar is missing, id is
    // R.id.stayDetailsToolbar when the throw below runs.
    missingId: {
      id = R.id.avalibilty_layout;
      View avalibiltyLayout = ViewBindings.findChildViewById(rootView, id);
      if (avalibiltyLayout == null) {
        break missingId;
      }
      LayoutStayDetailsAvailabiltyViewBinding binding_avalibiltyLayout = LayoutStayDetailsAvailabiltyViewBinding.bind(avalibiltyLayout);

      id = R.id.errorHandlerView;
      ErrorHandlerView errorHandlerView = ViewBindings.findChildViewById(rootView, id);
      if (errorHandlerView == null) {
        break missingId;
      }

      // Throws ClassCastException instead of the missing-view error if the layout's root is not a
      // RelativeLayout.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.stayDetailsToolbar;
      StayDetailToolbarView stayDetailsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (stayDetailsToolbar == null) {
        break missingId;
      }

      id = R.id.stayDetailsView;
      StayDetailsView stayDetailsView = ViewBindings.findChildViewById(rootView, id);
      if (stayDetailsView == null) {
        break missingId;
      }

      return new ActivityStayDetailsBinding((RelativeLayout) rootView, binding_avalibiltyLayout,
          errorHandlerView, root, stayDetailsToolbar, stayDetailsView);
    }
    // getResourceName gives the full package:type/entry name of the last id tried, and it is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
