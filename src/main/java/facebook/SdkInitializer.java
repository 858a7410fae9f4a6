package facebook;

import com.facebook.FacebookSdk;

import java.util.concurrent.Callable;

public final class SdkInitializer implements Callable {
    private final FacebookSdk.InitializeCallback callback;

    public SdkInitializer(FacebookSdk.InitializeCallback callback) {
        this.callback = callback;
    }

    @Override
    public final Object call() {
        // The callback given to the constructor is passed on to d.
        return FacebookSdk.d(callback);
    }
}
