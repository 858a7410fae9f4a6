// Stand-in for the OPPWA-style card payment SDK (com.zentero.mobile.connect, not served by any registry): the SDK's own checkout screen. The stand-in has no checkout UI, so it ends at once with the cancel result (101).
package com.zentero.mobile.connect.checkout.dialog;

import android.app.Activity;
import android.os.Bundle;

public class CheckoutActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(101);
        finish();
    }
}
