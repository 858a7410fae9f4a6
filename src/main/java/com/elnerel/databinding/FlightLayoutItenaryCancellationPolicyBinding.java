/*
 * Binds the flight_layout_itenary_cancellation_policy layout, a LinearLayout root holding a
 * container, an included empty-state layout, four sections, three separators and five text views.
 * inflate creates the tree and calls bind. bind finds each child by id in a fixed order and wraps
 * the included layout in its own binding type. It then hands everything to the private
 * constructor, or throws with the name of the first missing id. The root appears twice in the
 * result, as rootView and as rootLayout.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

public final class FlightLayoutItenaryCancellationPolicyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found under id llContainer.
   */
  @NonNull
  public final LinearLayout container;

  /**
   * This is a binding, not a view: it wraps the view found under id llEmptyContainer, and that
   * layout's children are reached through it.
   */
  @NonNull
  public final LayoutEmptyCancellationPolicyBinding emptyCancellationPolicy;

  /**
   * Same LinearLayout as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RelativeLayout section1;

  @NonNull
  public final RelativeLayout section2;

  @NonNull
  public final RelativeLayout section3;

  @NonNull
  public final RelativeLayout section4;

  /**
   * separator1 to separator3 are found under ids sectionSep1 to sectionSep3. They are typed as
   * plain View, so any view class in the layout fits.
   */
  @NonNull
  public final View separator1;

  @NonNull
  public final View separator2;

  @NonNull
  public final View separator3;

  /**
   * Text fields come from tv-prefixed ids; for example, cancellationAfterText comes from
   * tvCancellationAfter.
   */
  @NonNull
  public final TextView cancellationAfterText;

  @NonNull
  public final TextView cancellationBeforeText;

  @NonNull
  public final TextView changeAfterText;

  @NonNull
  public final TextView changeBeforeText;

  @NonNull
  public final TextView passengerTypeText;

  /**
   * Takes views in the order bind supplies them. Four RelativeLayouts, three Views and five
   * TextViews share types, so the compiler will not catch a swapped argument.
   */
  private FlightLayoutItenaryCancellationPolicyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContainer, @NonNull LayoutEmptyCancellationPolicyBinding llEmptyContainer,
      @NonNull LinearLayout rootLayout, @NonNull RelativeLayout section1,
      @NonNull RelativeLayout section2, @NonNull RelativeLayout section3,
      @NonNull RelativeLayout section4, @NonNull View sectionSep1, @NonNull View sectionSep2,
      @NonNull View sectionSep3, @NonNull TextView tvCancellationAfter,
      @NonNull TextView tvCancellationBefore, @NonNull TextView tvChangeAfter,
      @NonNull TextView tvChangeBefore, @NonNull TextView tvPassengerType) {
    this.rootView = rootView;
    this.container = llContainer;
    this.emptyCancellationPolicy = llEmptyContainer;
    this.rootLayout = rootLayout;
    this.section1 = section1;
    this.section2 = section2;
    this.section3 = section3;
    this.section4 = section4;
    this.separator1 = sectionSep1;
    this.separator2 = sectionSep2;
    this.separator3 = sectionSep3;
    this.cancellationAfterText = tvCancellationAfter;
    this.cancellationBeforeText = tvCancellationBefore;
    this.changeAfterText = tvChangeAfter;
    this.changeBeforeText = tvChangeBefore;
    this.passengerTypeText = tvPassengerType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightLayoutItenaryCancellationPolicyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is left to the check below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.flight_layout_itenary_cancellation_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightLayoutItenaryCancellationPolicyBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    // The first missing id in this order is the one reported; ids after it are never checked.
    missingId: {
      id = R.id.llContainer;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.llEmptyContainer;
      // Looked up as a plain View because only the nested binding needs its concrete type.
      View llEmptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyContainer == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so the nested bind is applied to the included root even
      // if a later id here turns out to be missing.
      LayoutEmptyCancellationPolicyBinding binding_llEmptyContainer = LayoutEmptyCancellationPolicyBinding.bind(llEmptyContainer);

      // This is a cast, not a lookup. A root that is not a LinearLayout throws ClassCastException
      // instead of the missing-view error.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.section1;
      RelativeLayout section1 = ViewBindings.findChildViewById(rootView, id);
      if (section1 == null) {
        break missingId;
      }

      id = R.id.section2;
      RelativeLayout section2 = ViewBindings.findChildViewById(rootView, id);
      if (section2 == null) {
        break missingId;
      }

      id = R.id.section3;
      RelativeLayout section3 = ViewBindings.findChildViewById(rootView, id);
      if (section3 == null) {
        break missingId;
      }

      id = R.id.section4;
      RelativeLayout section4 = ViewBindings.findChildViewById(rootView, id);
      if (section4 == null) {
        break missingId;
      }

      id = R.id.sectionSep1;
      View sectionSep1 = ViewBindings.findChildViewById(rootView, id);
      if (sectionSep1 == null) {
        break missingId;
      }

      id = R.id.sectionSep2;
      View sectionSep2 = ViewBindings.findChildViewById(rootView, id);
      if (sectionSep2 == null) {
        break missingId;
      }

      id = R.id.sectionSep3;
      View sectionSep3 = ViewBindings.findChildViewById(rootView, id);
      if (sectionSep3 == null) {
        break missingId;
      }

      id = R.id.tvCancellationAfter;
      TextView tvCancellationAfter = ViewBindings.findChildViewById(rootView, id);
      if (tvCancellationAfter == null) {
        break missingId;
      }

      id = R.id.tvCancellationBefore;
      TextView tvCancellationBefore = ViewBindings.findChildViewById(rootView, id);
      if (tvCancellationBefore == null) {
        break missingId;
      }

      id = R.id.tvChangeAfter;
      TextView tvChangeAfter = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeAfter == null) {
        break missingId;
      }

      id = R.id.tvChangeBefore;
      TextView tvChangeBefore = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeBefore == null) {
        break missingId;
      }

      id = R.id.tvPassengerType;
      TextView tvPassengerType = ViewBindings.findChildViewById(rootView, id);
      if (tvPassengerType == null) {
        break missingId;
      }

      // rootLayout fills both the rootView and rootLayout parameters.
      return new FlightLayoutItenaryCancellationPolicyBinding(rootLayout, llContainer,
          binding_llEmptyContainer, rootLayout, section1, section2, section3, section4, sectionSep1,
          sectionSep2, sectionSep3, tvCancellationAfter, tvCancellationBefore, tvChangeAfter,
          tvChangeBefore, tvPassengerType);
    }
    // The resource name of the failing id makes the error readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
