/*
 * Binds the rules card: a MaterialCardView root with an icon, a linear layout and a description
 * text. LayoutStayDetailsBinding calls bind on the view it finds under R.id.apartmentRulesView and
 * keeps the result as its rulesCardBinding.
 */
package com.elnerel.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.newtravel.R;

public final class LayoutStayDetailsRulesCardBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView rulesCardView;

  @NonNull
  public final ImageView ivApatmentRulesCard;

  @NonNull
  public final LinearLayout llApatmentRulesCard;

  /**
   * Holds the text view whose resource ID is R.id.tvApatmentRulesCard; the constructor parameter
   * keeps that ID's name while the field does not.
   */
  @NonNull
  public final TextView tvRuleDescription;

  private LayoutStayDetailsRulesCardBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView rulesCardView, @NonNull ImageView ivApatmentRulesCard,
      @NonNull LinearLayout llApatmentRulesCard, @NonNull TextView tvApatmentRulesCard) {
    this.rootView = rootView;
    this.rulesCardView = rulesCardView;
    this.ivApatmentRulesCard = ivApatmentRulesCard;
    this.llApatmentRulesCard = llApatmentRulesCard;
    this.tvRuleDescription = tvApatmentRulesCard;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStayDetailsRulesCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // rulesCardView is the root itself, cast before any lookup, so a root of another type throws
      // ClassCastException at once.
      MaterialCardView rulesCardView = (MaterialCardView) rootView;

      id = R.id.ivApatmentRulesCard;
      ImageView ivApatmentRulesCard = ViewBindings.findChildViewById(rootView, id);
      if (ivApatmentRulesCard == null) {
        break missingId;
      }

      id = R.id.llApatmentRulesCard;
      LinearLayout llApatmentRulesCard = ViewBindings.findChildViewById(rootView, id);
      if (llApatmentRulesCard == null) {
        break missingId;
      }

      // Checked last of the three; if both earlier views are present but this one is absent, id
      // stays R.id.tvApatmentRulesCard, and that name appears in the exception.
      id = R.id.tvApatmentRulesCard;
      TextView tvApatmentRulesCard = ViewBindings.findChildViewById(rootView, id);
      if (tvApatmentRulesCard == null) {
        break missingId;
      }

      return new LayoutStayDetailsRulesCardBinding((MaterialCardView) rootView, rulesCardView,
          ivApatmentRulesCard, llApatmentRulesCard, tvApatmentRulesCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
