package app.payment.bridge;

import com.zentero.mobile.connect.provider.ThreeDSWorkflowListener;
import com.zentero.mobile.connect.threeds.OppThreeDSConfig;

/**
 * Holds shared default answers for optional 3DS workflow callbacks.
 */
public abstract class ThreeDsConfigHelper {

    /** Default answer: no 3DS configuration is supplied. */
    public static OppThreeDSConfig provideThreeDsConfig(ThreeDSWorkflowListener listener) {
        // Always null, whatever the listener.
        return null;
    }
}
