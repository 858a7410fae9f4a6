/*
 * Sends the checkout SDK's before-submit broadcast to this app, then checks the activity it
 * starts. It must be the SDK's CheckoutActivity, with the same checkout id, the aborted flag false
 * and FLAG_ACTIVITY_NEW_TASK set.
 */
package com.elnerel.start

import android.content.Intent
import android.os.Looper
import com.zentero.mobile.connect.checkout.dialog.CheckoutActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The card SDK's "before submit" broadcast reopens its checkout screen for the same checkout. */
@RunWith(RobolectricTestRunner::class)
class CheckoutReceiverTest {
    /**
     * Both the action and the extra names share this prefix.
     */
    private val prefix = "com.zentero.mobile.connect.checkout.dialog."

    @Test
    fun beforeSubmitReopensCheckoutForSameId() {
        val app = RuntimeEnvironment.getApplication()
        // setPackage limits delivery to this app's own receivers.
        app.sendBroadcast(Intent(prefix + "action.ACTION_ON_BEFORE_SUBMIT").setPackage(app.packageName).putExtra(prefix + "EXTRA_CHECKOUT_ID", "chk-42"))
        // The receiver runs on the main looper, so the broadcast is handled only when the looper
        // idles.
        shadowOf(Looper.getMainLooper()).idle()
        val checkout = shadowOf(app).nextStartedActivity
        assertEquals(CheckoutActivity::class.java.name, checkout.component?.className)
        assertEquals("chk-42", checkout.getStringExtra(prefix + "EXTRA_CHECKOUT_ID"))
        // The default is true, so a missing extra fails this check.
        assertFalse(checkout.getBooleanExtra(prefix + "EXTRA_TRANSACTION_ABORTED", true))
        // An activity started from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
        assertTrue(checkout.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }
}
