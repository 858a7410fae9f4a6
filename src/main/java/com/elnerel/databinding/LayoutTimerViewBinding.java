/*
 * Holds the minutes, seconds and separator text views of a timer layout whose root is a
 * LinearLayout. None of the shown code writes text into them; callers set their contents. inflate
 * creates the layout detached, attaches it if asked, and binds it. bind requires all three
 * children and throws naming the first missing one.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

public final class LayoutTimerViewBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView tvMinutes;

  public final TextView tvSeconds;

  public final TextView tvSeparator;

  private LayoutTimerViewBinding(LinearLayout rootView, TextView tvMinutes, TextView tvSeconds,
      TextView tvSeparator) {
    this.rootView = rootView;
    this.tvMinutes = tvMinutes;
    this.tvSeconds = tvSeconds;
    this.tvSeparator = tvSeparator;
  }

  public static LayoutTimerViewBinding bind(View view) {
    // i moves through tvMinutes, tvSeconds and tvSeparator. If minutes and seconds are found but
    // the separator is not, the message names tvSeparator.
    int i = R.id.tvMinutes;
    TextView tvMinutes = (TextView) ViewBindings.findChildViewById(view, R.id.tvMinutes);
    if (tvMinutes != null) {
      i = R.id.tvSeconds;
      TextView tvSeconds = (TextView) ViewBindings.findChildViewById(view, R.id.tvSeconds);
      if (tvSeconds != null) {
        i = R.id.tvSeparator;
        TextView tvSeparator = (TextView) ViewBindings.findChildViewById(view, R.id.tvSeparator);
        if (tvSeparator != null)
          return new LayoutTimerViewBinding((LinearLayout) view, tvMinutes, tvSeconds, tvSeparator);
      }
    }
    String str = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(str));
  }

  public static LayoutTimerViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The false flag returns the inflated row itself for bind; addView attaches it afterwards only
    // when attachToParent is true.
    View view = inflater.inflate(
        R.layout.layout_timer_view,
        parent,
        false
    );
    if (attachToParent)
      parent.addView(view);
    return bind(view);
  }

  @Override
  public LinearLayout getRoot() {
    return this.rootView;
  }
}
