package facebook;

import com.facebook.AccessToken;
import com.facebook.AccessTokenManager;

public final class TokenRefresher implements Runnable {
    public final AccessTokenManager manager;

    /**
     * The callback is accepted but not stored, so null is passed on at run time.
     */
    public TokenRefresher(AccessTokenManager manager, AccessToken.AccessTokenRefreshCallback callback) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        // Runs the manager's b step with a null second argument, on whatever thread runs this.
        AccessTokenManager.b(manager, null);
    }
}
