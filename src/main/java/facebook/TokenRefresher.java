package facebook;

import com.facebook.AccessToken;
import com.facebook.AccessTokenManager;

public final class TokenRefresher implements Runnable {
    public final AccessTokenManager manager;
    public final AccessToken.AccessTokenRefreshCallback callback;

    /**
     * The callback is stored and passed on at run time.
     */
    public TokenRefresher(AccessTokenManager manager, AccessToken.AccessTokenRefreshCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Runs the manager's b step with the stored callback, on whatever thread runs this.
        AccessTokenManager.b(manager, callback);
    }
}
