/*
 * Binds the frequent flyer card layout, a CardView containing an arrow icon, nested LinearLayouts,
 * an airline RecyclerView and two document texts. inflate builds the tree from
 * frequentflyer_layout and passes it to bind, which looks up six children in a fixed order and
 * constructs the holder only once every one is found. The first missing id ends the lookups and is
 * named in a NullPointerException.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

public final class FrequentflyerLayoutBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  /**
   * Bound from R.id.arrow; the constructor parameter keeps that name while the field is arrowIcon.
   */
  @NonNull
  public final ImageView arrowIcon;

  /**
   * Same instance as rootView, taken by casting the root in bind.
   */
  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final LinearLayout documentsLayout;

  @NonNull
  public final LinearLayout frequentHolderParent;

  @NonNull
  public final LinearLayout mainFrequentView;

  @NonNull
  public final RecyclerView rvAirlinesList;

  /**
   * Field and id share this exact spelling; renaming the id in the layout requires changing the
   * lookup in bind too.
   */
  @NonNull
  public final TextView tvDocDesscription;

  @NonNull
  public final TextView tvDocuments;

  /**
   * Only bind calls this, after all six lookups have succeeded.
   */
  private FrequentflyerLayoutBinding(@NonNull CardView rootView, @NonNull ImageView arrow,
      @NonNull CardView cardContainer, @NonNull LinearLayout documentsLayout,
      @NonNull LinearLayout frequentHolderParent, @NonNull LinearLayout mainFrequentView,
      @NonNull RecyclerView rvAirlinesList, @NonNull TextView tvDocDesscription,
      @NonNull TextView tvDocuments) {
    this.rootView = rootView;
    this.arrowIcon = arrow;
    this.cardContainer = cardContainer;
    this.documentsLayout = documentsLayout;
    this.frequentHolderParent = frequentHolderParent;
    this.mainFrequentView = mainFrequentView;
    this.rvAirlinesList = rvAirlinesList;
    this.tvDocDesscription = tvDocDesscription;
    this.tvDocuments = tvDocuments;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates detached so parent only supplies layout params, then adds the view by hand; a null
   * parent with attachToParent true throws at addView.
   */
  @NonNull
  public static FrequentflyerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frequentflyer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrequentflyerLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break the message names the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      // Casting the root here means a root that is not a CardView throws ClassCastException after
      // the arrow was found but before any other lookup.
      CardView cardContainer = (CardView) rootView;

      id = R.id.documentsLayout;
      LinearLayout documentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (documentsLayout == null) {
        break missingId;
      }

      id = R.id.frequent_holder_parent;
      LinearLayout frequentHolderParent = ViewBindings.findChildViewById(rootView, id);
      if (frequentHolderParent == null) {
        break missingId;
      }

      id = R.id.mainFrequentView;
      LinearLayout mainFrequentView = ViewBindings.findChildViewById(rootView, id);
      if (mainFrequentView == null) {
        break missingId;
      }

      id = R.id.rvAirlinesList;
      RecyclerView rvAirlinesList = ViewBindings.findChildViewById(rootView, id);
      if (rvAirlinesList == null) {
        break missingId;
      }

      id = R.id.tvDocDesscription;
      TextView tvDocDesscription = ViewBindings.findChildViewById(rootView, id);
      if (tvDocDesscription == null) {
        break missingId;
      }

      id = R.id.tvDocuments;
      TextView tvDocuments = ViewBindings.findChildViewById(rootView, id);
      if (tvDocuments == null) {
        break missingId;
      }

      return new FrequentflyerLayoutBinding((CardView) rootView, arrow, cardContainer,
          documentsLayout, frequentHolderParent, mainFrequentView, rvAirlinesList,
          tvDocDesscription, tvDocuments);
    }
    // Example: with arrow, documentsLayout and frequent_holder_parent present but mainFrequentView
    // absent, id holds R.id.mainFrequentView, the lookups from rvAirlinesList onward are skipped,
    // and the message uses that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
