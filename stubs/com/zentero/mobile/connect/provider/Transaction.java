// Stand-in for the OPPWA-style card payment SDK (com.zentero.mobile.connect, not served by any registry): one submitted payment; after submitting, its type and (for ASYNC) the redirect URL the gateway gave.
package com.zentero.mobile.connect.provider;

import android.os.Parcel;
import android.os.Parcelable;

import com.zentero.mobile.connect.payment.PaymentParams;

public class Transaction implements Parcelable {
    final PaymentParams paymentParams;
    TransactionType transactionType = TransactionType.SYNC;
    String redirectUrl;

    public Transaction(PaymentParams paymentParams) {
        this.paymentParams = paymentParams;
    }

    public TransactionType getTransactionType() {
        return transactionType;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    /** Only the type and redirect URL travel in a parcel, not the card data. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(transactionType.name());
        dest.writeString(redirectUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Transaction> CREATOR = new Creator<Transaction>() {
        @Override
        public Transaction createFromParcel(Parcel in) {
            Transaction transaction = new Transaction(null);
            transaction.transactionType = TransactionType.valueOf(in.readString());
            transaction.redirectUrl = in.readString();
            return transaction;
        }

        @Override
        public Transaction[] newArray(int size) {
            return new Transaction[size];
        }
    };
}
