package com.elnerel.payment

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import backend.BackendServer
import com.elnerel.closeScreens
import com.elnerel.common.payment.view.LoyaltyProgramOtpView
import com.elnerel.paymentInfo
import com.elnerel.shown
import com.elnerel.waitWithClock
import com.hbb20.CountryCodePicker
import com.newtravel.R
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * Mokafaa points with OTP, redeemed through the compose bar on a hotel booking. A class of its own: Compose's frame
 * dispatch is static, and a test that ends mid-frame before it in the same JVM leaves the bar never composed.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MokafaaRedeemTest {
    @Before
    fun backend() = freshStart()

    @After
    fun close() = closeScreens()

    /**
     * Mokafaa with a mobile number sends an OTP; with a code and part of the price the bar's Redeem is enabled. A wrong
     * code fails the redeem; the right one redeems that many points on the booking.
     */
    @Test
    fun mokafaaOtpRedeemsPoints() {
        val (_, pay) = hotelPaymentScreen()
        val mokafaa = pay.findViewById<View>(R.id.mokafaaView)
        fun redeem(code: (String) -> String) {
            mokafaa.findViewById<CheckBox>(R.id.checkBox).shown().performClick()
            waitWithClock { mokafaa.findViewById<View>(R.id.mobileView).isShown }
            mokafaa.findViewById<CountryCodePicker>(R.id.sPhonePrefix).shown().setCountryForNameCode("SA")
            mokafaa.findViewById<EditText>(R.id.etPhoneNumber).shown().setText("501234567")
            mokafaa.findViewById<View>(R.id.btnRequestOTP).shown().performClick()
            val otpView = mokafaa.findViewById<LoyaltyProgramOtpView>(R.id.otpView)
            waitWithClock { otpView.isShown && pay.paymentViewModel.loadingType.value == "NONE" }
            otpView.findViewById<EditText>(R.id.inputEtOtp).shown().setText(code(BackendServer.outbox().last { it.containsKey("otp") }["otp"].toString()))
            otpView.findViewById<EditText>(R.id.inputAmount).shown().setText("75")
            tapBar(pay, pay.getString(R.string.redeem_btn_txt))
        }
        redeem { if (it == "0000") "1111" else "0000" }
        waitWithClock { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tvDescription)?.isShown == true }
        assertEquals(pay.getString(R.string.redeem_failiure_msg), ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvDescription).shown().text.toString().trimStart('\u200F'))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnPositive).shown().performClick()
        waitWithClock { pay.paymentViewModel.loadingType.value == "NONE" }
        redeem { it }
        waitWithClock { paymentInfo(pay).status == 4 }
        val paid = paymentInfo(pay)
        assertEquals(75f, paid.paidAmount.toFloat(), 0.01f)
        assertEquals("AL_RAJHI_MOKAFAA", paid.currentTransaction!!.paymentMethod)
    }

    /** With the United Arab Emirates picked as the mobile number's country, the OTP goes to the number with its code, 971. */
    @Test
    fun mokafaaOtpGoesToThePickedCountry() {
        val (_, pay) = hotelPaymentScreen()
        val mokafaa = pay.findViewById<View>(R.id.mokafaaView)
        mokafaa.findViewById<CheckBox>(R.id.checkBox).shown().performClick()
        waitWithClock { mokafaa.findViewById<View>(R.id.mobileView).isShown }
        mokafaa.findViewById<CountryCodePicker>(R.id.sPhonePrefix).shown().setCountryForNameCode("AE")
        mokafaa.findViewById<EditText>(R.id.etPhoneNumber).shown().setText("501234567")
        mokafaa.findViewById<View>(R.id.btnRequestOTP).shown().performClick()
        waitWithClock { mokafaa.findViewById<View>(R.id.otpView).isShown && pay.paymentViewModel.loadingType.value == "NONE" }
        assertEquals("971501234567", BackendServer.outbox().last { it.containsKey("otp") }["to"])
    }
}
