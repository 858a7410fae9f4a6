/*
 * Opens the profile tab signed in and taps share. It then checks that the share screen's button
 * sends the profile card as a PNG image through the system chooser. The image is reached through a
 * content URI under the app's provider authority. It is read back from the external cache
 * directory to confirm it is really a PNG file.
 */
package com.elnerel.profile

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import backend.BackendServer
import com.elnerel.Backend
import com.elnerel.home.HomeActivity
import com.elnerel.profile.share_profile.ShareProfileActivity
import com.elnerel.startNext
import com.elnerel.shown
import com.newtravel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Share my profile card. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShareProfileTest {
    @Before
    fun backend() {
        startSignedIn()
    }

    @Test
    fun profileCardIsSharedAsImage() {
        val home = Robolectric.buildActivity(HomeActivity::class.java,
            HomeActivity.getIntent(RuntimeEnvironment.getApplication()).putExtra(HomeActivity.EXTRA_UI_INDEX, HomeActivity.TAB_PROFILE)).setup().get()
        // Waits for both the name and the Compose menu, so the tab is fully drawn before the share
        // icon is tapped.
        waitFrames { home.findViewById<TextView>(R.id.tvName)?.text?.toString() == "Sara Alharbi" && "Sign out" in composeTexts(home.root()) }
        home.findViewById<View>(R.id.ivShare).shown().performClick()
        val share = startNext(home, ShareProfileActivity::class.java)
        waitFrames { home.getString(R.string.share) in composeTexts(share.root()) }
        assertEquals("Sara Alharbi", share.findViewById<TextView>(R.id.tvName).shown().text.toString())

        clickText(share.root(), share.getString(R.string.share))
        // The share button starts a chooser that wraps the actual send intent.
        val chooser = shadowOf(share).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/png", send.type)
        @Suppress("DEPRECATION")
        val image = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The URI's last path segment names the file inside externalCacheDir, which is where it is
        // read from next.
        assertEquals("com.newtravel.provider", image.authority)
        val png = java.io.File(share.externalCacheDir, image.lastPathSegment!!).readBytes()
        // The PNG signature puts the letters PNG in bytes 1 to 3, after one leading byte. More
        // than 8 bytes means the whole 8-byte signature is present.
        assertTrue(png.size > 8 && String(png, 1, 3, Charsets.US_ASCII) == "PNG")
    }
}
