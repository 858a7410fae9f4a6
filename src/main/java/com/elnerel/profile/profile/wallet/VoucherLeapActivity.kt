/*
 * Plays a full-screen Lottie animation chosen by the voucher amount passed in the intent, and
 * closes on either the close icon or the OK button. The amount extra is the only input that
 * changes what is shown, and the way the window goes full screen depends on the Android version.
 */
package com.elnerel.profile.profile.wallet

import android.os.Build
import android.os.Bundle
import android.view.WindowInsets
import android.view.WindowManager
import com.elnerel.databinding.ActivityLeapVoucherBinding
import com.elnerel.mvp.BaseActivity
import com.elnerel.mvp.BasePresenter
import com.elnerel.mvp.BaseView
import com.newtravel.R

class VoucherLeapActivity : BaseActivity<BasePresenter<BaseView>, ActivityLeapVoucherBinding>() {
    override fun getActivityTitle() = getString(R.string.walletTitle)

    override fun getViewBinding() = ActivityLeapVoucherBinding.inflate(layoutInflater)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Bundle.getFloat returns 0f for a missing key, and null extras make this null; both fall
        // to the else branch. Only the five exact amounts match, so 100f picks
        // f_1000_points.lottie while 75f passes null.
        with(intent.extras?.getFloat("Amount")) {
            binding?.voucherAnimationView?.setAnimation(
                when (this) {
                    50f -> {
                        "f_500_points.lottie"
                    }
                    100f -> {
                        "f_1000_points.lottie"
                    }
                    500f -> {
                        "f_5000_points.lottie"
                    }
                    2500f -> {
                        "f_25000_points.lottie"
                    }
                    5000f -> {
                        "f_50000_points.lottie"
                    }
                    else -> {
                        null
                    }
                }
            )
        }
        binding?.voucherAnimationView?.enableMergePathsForKitKatAndAbove(true)
        binding?.voucherAnimationView?.playAnimation()
        binding?.ivClose?.setOnClickListener { finish() }
        binding?.btnOk?.setOnClickListener { finish() }
        // Below API 30 the FLAG_FULLSCREEN window flag hides the status bar; from API 30 the
        // WindowInsetsController hides it instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        } else {
            window.insetsController?.hide(WindowInsets.Type.statusBars())
        }
    }
}
