/*
 * Binds the "more" screen layout. inflate turns R.layout.fragment_more into views and passes the
 * root to bind, which fetches fourteen required children by id, in field order, and builds a
 * binding whose fields are all final. Eight of those children share the ProfileItemView type and
 * differ only by id, so picking the wrong field silently points at another ProfileItemView. The
 * root must be a LinearLayout because bind casts it. Any absent child stops the process with a
 * NullPointerException naming that id, instead of yielding a partly filled binding.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.profile.profile.ProfileItemView;
import com.google.android.material.appbar.AppBarLayout;
import com.newtravel.R;

public final class FragmentMoreBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final SwitchCompat darkModeSwitch;

  @NonNull
  public final CardView mainCardView;

  @NonNull
  public final ProfileItemView pivAboutUs;

  @NonNull
  public final ProfileItemView pivContactUs;

  @NonNull
  public final ProfileItemView pivCurrency;

  @NonNull
  public final ProfileItemView pivFAQ;

  @NonNull
  public final ProfileItemView pivLanguage;

  @NonNull
  public final ProfileItemView pivPrayerTimes;

  @NonNull
  public final ProfileItemView pivPrivacy;

  @NonNull
  public final ProfileItemView pivTerms;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCurrentVersion;

  @NonNull
  public final LinearLayout tvSwitchLightMode;

  /**
   * Private, so bind is the only way to get an instance, and bind calls it only after every lookup
   * has succeeded. Argument order must match bind's call exactly, because many parameters share a
   * type and a swap would still compile.
   */
  private FragmentMoreBinding(@NonNull LinearLayout root, @NonNull AppBarLayout appbarLayout,
      @NonNull SwitchCompat darkModeSwitch, @NonNull CardView mainCardView,
      @NonNull ProfileItemView pivAboutUs, @NonNull ProfileItemView pivContactUs,
      @NonNull ProfileItemView pivCurrency, @NonNull ProfileItemView pivFAQ,
      @NonNull ProfileItemView pivLanguage, @NonNull ProfileItemView pivPrayerTimes,
      @NonNull ProfileItemView pivPrivacy, @NonNull ProfileItemView pivTerms,
      @NonNull Toolbar toolbar, @NonNull TextView tvCurrentVersion,
      @NonNull LinearLayout tvSwitchLightMode) {
    this.root = root;
    this.appbarLayout = appbarLayout;
    this.darkModeSwitch = darkModeSwitch;
    this.mainCardView = mainCardView;
    this.pivAboutUs = pivAboutUs;
    this.pivContactUs = pivContactUs;
    this.pivCurrency = pivCurrency;
    this.pivFAQ = pivFAQ;
    this.pivLanguage = pivLanguage;
    this.pivPrayerTimes = pivPrayerTimes;
    this.pivPrivacy = pivPrivacy;
    this.pivTerms = pivTerms;
    this.toolbar = toolbar;
    this.tvCurrentVersion = tvCurrentVersion;
    this.tvSwitchLightMode = tvSwitchLightMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than parent, which is what bind
    // and its root cast expect.
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    // When true, parent must not be null; addView places the view after parent's existing
    // children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreBinding bind(@NonNull View rootView) {
    // Records the id currently being looked up; it is read only on the failure path below.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code with id still set;
    // normal flow never falls off its end, because the block ends in a return.
    missingId: {
      id = R.id.appbarLayout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.darkModeSwitch;
      SwitchCompat darkModeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (darkModeSwitch == null) {
        break missingId;
      }

      id = R.id.mainCardView;
      CardView mainCardView = ViewBindings.findChildViewById(rootView, id);
      if (mainCardView == null) {
        break missingId;
      }

      id = R.id.pivAboutUs;
      ProfileItemView pivAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (pivAboutUs == null) {
        break missingId;
      }

      id = R.id.pivContactUs;
      ProfileItemView pivContactUs = ViewBindings.findChildViewById(rootView, id);
      if (pivContactUs == null) {
        break missingId;
      }

      id = R.id.pivCurrency;
      ProfileItemView pivCurrency = ViewBindings.findChildViewById(rootView, id);
      if (pivCurrency == null) {
        break missingId;
      }

      id = R.id.pivFAQ;
      ProfileItemView pivFAQ = ViewBindings.findChildViewById(rootView, id);
      if (pivFAQ == null) {
        break missingId;
      }

      id = R.id.pivLanguage;
      ProfileItemView pivLanguage = ViewBindings.findChildViewById(rootView, id);
      if (pivLanguage == null) {
        break missingId;
      }

      id = R.id.pivPrayerTimes;
      ProfileItemView pivPrayerTimes = ViewBindings.findChildViewById(rootView, id);
      if (pivPrayerTimes == null) {
        break missingId;
      }

      id = R.id.pivPrivacy;
      ProfileItemView pivPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (pivPrivacy == null) {
        break missingId;
      }

      id = R.id.pivTerms;
      ProfileItemView pivTerms = ViewBindings.findChildViewById(rootView, id);
      if (pivTerms == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCurrentVersion;
      TextView tvCurrentVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentVersion == null) {
        break missingId;
      }

      // Typed as LinearLayout, so callers reach it through container methods rather than TextView
      // ones.
      id = R.id.tvSwitchLightMode;
      LinearLayout tvSwitchLightMode = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchLightMode == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is called on a tree whose root is some other
      // view type.
      return new FragmentMoreBinding((LinearLayout) rootView, appbarLayout, darkModeSwitch,
          mainCardView, pivAboutUs, pivContactUs, pivCurrency, pivFAQ, pivLanguage, pivPrayerTimes,
          pivPrivacy, pivTerms, toolbar, tvCurrentVersion, tvSwitchLightMode);
    }
    // Example: a tree lacking only pivFAQ passes the first six lookups and breaks at the seventh
    // with id equal to R.id.pivFAQ. The message then reads the prefix followed by that id's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
