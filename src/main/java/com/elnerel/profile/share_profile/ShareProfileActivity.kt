/*
 * Shows a profile card and lets the user share it as an image. The card is built from a data
 * wrapper read from the launching intent and handed to the presenter. All view setup, including
 * the close button, runs only when that wrapper is present. The Compose screen's share callback
 * draws the binding root to a bitmap and saves it as a PNG through ImageUtils. It then passes the
 * returned Uri to a share chooser.
 */
package com.elnerel.profile.share_profile

import android.net.Uri
import android.os.Bundle
import androidx.core.app.ShareCompat
import androidx.core.view.drawToBitmap
import com.elnerel.common.intent.ShareProfileIntentUtils
import com.elnerel.common.utils.CalendarUtils
import com.elnerel.common.utils.ImageUtils
import com.elnerel.common.utils.Injection
import com.elnerel.databinding.ActivityShareProfileBinding
import com.elnerel.mvp.BaseActivity
import com.newtravel.R

class ShareProfileActivity :
    BaseActivity<ShareProfilePresenter, ActivityShareProfileBinding>(), ShareProfileView {
    override fun getActivityTitle(): String {
        return ""
    }

    override fun getViewBinding() = ActivityShareProfileBinding.inflate(layoutInflater)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        presenter = Injection.presenter(
            this,
            ShareProfileIntentUtils.toShareProfileDataWrapper(intent)
        )
        presenter?.shareProfileDataWrapper?.let { shareProfileDataWrapper ->
            binding?.apply {
                ivClose.setOnClickListener { finish() }
                composeView.setContent {
                    ShareProfileScreen(shareProfileDataWrapper, {
                        // With no root to draw, the callback returns without sharing anything.
                        val bitmap = root?.drawToBitmap() ?: return@ShareProfileScreen

                        // Every share uses the same file name.
                        val imageUri = ImageUtils.saveBitmapToFile(bitmap, this@ShareProfileActivity, "share_profile.png")
                        shareImage(imageUri)
                    })
                }
                // The tier background and the profile photo both load into views of this
                // container.
                val container =containerProfileImageTier
                shareProfileDataWrapper.currentLevel?.profileBackground?.let { profileBackground ->
                    ImageUtils.load(container.tierColorImage, profileBackground)
                }
                shareProfileDataWrapper.profile?.apply {
                    tvName.text = fullName
                    // CalendarUtils turns the profile's createdAt into the start-date text.
                    tvStartDate.text = CalendarUtils.localDateCreatedat(createdAt)
                    ImageUtils.load(
                        profileImage,
                        container.photoImage,
                        R.drawable.hawi_avatar
                    )
                }
            }
        }
    }

    /**
     * Builds a chooser for an image/png stream carrying the saved Uri, with a fixed subject and
     * chooser title.
     */
    private fun shareImage(imageUri: Uri) {
        ShareCompat.IntentBuilder(this)
            .setType("image/png") // Set the type of the shared content
            .setSubject("Share profile")
            .addStream(imageUri)
            .setChooserTitle("Shared Videos")
            .startChooser()
    }
}
