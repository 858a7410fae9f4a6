/*
 * Holds typed references to the views of the rooms view holder layout, so callers don't look up
 * ids themselves. inflate builds the layout and hands the new view to bind. bind looks up seven
 * child views in a fixed order and wraps the nested roomsNotAvailable view in its own binding
 * before building the instance. If a child is missing, bind throws with the resource name of the
 * first absent id, so a binding it returns has every field set. The root is cast to FrameLayout,
 * so the layout's top view must be one.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

/** A view binding for {@link R.layout#layout_rooms_view_holder}. */
public final class LayoutRoomsViewHolderBinding implements ViewBinding {
  /**
   * The layout's top view; getRoot returns it, and the fields below all live inside it.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView btnSearch;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ProgressBar soldOutLoading;

  /**
   * Binding for the nested roomsNotAvailable view, made by LayoutRoomsNoAvailableBinding.bind, so
   * that layout's children are reached through it rather than through this class.
   */
  @NonNull
  public final LayoutRoomsNoAvailableBinding roomsNotAvailable;

  @NonNull
  public final RelativeLayout roomsSold;

  @NonNull
  public final TextView soldText;

  @NonNull
  public final TextView tryText;

  /**
   * Private, so the only way to get an instance is bind, which supplies a view for every field;
   * parameter names follow the ids, e.g. tvsold becomes soldText.
   */
  private LayoutRoomsViewHolderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnSearch, @NonNull ImageView image, @NonNull ProgressBar soldLoading,
      @NonNull LayoutRoomsNoAvailableBinding roomsNotAvailable,
      @NonNull RelativeLayout roomsSold, @NonNull TextView tvsold, @NonNull TextView tvtry) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.image = image;
    this.soldOutLoading = soldLoading;
    this.roomsNotAvailable = roomsNotAvailable;
    this.roomsSold = roomsSold;
    this.soldText = tvsold;
    this.tryText = tvtry;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRoomsViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, while parent still provides layout
    // params for the root.
    View root = inflater.inflate(R.layout.layout_rooms_view_holder, parent, false);
    // Attachment is done by hand here, so parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRoomsViewHolderBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so after a break it names the missing
    // view; e.g. if img1 is absent, id is R.id.img1 and only btnSearch was found.
    int id;
    // Leaves the block with the id of the first child view that is missing.
    missingId: {
      id = R.id.btnSearch;
      TextView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.pbSoldOutLoading;
      ProgressBar soldLoading = ViewBindings.findChildViewById(rootView, id);
      if (soldLoading == null) {
        break missingId;
      }

      id = R.id.roomsNotAvailable;
      View roomsNotAvailable = ViewBindings.findChildViewById(rootView, id);
      if (roomsNotAvailable == null) {
        break missingId;
      }
      // Any exception from the nested bind leaves this method before roomsSold, tvsold1 and tvtry
      // are checked.
      LayoutRoomsNoAvailableBinding binding_roomsNotAvailable = LayoutRoomsNoAvailableBinding.bind(roomsNotAvailable);

      id = R.id.roomsSold;
      RelativeLayout roomsSold = ViewBindings.findChildViewById(rootView, id);
      if (roomsSold == null) {
        break missingId;
      }

      id = R.id.tvsold1;
      TextView tvsold = ViewBindings.findChildViewById(rootView, id);
      if (tvsold == null) {
        break missingId;
      }

      id = R.id.tvtry;
      TextView tvtry = ViewBindings.findChildViewById(rootView, id);
      if (tvtry == null) {
        break missingId;
      }

      return new LayoutRoomsViewHolderBinding((FrameLayout) rootView, btnSearch, image, soldLoading,
          binding_roomsNotAvailable, roomsSold, tvsold, tvtry);
    }
    // Reached only through a break; getResourceName turns the int id into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
