/*
 * Binds the calendar fragment layout to typed fields. inflate builds the view tree from
 * R.layout.fragment_main_calendar and hands it to bind. bind looks up nine child views by id and
 * passes them, with the LinearLayout root, to the private constructor. bind can also be called on
 * its own with a tree that is already inflated. Every field is final and set once, so a binding
 * reflects one tree. A missing child aborts construction with a NullPointerException naming the
 * absent id, so a returned binding never holds a null view.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.common.views.new_calendar.WeekViews;
import com.elnerel.main.view.MainSearchCalenderV2;
import com.newtravel.R;

public final class FragmentMainCalendarBinding implements ViewBinding {
  /**
   * The layout's outer view, returned by getRoot; it is the same object bind received, cast to
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final Button btnHotelDone;

  @NonNull
  public final RecyclerView calendarRecycler;

  @NonNull
  public final WeekViews calendarWeekDays;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final MainSearchCalenderV2 mainSearchCalender;

  @NonNull
  public final LinearLayout titleView;

  @NonNull
  public final TextView tvTitle;

  private FragmentMainCalendarBinding(@NonNull LinearLayout root, @NonNull Button btnDone,
      @NonNull Button btnHotelDone, @NonNull RecyclerView calendarRecycler,
      @NonNull WeekViews calendarWeekDays, @NonNull LinearLayout container,
      @NonNull ImageView ivClose, @NonNull MainSearchCalenderV2 mainSearchCalender,
      @NonNull LinearLayout titleView, @NonNull TextView tvTitle) {
    this.root = root;
    this.btnDone = btnDone;
    this.btnHotelDone = btnHotelDone;
    this.calendarRecycler = calendarRecycler;
    this.calendarWeekDays = calendarWeekDays;
    this.container = container;
    this.ivClose = ivClose;
    this.mainSearchCalender = mainSearchCalender;
    this.titleView = titleView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentMainCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes LayoutInflater return the layout's own root rather
    // than the parent, while parent can still supply layout params; attaching is then done by hand
    // below.
    View root = inflater.inflate(R.layout.fragment_main_calendar, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainCalendarBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.btnDone;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btnHotelDone;
      Button btnHotelDone = ViewBindings.findChildViewById(rootView, id);
      if (btnHotelDone == null) {
        break missingId;
      }

      id = R.id.calendar_recycler;
      RecyclerView calendarRecycler = ViewBindings.findChildViewById(rootView, id);
      if (calendarRecycler == null) {
        break missingId;
      }

      id = R.id.calendar_week_days;
      WeekViews calendarWeekDays = ViewBindings.findChildViewById(rootView, id);
      if (calendarWeekDays == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.mainSearchCalender;
      MainSearchCalenderV2 mainSearchCalender = ViewBindings.findChildViewById(rootView, id);
      if (mainSearchCalender == null) {
        break missingId;
      }

      id = R.id.titleView;
      LinearLayout titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentMainCalendarBinding((LinearLayout) rootView, btnDone, btnHotelDone,
          calendarRecycler, calendarWeekDays, container, ivClose, mainSearchCalender, titleView,
          tvTitle);
    }
    // Reached only by a break. Example: if btnDone and btnHotelDone are found but
    // calendar_recycler is not, id still holds R.id.calendar_recycler and the remaining six
    // lookups never run. The message then ends in that id's resource name, in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
