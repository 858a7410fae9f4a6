/*
 * Turns the fragment_add_ffp layout into typed fields: a ConstraintLayout root, a save Button, a
 * MaterialCardView, two EditTexts, two TextInputLayouts and two title TextViews. inflate creates
 * the view tree and calls bind. bind looks up the eight children in a fixed order, casts each, and
 * passes them to the private constructor. Binding is all or nothing: the first id not found aborts
 * with a NullPointerException naming it, and no instance is created.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;
import com.newtravel.R;

/**
 * Binding for R.layout.fragment_add_ffp.
 *
 * Bound UI IDs: btnSave, cvFFP, etAirline, etFlyerNumber, tlAirlineWrapper,
 *      tlFlyerNumberWrapper, tvAirlineTitle, tvFlyerNumberTitle
 */
public final class FragmentAddFfpBinding implements ViewBinding {

  /** Root view, returned by {@link #getRoot()}. */
  public final ConstraintLayout rootView;

  public final Button btnSave;

  public final MaterialCardView cvFFP;

  /**
   * Found by its own id, separately from tlAirlineWrapper; bind does not check that the wrapper
   * contains it, and the same holds for etFlyerNumber and its wrapper.
   */
  public final EditText etAirline;

  public final EditText etFlyerNumber;

  public final TextInputLayout tlAirlineWrapper;

  public final TextInputLayout tlFlyerNumberWrapper;

  public final TextView tvAirlineTitle;

  public final TextView tvFlyerNumberTitle;

  /**
   * Only bind calls this, after all eight lookups succeeded, so none of the fields is ever null.
   */
  private FragmentAddFfpBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull Button btnSave,
      @NonNull MaterialCardView cvFFP,
      @NonNull EditText etAirline,
      @NonNull EditText etFlyerNumber,
      @NonNull TextInputLayout tlAirlineWrapper,
      @NonNull TextInputLayout tlFlyerNumberWrapper,
      @NonNull TextView tvAirlineTitle,
      @NonNull TextView tvFlyerNumberTitle) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.cvFFP = cvFFP;
    this.etAirline = etAirline;
    this.etFlyerNumber = etFlyerNumber;
    this.tlAirlineWrapper = tlAirlineWrapper;
    this.tlFlyerNumberWrapper = tlFlyerNumberWrapper;
    this.tvAirlineTitle = tvAirlineTitle;
    this.tvFlyerNumberTitle = tvFlyerNumberTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddFfpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, parent is used here only for layout params; addView attaches
    // the root when attachToParent is true, and bind runs either way.
    View root = inflater.inflate(R.layout.fragment_add_ffp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddFfpBinding bind(@NonNull View view) {
    int id;
    missingId:
    {
      // Lookups follow the field order and stop at the first absent id: with btnSave and etAirline
      // both missing, only btnSave is reported. A child of the wrong class under an id throws
      // ClassCastException here instead.
      Button btnSave = (Button) ViewBindings.findChildViewById(view, R.id.btnSave);
      if (btnSave == null) {
        id = R.id.btnSave;
        break missingId;
      }
      MaterialCardView cvFFP = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.cvFFP);
      if (cvFFP == null) {
        id = R.id.cvFFP;
        break missingId;
      }
      EditText etAirline = (EditText) ViewBindings.findChildViewById(view, R.id.etAirline);
      if (etAirline == null) {
        id = R.id.etAirline;
        break missingId;
      }
      EditText etFlyerNumber = (EditText) ViewBindings.findChildViewById(view, R.id.etFlyerNumber);
      if (etFlyerNumber == null) {
        id = R.id.etFlyerNumber;
        break missingId;
      }
      TextInputLayout tlAirlineWrapper = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.tlAirlineWrapper);
      if (tlAirlineWrapper == null) {
        id = R.id.tlAirlineWrapper;
        break missingId;
      }
      TextInputLayout tlFlyerNumberWrapper = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.tlFlyerNumberWrapper);
      if (tlFlyerNumberWrapper == null) {
        id = R.id.tlFlyerNumberWrapper;
        break missingId;
      }
      TextView tvAirlineTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tvAirlineTitle);
      if (tvAirlineTitle == null) {
        id = R.id.tvAirlineTitle;
        break missingId;
      }
      TextView tvFlyerNumberTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tvFlyerNumberTitle);
      if (tvFlyerNumberTitle == null) {
        id = R.id.tvFlyerNumberTitle;
        break missingId;
      }
      // The root is cast to ConstraintLayout last, so a root of another type fails only after all
      // eight children were found.
      return new FragmentAddFfpBinding((ConstraintLayout) view, btnSave, cvFFP, etAirline, etFlyerNumber,
          tlAirlineWrapper, tlFlyerNumberWrapper, tvAirlineTitle, tvFlyerNumberTitle);
    }
    // getResourceName turns the first missing id into its full package:type/entry name for the
    // message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
