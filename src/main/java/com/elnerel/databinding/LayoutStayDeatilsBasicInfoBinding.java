/*
 * Binds the stay basic-info block: a LinearLayout root holding a price view, a config view, a
 * title-info view and two text views, all five required. inflate builds the view tree and hands it
 * to bind, which looks up each child in a fixed order and either returns a binding holding all of
 * them or throws on the first that is absent.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.stay.details.view.StayDetailsConfigView;
import com.elnerel.stay.details.view.StayDetailsTitleInfoView;
import com.elnerel.stay.view.ApartmentDetailsPriceView;
import com.newtravel.R;

public final class LayoutStayDeatilsBasicInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ApartmentDetailsPriceView apartmentDetailsPriceView;

  @NonNull
  public final StayDetailsConfigView stayConfigDataView;

  @NonNull
  public final StayDetailsTitleInfoView stayDetailsTitleInfoView;

  @NonNull
  public final TextView tvRoomDetailsTitle;

  @NonNull
  public final TextView tvSoldOutString;

  private LayoutStayDeatilsBasicInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ApartmentDetailsPriceView apartmentDetailsPriceView,
      @NonNull StayDetailsConfigView stayConfigDataView,
      @NonNull StayDetailsTitleInfoView stayDetailsTitleInfoView,
      @NonNull TextView tvRoomDetailsTitle, @NonNull TextView tvSoldOutString) {
    this.rootView = rootView;
    this.apartmentDetailsPriceView = apartmentDetailsPriceView;
    this.stayConfigDataView = stayConfigDataView;
    this.stayDetailsTitleInfoView = stayDetailsTitleInfoView;
    this.tvRoomDetailsTitle = tvRoomDetailsTitle;
    this.tvSoldOutString = tvSoldOutString;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStayDeatilsBasicInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same inflate-then-attach rule as the other bindings: parent may be null only when
    // attachToParent is false, since addView is called on it otherwise.
    View root = inflater.inflate(R.layout.layout_stay_deatils_basic_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStayDeatilsBasicInfoBinding bind(@NonNull View rootView) {
    int id;
    // The five lookups run in field order; if, for example, tvRoomDetailsTitle is absent, the
    // three custom views are already found but discarded, id holds R.id.tvRoomDetailsTitle, and
    // the throw below names that ID.
    missingId: {
      id = R.id.apartmentDetailsPriceView;
      ApartmentDetailsPriceView apartmentDetailsPriceView = ViewBindings.findChildViewById(rootView, id);
      if (apartmentDetailsPriceView == null) {
        break missingId;
      }

      id = R.id.stayConfigDataView;
      StayDetailsConfigView stayConfigDataView = ViewBindings.findChildViewById(rootView, id);
      if (stayConfigDataView == null) {
        break missingId;
      }

      id = R.id.stayDetailsTitleInfoView;
      StayDetailsTitleInfoView stayDetailsTitleInfoView = ViewBindings.findChildViewById(rootView, id);
      if (stayDetailsTitleInfoView == null) {
        break missingId;
      }

      id = R.id.tvRoomDetailsTitle;
      TextView tvRoomDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomDetailsTitle == null) {
        break missingId;
      }

      id = R.id.tvSoldOutString;
      TextView tvSoldOutString = ViewBindings.findChildViewById(rootView, id);
      if (tvSoldOutString == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a LinearLayout throws
      // ClassCastException here, and only after all five children were found.
      return new LayoutStayDeatilsBasicInfoBinding((LinearLayout) rootView,
          apartmentDetailsPriceView, stayConfigDataView, stayDetailsTitleInfoView,
          tvRoomDetailsTitle, tvSoldOutString);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // shows a readable layout ID rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
