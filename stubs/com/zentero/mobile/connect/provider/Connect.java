// Stand-in for the OPPWA-style card payment SDK (com.zentero.mobile.connect, not served by any registry): provider modes.
package com.zentero.mobile.connect.provider;

public final class Connect {
    public enum ProviderMode { LIVE, TEST }
}
