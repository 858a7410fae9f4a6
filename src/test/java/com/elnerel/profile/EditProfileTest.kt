/*
 * Edits the signed-in user's profile on the edit-profile screen: a name and title change, a photo
 * upload and an email the screen rejects before sending. open() builds the screen and waits until
 * the loaded profile has filled the last-name field, so each test starts from stored values.
 * Results are checked against the backend by reading the profile again through info() and, for the
 * photo, against the profile UserManager holds. The cropper is not run: the test writes a PNG to
 * the cache and hands the screen a crop result as though the cropper had returned it.
 */
package com.elnerel.profile

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.elnerel.Backend
import com.elnerel.closeScreens
import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageActivity
import com.elnerel.common.MtaarApp
import com.elnerel.profile.authorization.UserManager
import com.elnerel.profile.profile.editprofile.EditProfileActivity
import com.elnerel.shown
import com.elnerel.waitUntil
import com.google.android.material.textfield.TextInputLayout
import com.newtravel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Edit my profile and photo. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditProfileTest {
    @Before
    fun backend() {
        Backend.fresh()
        signInSara()
    }

    @After
    fun close() = closeScreens()

    /** The screen as the profile dashboard's edit icon starts it, once sara's details are filled in. */
    private fun open(): EditProfileActivity {
        // A plain intent with no extras, so the screen loads everything from the signed-in
        // profile.
        val screen = Robolectric.buildActivity(EditProfileActivity::class.java, Intent(RuntimeEnvironment.getApplication(), EditProfileActivity::class.java)).setup().get()
        // The stored last name appears only once the profile has loaded; editing earlier would be
        // overwritten.
        waitUntil { screen.findViewById<EditText>(R.id.etLastName).text.toString() == "Alharbi" }
        return screen
    }

    /**
     * Fetches the profile afresh on each call; the !! fail the test if the reply has no data or
     * profile.
     */
    private fun info() = MtaarApp.repository!!.profileDataRepository.profileInfo().blockingGet().data!!.profile!!

    @Test
    fun changedNameIsSaved() {
        val screen = open()
        assertEquals("sara@example.com", screen.findViewById<EditText>(R.id.etEmail).shown().text.toString())
        assertEquals("Last name", screen.findViewById<TextInputLayout>(R.id.etLastNameWrapper).shown().hint)
        screen.findViewById<EditText>(R.id.etLastName).shown().setText("Alotaibi")
        val mrs = screen.findViewById<TextView>(R.id.tvMrs).shown()
        assertEquals("Mrs", mrs.text.toString())
        // Tapping the title selects it; the saved title is checked below.
        mrs.performClick()
        assertEquals("Save", screen.findViewById<TextView>(R.id.btnSave).shown().text.toString())
        screen.findViewById<View>(R.id.btnSave).shown().performClick()
        waitUntil { screen.isFinishing }
        // The screen finishes with RESULT_OK only after a successful save.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("Alotaibi", info().lastName)
        assertEquals("Mrs", info().title)
        // The phone it sent back as "+966501234567" is the same one: it stays verified.
        assertEquals(true, MtaarApp.repository!!.profileDataRepository.profileInfo().blockingGet().data!!.hasVerifiedPhoneNumber)
    }

    /** The photo tapped opens the cropper; its cropped picture is uploaded and the profile takes the new address. */
    @Test
    fun croppedPhotoIsUploaded() {
        val screen = open()
        val before = info().profileImage
        screen.findViewById<View>(R.id.ivPhoto).shown().performClick()
        // Peeking keeps the intent, which is later handed to receiveResult as the request being
        // answered.
        val crop = shadowOf(screen).peekNextStartedActivityForResult().intent
        assertEquals(CropImageActivity::class.java.name, crop.component?.className)
        val file = File(screen.cacheDir, "cropped.png")
        // A 300 by 300 blank bitmap is written as PNG; PNG is lossless, so the quality of 100 has
        // no effect.
        file.outputStream().use { Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val result = CropImage.ActivityResult(null, Uri.fromFile(file), null, floatArrayOf(), null, 0, null, 1)
        // Delivers the crop result to the screen as the reply to the crop intent, which starts the
        // upload.
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, result))
        waitUntil { UserManager.getInstance().profile?.profileImage != before }
        // The profile image in UserManager matches the backend's, so the screen stored the
        // uploaded image's address.
        assertEquals(info().profileImage, UserManager.getInstance().profile?.profileImage)
    }

    @Test
    fun invalidEmailIsRefusedLocally() {
        val screen = open()
        // An address with no domain, together with a name change that would show up in the backend
        // if a save went through.
        screen.findViewById<EditText>(R.id.etEmail).shown().setText("sara@")
        screen.findViewById<EditText>(R.id.etLastName).shown().setText("Alotaibi")
        screen.findViewById<View>(R.id.btnSave).shown().performClick()
        waitUntil { true }
        assertEquals(screen.getString(R.string.checkout_email_wrong), screen.findViewById<TextInputLayout>(R.id.etEmailWrapper).shown().error.toString())
        assertFalse(screen.isFinishing)
        // The stored last name is unchanged, so nothing was sent.
        assertEquals("Alharbi", info().lastName)
    }
}
