// Stand-in for the OPPWA-style card payment SDK (com.zentero.mobile.connect, not served by any registry): supplies the activity a 3-D Secure challenge would be shown over (the stand-in runs none).
package com.zentero.mobile.connect.provider;

import android.app.Activity;

import com.zentero.mobile.connect.threeds.OppThreeDSConfig;

public interface ThreeDSWorkflowListener {
    Activity onThreeDSChallengeRequired();

    default OppThreeDSConfig onThreeDSConfigRequired() {
        return null;
    }
}
