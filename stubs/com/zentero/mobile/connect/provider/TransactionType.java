// Stand-in for the OPPWA-style card payment SDK (com.zentero.mobile.connect, not served by any registry): SYNC is settled when submitted; ASYNC continues at the transaction's redirect URL.
package com.zentero.mobile.connect.provider;

public enum TransactionType { SYNC, ASYNC }
