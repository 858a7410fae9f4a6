/*
 * Shows a contact screen whose body is a Compose view with two social-link buttons. On creation it
 * fills the binding's root with that view and passes in two click handlers. Each handler opens a
 * link in a Chrome tab, and the app flavor decides which link.
 */
package com.elnerel.more.more.contactUs

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.elnerel.common.utils.AppFlavors
import com.elnerel.common.utils.UiUtils
import com.elnerel.databinding.ActivityContactUsBinding
import com.elnerel.more.more.contactUs.views.ContactUsComposeView
import com.elnerel.mvp.BaseActivity
import com.elnerel.mvp.BasePresenter
import com.elnerel.mvp.BaseView
import com.newtravel.R

class ContactUsActivity : BaseActivity<BasePresenter<BaseView>, ActivityContactUsBinding>() {

    companion object {
        /**
         * Only targets this activity and adds no extras; the nullable context goes straight into
         * the Intent constructor.
         */
        fun getIntent(context: Context?): Intent {
            return Intent(context, ContactUsActivity::class.java)
        }
    }

    override fun getActivityTitle(): String = resources.getString(R.string.contact_us)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        binding?.apply {
            // Ties the composition's disposal to the view tree's lifecycle being destroyed, so the
            // content is released with the activity.
            root.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
            )
            root.setContent {
                // The flavor is checked at each click, not once at setup: CHUTTI gets the first
                // link and every other flavor gets the second.
                ContactUsComposeView(whatsAppClickListener =
                {
                    UiUtils.openChromeTabForUri(
                        this@ContactUsActivity,
                        Uri.parse(
                            if (AppFlavors.currentAppFlavor() == AppFlavors.AppFlavor.CHUTTI) "https://wa.link/example1"
                            else "https://wa.link/example2"
                        ),
                    )
                }, instagramClickListener = {
                    UiUtils.openChromeTabForUri(
                        this@ContactUsActivity,
                        Uri.parse(
                            if (AppFlavors.currentAppFlavor() == AppFlavors.AppFlavor.CHUTTI) "https://www.instagram.com/travelappone/"
                            else "https://www.instagram.com/travelapptwo/",
                        )
                    )
                })
            }
        }
    }

    /**
     * The root of this binding must be a ComposeView, because onActivityCreated calls Compose-only
     * methods on it.
     */
    override fun getViewBinding(): ActivityContactUsBinding = ActivityContactUsBinding.inflate(layoutInflater)

}
