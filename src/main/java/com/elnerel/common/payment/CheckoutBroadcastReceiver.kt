/*
 * Listens for the checkout SDK's before-submit broadcast and starts CheckoutActivity again with
 * the same action and checkout id, marking the transaction as not aborted; broadcasts with any
 * other action are ignored.
 */
package com.elnerel.common.payment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zentero.mobile.connect.checkout.dialog.CheckoutActivity

class CheckoutBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Re-open the checkout screen for the same checkout when the SDK announces the submit step.
        if ("com.zentero.mobile.connect.checkout.dialog.action.ACTION_ON_BEFORE_SUBMIT" == intent.action) {
            // The id is null when the extra is missing and is forwarded unchanged.
            val checkoutId = intent.getStringExtra("com.zentero.mobile.connect.checkout.dialog.EXTRA_CHECKOUT_ID")
            val checkoutIntent = Intent(context, CheckoutActivity::class.java).apply {
                action = "com.zentero.mobile.connect.checkout.dialog.action.ACTION_ON_BEFORE_SUBMIT"
                // Android requires this flag to start an activity from a receiver's non-activity
                // context.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra("com.zentero.mobile.connect.checkout.dialog.EXTRA_CHECKOUT_ID", checkoutId)
                putExtra("com.zentero.mobile.connect.checkout.dialog.EXTRA_TRANSACTION_ABORTED", false)
            }

            context.startActivity(checkoutIntent)
        }
    }
}
