/*
 * Wraps the inflated flight confirmation layout in typed fields so callers reach its child views
 * without their own id lookups. The entry points are either inflate method, which loads
 * activity_flight_confirmation and hands the root to bind, or bind on a tree that is already
 * inflated. bind looks up each required child in a fixed order and builds the binding only when
 * every lookup succeeds; otherwise it throws and names the first missing id. The loyalty points
 * child is not kept as a raw view but wrapped in a nested LayoutLoyaltyPointsFlightBinding. All
 * fields are final, so a binding always describes the one tree it was built from.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.elnerel.accommodation.confirmation.view.CheckoutConfirmationView;
import com.elnerel.common.views.AnimationHandlerView;
import com.elnerel.common.views.ErrorHandlerView;
import com.elnerel.flight.views.UmrahHeaderView;
import com.elnerel.flight.views.UmrahNoteMessageHeaderView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.newtravel.R;

/**
 * Instances come only from bind, through the private constructor, so every public field is
 * non-null once a caller holds one.
 */
public final class ActivityFlightConfirmationBinding implements ViewBinding {
    /**
     * Looked up under the id animationViewHandler, whose word order differs from this field name,
     * so search the layout by the id and not by the field.
     */
    public final AnimationHandlerView animationHandlerView;

    /**
     * Found under the id appbarLayout, with a lower-case b.
     */
    public final AppBarLayout appBarLayout;

    public final Button btnBackToHome;

    /**
     * Typed as a TextView despite the btn prefix; the element in the layout must be a TextView or
     * a subclass of it.
     */
    public final TextView btnLiveShare;

    public final CheckoutConfirmationView confirmationSuccessView;

    /**
     * A nested binding rather than a View: the card's inner views are reached through its fields,
     * and its root view through its getRoot.
     */
    public final LayoutLoyaltyPointsFlightBinding cvLoyaltyPoints;

    public final MaterialCardView cvParentLoyaltyPoints;

    public final ErrorHandlerView errorHandlerView;

    public final ImageView ivFindHotels;

    public final ImageView ivFindHotelsIcon;

    public final LinearLayout llFindHotels;

    public final ViewPager2 pager;

    public final RelativeLayout rlRecommendedHotels;

    /**
     * The same object that was passed to bind, cast to CoordinatorLayout; getRoot returns it.
     */
    public final CoordinatorLayout rootView;

    public final UmrahHeaderView rvUmrahDescription;

    public final TabLayout tabLayout;

    public final MaterialToolbar toolbar;

    public final TextView tvFindHotels;

    public final TextView tvVisaCheck;

    public final UmrahNoteMessageHeaderView umrahNoteMessageLayout;

    /**
     * Only stores its arguments; all null checks have already happened in bind.
     */
    private ActivityFlightConfirmationBinding(CoordinatorLayout rootView,
            AnimationHandlerView animationHandlerView, AppBarLayout appBarLayout,
            Button btnBackToHome, TextView btnLiveShare,
            CheckoutConfirmationView confirmationSuccessView,
            LayoutLoyaltyPointsFlightBinding cvLoyaltyPoints,
            MaterialCardView cvParentLoyaltyPoints, ErrorHandlerView errorHandlerView,
            ImageView ivFindHotels, ImageView ivFindHotelsIcon, LinearLayout llFindHotels,
            ViewPager2 pager, RelativeLayout rlRecommendedHotels, UmrahHeaderView rvUmrahDescription,
            TabLayout tabLayout, MaterialToolbar toolbar, TextView tvFindHotels, TextView tvVisaCheck,
            UmrahNoteMessageHeaderView umrahNoteMessageLayout) {
        this.rootView = rootView;
        this.animationHandlerView = animationHandlerView;
        this.appBarLayout = appBarLayout;
        this.btnBackToHome = btnBackToHome;
        this.btnLiveShare = btnLiveShare;
        this.confirmationSuccessView = confirmationSuccessView;
        this.cvLoyaltyPoints = cvLoyaltyPoints;
        this.cvParentLoyaltyPoints = cvParentLoyaltyPoints;
        this.errorHandlerView = errorHandlerView;
        this.ivFindHotels = ivFindHotels;
        this.ivFindHotelsIcon = ivFindHotelsIcon;
        this.llFindHotels = llFindHotels;
        this.pager = pager;
        this.rlRecommendedHotels = rlRecommendedHotels;
        this.rvUmrahDescription = rvUmrahDescription;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.tvFindHotels = tvFindHotels;
        this.tvVisaCheck = tvVisaCheck;
        this.umrahNoteMessageLayout = umrahNoteMessageLayout;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFlightConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the returned root is detached and the caller must
        // attach it, for example as an activity's content view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFlightConfirmationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params from the parent without
        // adding the view yet; attaching happens explicitly below.
        View root = inflater.inflate(R.layout.activity_flight_confirmation, parent, false);
        // Precondition: attachToParent true with a null parent fails here with a
        // NullPointerException, before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFlightConfirmationBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // Each failed lookup breaks out of this labeled block, which skips the return, and id
        // still holds the id that failed, so the code after the block can name it.
        missingId: {
            id = R.id.animationViewHandler;
            AnimationHandlerView animationHandlerView = ViewBindings.findChildViewById(rootView, id);
            if (animationHandlerView == null) {
                break missingId;
            }

            id = R.id.appbarLayout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.btnBackToHome;
            Button btnBackToHome = ViewBindings.findChildViewById(rootView, id);
            if (btnBackToHome == null) {
                break missingId;
            }

            id = R.id.btnLiveShare;
            TextView btnLiveShare = ViewBindings.findChildViewById(rootView, id);
            if (btnLiveShare == null) {
                break missingId;
            }

            id = R.id.confirmationSuccessView;
            CheckoutConfirmationView confirmationSuccessView = ViewBindings.findChildViewById(rootView, id);
            if (confirmationSuccessView == null) {
                break missingId;
            }

            id = R.id.cvLoyaltyPoints;
            // Held as a plain View because the nested binding, not this class, decides how that
            // subtree is typed and checked.
            View cvLoyaltyPoints = ViewBindings.findChildViewById(rootView, id);
            if (cvLoyaltyPoints == null) {
                break missingId;
            }
            // Runs before the remaining lookups, so any failure inside the nested bind surfaces
            // before checks on the views that follow.
            LayoutLoyaltyPointsFlightBinding binding_cvLoyaltyPoints = LayoutLoyaltyPointsFlightBinding.bind(cvLoyaltyPoints);

            id = R.id.cvParentLoyaltyPoints;
            MaterialCardView cvParentLoyaltyPoints = ViewBindings.findChildViewById(rootView, id);
            if (cvParentLoyaltyPoints == null) {
                break missingId;
            }

            id = R.id.errorHandlerView;
            ErrorHandlerView errorHandlerView = ViewBindings.findChildViewById(rootView, id);
            if (errorHandlerView == null) {
                break missingId;
            }

            id = R.id.ivFindHotels;
            ImageView ivFindHotels = ViewBindings.findChildViewById(rootView, id);
            if (ivFindHotels == null) {
                break missingId;
            }

            id = R.id.ivFindHotelsIcon;
            ImageView ivFindHotelsIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivFindHotelsIcon == null) {
                break missingId;
            }

            id = R.id.llFindHotels;
            LinearLayout llFindHotels = ViewBindings.findChildViewById(rootView, id);
            if (llFindHotels == null) {
                break missingId;
            }

            id = R.id.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            id = R.id.rlRecommendedHotels;
            RelativeLayout rlRecommendedHotels = ViewBindings.findChildViewById(rootView, id);
            if (rlRecommendedHotels == null) {
                break missingId;
            }

            id = R.id.rvUmrahDescription;
            UmrahHeaderView rvUmrahDescription = ViewBindings.findChildViewById(rootView, id);
            if (rvUmrahDescription == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvFindHotels;
            TextView tvFindHotels = ViewBindings.findChildViewById(rootView, id);
            if (tvFindHotels == null) {
                break missingId;
            }

            id = R.id.tvVisaCheck;
            TextView tvVisaCheck = ViewBindings.findChildViewById(rootView, id);
            if (tvVisaCheck == null) {
                break missingId;
            }

            id = R.id.umrahNoteMessageLayout;
            UmrahNoteMessageHeaderView umrahNoteMessageLayout = ViewBindings.findChildViewById(rootView, id);
            if (umrahNoteMessageLayout == null) {
                break missingId;
            }

            // The cast requires the layout root to be a CoordinatorLayout; otherwise a
            // ClassCastException is thrown even though every child was found.
            return new ActivityFlightConfirmationBinding((CoordinatorLayout) rootView, animationHandlerView,
                    appBarLayout, btnBackToHome, btnLiveShare, confirmationSuccessView,
                    binding_cvLoyaltyPoints, cvParentLoyaltyPoints, errorHandlerView, ivFindHotels,
                    ivFindHotelsIcon, llFindHotels, pager, rlRecommendedHotels, rvUmrahDescription,
                    tabLayout, toolbar, tvFindHotels, tvVisaCheck, umrahNoteMessageLayout);
        }
        // Example: if every lookup succeeds up to tvVisaCheck and that one fails, id equals
        // R.id.tvVisaCheck, and getResourceName returns its full package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means no caller ever holds a binding with some fields
        // missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
