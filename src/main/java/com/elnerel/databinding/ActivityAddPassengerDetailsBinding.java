/*
 * Gives typed, non-null references to the views of the activity_add_passenger_details layout, so
 * callers reach them through fields instead of repeated lookups. Both inflate methods create the
 * view tree and end in bind, and bind can also be called directly on a root that is already
 * inflated. bind looks up each required child by id in a fixed order and builds the instance only
 * when all are found. The first missing id stops it with an exception that names that id. The
 * documents section is exposed as a nested DocumentsLayoutBinding rather than as a raw view.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.common.views.ContactInfoView;
import com.elnerel.common.views.MyCustomCheckBox;
import com.elnerel.common.views.PassengerInfoView;
import com.elnerel.flight.checkout.views.FrequentFlyerProgramView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputLayout;
import com.newtravel.R;

public final class ActivityAddPassengerDetailsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ContactInfoView contactInfoView;

  /**
   * Wraps the view found under the id cvContainer, so the views inside that section are reached
   * through this nested binding rather than through fields of this class.
   */
  @NonNull
  public final DocumentsLayoutBinding documentsLayout;

  @NonNull
  public final TextInputLayout emergencyWrapper;

  @NonNull
  public final FrequentFlyerProgramView frequentFlyerView;

  @NonNull
  public final ImageView emergencyDoneImage;

  @NonNull
  public final CardView saveProfileContainer;

  @NonNull
  public final MyCustomCheckBox saveProfileCheckBox;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final PassengerInfoView travellerInfoView;

  @NonNull
  public final TextView emergencyNameText;

  /**
   * Holds the view whose id is tvSave. Several fields here are named differently from their ids,
   * for example emergencyDoneImage for ivEmergencyDone and saveProfileContainer for llSaveProfile,
   * so search the layout by the id and not by the field name.
   */
  @NonNull
  public final Button saveButton;

  @NonNull
  public final LinearLayout emergencyView;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found. The parameters keep the layout id names, while the fields use other names.
   */
  private ActivityAddPassengerDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ContactInfoView contactInfoView,
      @NonNull DocumentsLayoutBinding cvContainer, @NonNull TextInputLayout etEmergencyWrapper,
      @NonNull FrequentFlyerProgramView frequentFlyerView, @NonNull ImageView ivEmergencyDone,
      @NonNull CardView llSaveProfile, @NonNull MyCustomCheckBox saveProfileCheckBox,
      @NonNull MaterialToolbar toolbar, @NonNull PassengerInfoView travellerInfoView,
      @NonNull TextView tvEmergencyName, @NonNull Button tvSave, @NonNull LinearLayout vEmergency) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.contactInfoView = contactInfoView;
    this.documentsLayout = cvContainer;
    this.emergencyWrapper = etEmergencyWrapper;
    this.frequentFlyerView = frequentFlyerView;
    this.emergencyDoneImage = ivEmergencyDone;
    this.saveProfileContainer = llSaveProfile;
    this.saveProfileCheckBox = saveProfileCheckBox;
    this.toolbar = toolbar;
    this.travellerInfoView = travellerInfoView;
    this.emergencyNameText = tvEmergencyName;
    this.saveButton = tvSave;
    this.emergencyView = vEmergency;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddPassengerDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddPassengerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching. The parent still shapes the layout params, but
    // inflate returns this layout's own root instead of the parent, and that root is what bind
    // needs.
    View root = inflater.inflate(R.layout.activity_add_passenger_details, parent, false);
    // Attaching requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddPassengerDetailsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup break straight to the throw below, skipping the
    // constructor. id always holds the id of the lookup just tried.
    missingId: {
      id = R.id.appbarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.contactInfoView;
      ContactInfoView contactInfoView = ViewBindings.findChildViewById(rootView, id);
      if (contactInfoView == null) {
        break missingId;
      }

      id = R.id.cvContainer;
      // Typed as a plain View because it is handed to DocumentsLayoutBinding.bind next instead of
      // being stored directly.
      View cvContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvContainer == null) {
        break missingId;
      }
      DocumentsLayoutBinding cvContainerBinding = DocumentsLayoutBinding.bind(cvContainer);

      id = R.id.etEmergencyWrapper;
      TextInputLayout etEmergencyWrapper = ViewBindings.findChildViewById(rootView, id);
      if (etEmergencyWrapper == null) {
        break missingId;
      }

      id = R.id.frequentFlyerView;
      FrequentFlyerProgramView frequentFlyerView = ViewBindings.findChildViewById(rootView, id);
      if (frequentFlyerView == null) {
        break missingId;
      }

      id = R.id.ivEmergencyDone;
      ImageView ivEmergencyDone = ViewBindings.findChildViewById(rootView, id);
      if (ivEmergencyDone == null) {
        break missingId;
      }

      id = R.id.llSaveProfile;
      CardView llSaveProfile = ViewBindings.findChildViewById(rootView, id);
      if (llSaveProfile == null) {
        break missingId;
      }

      id = R.id.saveProfileCheckBox;
      MyCustomCheckBox saveProfileCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (saveProfileCheckBox == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.travellerInfoView;
      PassengerInfoView travellerInfoView = ViewBindings.findChildViewById(rootView, id);
      if (travellerInfoView == null) {
        break missingId;
      }

      id = R.id.tvEmergencyName;
      TextView tvEmergencyName = ViewBindings.findChildViewById(rootView, id);
      if (tvEmergencyName == null) {
        break missingId;
      }

      id = R.id.tvSave;
      Button tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.vEmergency;
      LinearLayout vEmergency = ViewBindings.findChildViewById(rootView, id);
      if (vEmergency == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null. The cast requires the layout
      // root to be a LinearLayout and throws ClassCastException otherwise.
      return new ActivityAddPassengerDetailsBinding((LinearLayout) rootView, appBarLayout,
          contactInfoView, cvContainerBinding, etEmergencyWrapper, frequentFlyerView,
          ivEmergencyDone, llSaveProfile, saveProfileCheckBox, toolbar, travellerInfoView,
          tvEmergencyName, tvSave, vEmergency);
    }
    // For example, if appbarLayout and contactInfoView are found but cvContainer is absent, id
    // still equals R.id.cvContainer at the break, so the message gives that resource's full name.
    // Only the first missing id in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
