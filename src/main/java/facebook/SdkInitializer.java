package facebook;

import com.facebook.FacebookSdk;

import java.util.concurrent.Callable;

public final class SdkInitializer implements Callable {
    public SdkInitializer(FacebookSdk.InitializeCallback callback) {
    }

    @Override
    public final Object call() {
        // The callback given to the constructor is dropped, and d always gets null.
        return FacebookSdk.d(null);
    }
}
