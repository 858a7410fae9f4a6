/*
 * Binds the document-option layout, whose root is a RelativeLayout holding a select icon and a
 * document-type text. inflate creates the view without attaching it, attaches it only when asked,
 * and hands it to bind. bind looks up both children and throws on the first one missing.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

public final class LayoutDocOptionBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView selectIcon;

  /**
   * Same object as rootView; bind casts the root a second time rather than looking up a child.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView docType;

  private LayoutDocOptionBinding(@NonNull RelativeLayout rootView, @NonNull ImageView selectIcon,
      @NonNull RelativeLayout container, @NonNull TextView docType) {
    this.rootView = rootView;
    this.selectIcon = selectIcon;
    this.container = container;
    this.docType = docType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDocOptionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout parameters while
    // attachment stays with the addView call below.
    View root = inflater.inflate(R.layout.layout_doc_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDocOptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivSelectIcon;
      ImageView selectIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectIcon == null) {
        break missingId;
      }

      // This cast comes after the icon lookup, so a root of another type fails with
      // ClassCastException only once the icon has been found.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.tvDocType;
      TextView docType = ViewBindings.findChildViewById(rootView, id);
      if (docType == null) {
        break missingId;
      }

      return new LayoutDocOptionBinding((RelativeLayout) rootView, selectIcon, container, docType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
