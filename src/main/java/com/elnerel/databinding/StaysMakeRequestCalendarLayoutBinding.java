/*
 * Binds a calendar card whose root is a CardView, exposing the root, a MainSearchCalender and a
 * dates title TextView; only bind is offered, so the caller supplies an already inflated root.
 */
package com.elnerel.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.main.view.MainSearchCalender;
import com.newtravel.R;

public final class StaysMakeRequestCalendarLayoutBinding implements ViewBinding {
  @NonNull
  public final CardView root;

  /**
   * Refers to the same CardView as root; both come from rootView in bind.
   */
  @NonNull
  public final CardView rootAlias;

  @NonNull
  public final MainSearchCalender mainSearchCalender;

  @NonNull
  public final TextView tvDatesTitle;

  private StaysMakeRequestCalendarLayoutBinding(@NonNull CardView root, @NonNull CardView rootAlias,
      @NonNull MainSearchCalender mainSearchCalender, @NonNull TextView tvDatesTitle) {
    this.root = root;
    this.rootAlias = rootAlias;
    this.mainSearchCalender = mainSearchCalender;
    this.tvDatesTitle = tvDatesTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static StaysMakeRequestCalendarLayoutBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root of another type fails with ClassCastException
    // before any missing child is checked.
    CardView rootAlias = (CardView) rootView;

    int id;
    // Lookups run in order and a failed one breaks to the throw with id still naming it; a missing
    // tvDatesTitle, for example, yields a message ending in id/tvDatesTitle.
    missingId: {
      id = R.id.mainSearchCalender;
      MainSearchCalender mainSearchCalender = ViewBindings.findChildViewById(rootView, id);
      if (mainSearchCalender == null) {
        break missingId;
      }

      id = R.id.tvDatesTitle;
      TextView tvDatesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDatesTitle == null) {
        break missingId;
      }

      return new StaysMakeRequestCalendarLayoutBinding((CardView) rootView, rootAlias,
          mainSearchCalender, tvDatesTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
