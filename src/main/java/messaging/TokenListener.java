/*
 * Implements the instance-ID new-token listener interface and keeps the messaging instance given
 * to its constructor in a public final field.
 */
package messaging;

import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;
import com.google.firebase.messaging.FirebaseMessaging;

public final class TokenListener implements FirebaseInstanceIdInternal.NewTokenListener {
    public final FirebaseMessaging messaging;

    public TokenListener(FirebaseMessaging messaging) {
        this.messaging = messaging;
    }
}
