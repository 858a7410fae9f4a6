/*
 * Answers the payment SDK's 3DS challenge request with the Activity looked up through the stored
 * delegate, and its configuration request with the helper's default, which returns null.
 */
package app.lormerix;

import android.app.Activity;

import com.elnerel.common.payment.delegate.LormeRixDelegate;
import com.zentero.mobile.connect.provider.ThreeDSWorkflowListener;
import com.zentero.mobile.connect.threeds.OppThreeDSConfig;

import app.payment.bridge.ThreeDsConfigHelper;

/**
 * Answers 3DS workflow callbacks from the ZENTERO SDK; the challenge Activity
 * is resolved through the delegate.
 */
public final class LormeRixThreeDsListener implements ThreeDSWorkflowListener {

    /**
     * Set once at construction; the Activity is looked up through it afresh on each challenge
     * request.
     */
    public final LormeRixDelegate delegate;

    public LormeRixThreeDsListener(LormeRixDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Activity onThreeDSChallengeRequired() {
        return LormeRixDelegate.activityOf(delegate);
    }

    @Override
    public OppThreeDSConfig onThreeDSConfigRequired() {
        return ThreeDsConfigHelper.provideThreeDsConfig(this);
    }
}
