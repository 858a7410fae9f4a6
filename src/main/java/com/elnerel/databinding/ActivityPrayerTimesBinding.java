/*
 * Binds the inflated activity_prayer_times layout, whose root is a LinearLayout, to final typed
 * fields. Both inflate overloads inflate the layout without attaching it, optionally add it to a
 * parent, and then call bind. bind can also be called directly on a root view inflated elsewhere.
 * It looks up each required id in a fixed order and throws, naming the first missing id, if any is
 * absent, so only a complete set reaches the private constructor. The fields are public and final,
 * so callers read the views directly but cannot replace them.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.common.views.ErrorHandlerView;
import com.elnerel.more.more.prayertimes.customview.PrayerView;
import com.google.android.material.appbar.AppBarLayout;
import com.newtravel.R;

public final class ActivityPrayerTimesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView clCompass;

  @NonNull
  public final ImageView clKaaba;

  @NonNull
  public final CardView cvPrayerTimes;

  @NonNull
  public final CardView cvQiblaAndDate;

  @NonNull
  public final ErrorHandlerView errorHandlerView;

  @NonNull
  public final ConstraintLayout flCompass;

  @NonNull
  public final LinearLayout llPrayerTimes;

  @NonNull
  public final LinearLayout llQiblaAndDate;

  @NonNull
  public final PrayerView pvAsha;

  @NonNull
  public final PrayerView pvAsr;

  @NonNull
  public final PrayerView pvDuhr;

  @NonNull
  public final PrayerView pvFagr;

  @NonNull
  public final PrayerView pvMagrib;

  @NonNull
  public final PrayerView pvSunRise;

  @NonNull
  public final RelativeLayout rlDate;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDateInGregorian;

  @NonNull
  public final TextView tvDateInHigri;

  @NonNull
  public final TextView tvDefaultCity;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvUpcomingPrayer;

  /**
   * Private: only bind calls it, after checking every view, so no field is ever null.
   */
  private ActivityPrayerTimesBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView clCompass, @NonNull ImageView clKaaba,
      @NonNull CardView cvPrayerTimes, @NonNull CardView cvQiblaAndDate,
      @NonNull ErrorHandlerView errorHandlerView, @NonNull ConstraintLayout flCompass,
      @NonNull LinearLayout llPrayerTimes, @NonNull LinearLayout llQiblaAndDate,
      @NonNull PrayerView pvAsha, @NonNull PrayerView pvAsr, @NonNull PrayerView pvDuhr,
      @NonNull PrayerView pvFagr, @NonNull PrayerView pvMagrib, @NonNull PrayerView pvSunRise,
      @NonNull RelativeLayout rlDate, @NonNull Toolbar toolbar,
      @NonNull TextView tvDateInGregorian, @NonNull TextView tvDateInHigri,
      @NonNull TextView tvDefaultCity, @NonNull TextView tvLocation,
      @NonNull TextView tvUpcomingPrayer) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.clCompass = clCompass;
    this.clKaaba = clKaaba;
    this.cvPrayerTimes = cvPrayerTimes;
    this.cvQiblaAndDate = cvQiblaAndDate;
    this.errorHandlerView = errorHandlerView;
    this.flCompass = flCompass;
    this.llPrayerTimes = llPrayerTimes;
    this.llQiblaAndDate = llQiblaAndDate;
    this.pvAsha = pvAsha;
    this.pvAsr = pvAsr;
    this.pvDuhr = pvDuhr;
    this.pvFagr = pvFagr;
    this.pvMagrib = pvMagrib;
    this.pvSunRise = pvSunRise;
    this.rlDate = rlDate;
    this.toolbar = toolbar;
    this.tvDateInGregorian = tvDateInGregorian;
    this.tvDateInHigri = tvDateInHigri;
    this.tvDefaultCity = tvDefaultCity;
    this.tvLocation = tvLocation;
    this.tvUpcomingPrayer = tvUpcomingPrayer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root given to the constructor, which contains every bound view.
    return rootView;
  }

  @NonNull
  public static ActivityPrayerTimesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent; the root gets no parent-derived layout
    // parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrayerTimesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's own root, which is what bind expects;
    // parent, if given, only supplies layout parameters at this point.
    View root = inflater.inflate(R.layout.activity_prayer_times, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrayerTimesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Every lookup breaks out of this block on failure; falling out of it means one required view
    // was missing.
    missingId: {
      // The id used here is R.id.appbarLayout, not R.id.app_bar_layout as in
      // ActivityPaymentMethodBinding; each binding must look up the id its own layout declares.
      id = R.id.appbarLayout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.clCompass;
      ImageView clCompass = ViewBindings.findChildViewById(rootView, id);
      if (clCompass == null) {
        break missingId;
      }

      id = R.id.clKaaba;
      ImageView clKaaba = ViewBindings.findChildViewById(rootView, id);
      if (clKaaba == null) {
        break missingId;
      }

      id = R.id.cvPrayerTimes;
      CardView cvPrayerTimes = ViewBindings.findChildViewById(rootView, id);
      if (cvPrayerTimes == null) {
        break missingId;
      }

      id = R.id.cvQiblaAndDate;
      CardView cvQiblaAndDate = ViewBindings.findChildViewById(rootView, id);
      if (cvQiblaAndDate == null) {
        break missingId;
      }

      id = R.id.errorHandlerView;
      ErrorHandlerView errorHandlerView = ViewBindings.findChildViewById(rootView, id);
      if (errorHandlerView == null) {
        break missingId;
      }

      id = R.id.flCompass;
      ConstraintLayout flCompass = ViewBindings.findChildViewById(rootView, id);
      if (flCompass == null) {
        break missingId;
      }

      id = R.id.llPrayerTimes;
      LinearLayout llPrayerTimes = ViewBindings.findChildViewById(rootView, id);
      if (llPrayerTimes == null) {
        break missingId;
      }

      id = R.id.llQiblaAndDate;
      LinearLayout llQiblaAndDate = ViewBindings.findChildViewById(rootView, id);
      if (llQiblaAndDate == null) {
        break missingId;
      }

      // The six PrayerView lookups run in declaration order, so if several are missing the error
      // names pvAsha first.
      id = R.id.pvAsha;
      PrayerView pvAsha = ViewBindings.findChildViewById(rootView, id);
      if (pvAsha == null) {
        break missingId;
      }

      id = R.id.pvAsr;
      PrayerView pvAsr = ViewBindings.findChildViewById(rootView, id);
      if (pvAsr == null) {
        break missingId;
      }

      id = R.id.pvDuhr;
      PrayerView pvDuhr = ViewBindings.findChildViewById(rootView, id);
      if (pvDuhr == null) {
        break missingId;
      }

      id = R.id.pvFagr;
      PrayerView pvFagr = ViewBindings.findChildViewById(rootView, id);
      if (pvFagr == null) {
        break missingId;
      }

      id = R.id.pvMagrib;
      PrayerView pvMagrib = ViewBindings.findChildViewById(rootView, id);
      if (pvMagrib == null) {
        break missingId;
      }

      id = R.id.pvSunRise;
      PrayerView pvSunRise = ViewBindings.findChildViewById(rootView, id);
      if (pvSunRise == null) {
        break missingId;
      }

      id = R.id.rlDate;
      RelativeLayout rlDate = ViewBindings.findChildViewById(rootView, id);
      if (rlDate == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvDateInGregorian;
      TextView tvDateInGregorian = ViewBindings.findChildViewById(rootView, id);
      if (tvDateInGregorian == null) {
        break missingId;
      }

      id = R.id.tvDateInHigri;
      TextView tvDateInHigri = ViewBindings.findChildViewById(rootView, id);
      if (tvDateInHigri == null) {
        break missingId;
      }

      id = R.id.tvDefaultCity;
      TextView tvDefaultCity = ViewBindings.findChildViewById(rootView, id);
      if (tvDefaultCity == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvUpcomingPrayer;
      TextView tvUpcomingPrayer = ViewBindings.findChildViewById(rootView, id);
      if (tvUpcomingPrayer == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only here, after all twenty-two lookups; the arguments
      // follow the constructor's parameter order exactly.
      return new ActivityPrayerTimesBinding((LinearLayout) rootView, appbarLayout, clCompass,
          clKaaba, cvPrayerTimes, cvQiblaAndDate, errorHandlerView, flCompass, llPrayerTimes,
          llQiblaAndDate, pvAsha, pvAsr, pvDuhr, pvFagr, pvMagrib, pvSunRise, rlDate, toolbar,
          tvDateInGregorian, tvDateInHigri, tvDefaultCity, tvLocation, tvUpcomingPrayer);
    }
    // id holds the first failed id; getResourceName gives its full package:type/entry name, so a
    // missing tvLocation yields a message ending in id/tvLocation.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps every field of a returned binding non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
