/*
 * Opens the hotel details screen for hotel 504 in a Jeddah search and checks the jobs reached from
 * it. Those are the favourite heart, the room and photo screens, and the cancellation policy with
 * its terms. Before each test the backend is reset and any user is logged out, so a test runs as a
 * guest unless it signs in. The details helper builds the intent, optionally overrides the rooms,
 * and waits for the room selector text. The text lookup helper idles the main looper and searches
 * every visible TextView. Favourite state is read back from the repository, not from the heart's
 * look.
 */
package com.elnerel.accommodation

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elnerel.Backend
import com.elnerel.accommodation.cancellation.CancellationPolicyActivity
import com.elnerel.accommodation.cancellation.TermsAndConditionsActivity
import com.elnerel.accommodation.details.hotelDetails.HotelDetailsActivity
import com.elnerel.accommodation.details.rooms.RoomsActivity
import com.elnerel.closeScreens
import com.elnerel.common.MtaarApp
import com.elnerel.common.gallery.GalleryActivity
import com.elnerel.common.gallery.GalleryIntentUtils
import com.elnerel.common.gallery.GallerySliderActivity
import com.elnerel.common.intent.HotelIntentUtils
import com.elnerel.model.accommodation.request.HotelSearchRequest
import com.elnerel.model.accommodation.request.IsFavouriteRequest
import com.elnerel.model.accommodation.GuestRoomModel
import com.elnerel.model.location.LocationModel
import com.elnerel.profile.authorization.UserManager
import com.elnerel.profile.clickText
import com.elnerel.profile.composeNodes
import com.elnerel.profile.composeTexts
import com.elnerel.profile.signInSara
import com.elnerel.profile.waitFrames
import com.elnerel.shown
import com.elnerel.startNext
import com.elnerel.waitUntil
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import com.newtravel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** Favourites, rooms and photos, and the cancellation policy on the details of Al Balad Heritage Hotel (Jeddah, id 504). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HotelDetailsJobsTest {
    @Before
    fun backend() {
        Backend.fresh()
        // Each test starts as a guest, so only a test that signs in sees the heart.
        UserManager.getInstance().logOut()
    }

    @After
    fun close() = closeScreens()

    /**
     * Idles the main looper for 20 ms so a frame can lay out, then returns the first visible
     * TextView whose text matches exactly. It returns null if none does, which makes it usable as
     * a waitUntil condition.
     */
    private fun shown(a: Activity, text: String): TextView? {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        // Recurses only into ViewGroups. A TextView is returned as is, and any other view adds
        // nothing.
        fun all(v: View): List<TextView> = if (v is TextView) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList()
        return all(a.window.decorView).firstOrNull { it.isShown && it.text.toString() == text }
    }

    private fun details(rooms: List<GuestRoomModel>? = null): HotelDetailsActivity {
        val request = HotelSearchRequest.createLocationSearchRequest(LocationModel.newHotelLocation("1002", "Jeddah", "Saudi Arabia", "location"))
        // Null keeps the default rooms of the search request; a list replaces them, for example
        // two rooms of 2 and 3 adults.
        rooms?.let { request.rooms = it }
        val d = Robolectric.buildActivity(HotelDetailsActivity::class.java,
            HotelIntentUtils.toHotelDetailsIntent("hotel-504", request, RuntimeEnvironment.getApplication())).setup().get()
        // The "Select room" text appears only once the rooms have loaded, so callers can use the
        // screen straight away.
        waitUntil { shown(d, "Select room") != null }
        return d
    }

    /**
     * Asks the backend whether hotel 504 is a favourite, so the check does not depend on how the
     * heart is drawn.
     */
    private fun favourite() = MtaarApp.repository!!.hotelDataRepository.isFavourite(IsFavouriteRequest(504)).blockingGet().data!!.contains(504)

    /** Signed in, the heart adds the hotel to the favourites and a second tap takes it off. */
    @Test
    fun heartTogglesFavourite() {
        signInSara()
        val d = details()
        val heart = d.findViewById<View>(R.id.rlHearLayout)
        // Both the tap area and the icon must be visible before the tap, or the click could land
        // before the heart is ready.
        waitUntil { heart.isShown && d.findViewById<View>(R.id.ivHeart).isShown }
        heart.shown().performClick()
        // After each tap, the icon must be visible again before the backend state is checked.
        waitUntil { d.findViewById<View>(R.id.ivHeart).isShown }
        assertTrue(favourite())
        heart.shown().performClick()
        waitUntil { d.findViewById<View>(R.id.ivHeart).isShown }
        assertFalse(favourite())
    }

    /** A guest gets no heart. */
    @Test
    fun guestSeesNoHeart() {
        val d = details()
        assertFalse(d.findViewById<View>(R.id.rlHearLayout).isShown)
    }

    /** For two rooms of 2 and 3 adults, the cheapest package mixes room types and its other room opens the rooms screen; a room's image opens its photos; a photo opens the full-screen slider on it. */
    @Test
    fun roomImageOpensGalleryAndSlider() {
        val d = details(listOf(GuestRoomModel(2, 0, null), GuestRoomModel(3, 0, null)))
        // The arrow inside the room names opens the rooms screen, whose title must be the
        // package's other room type.
        d.findViewById<View>(R.id.llRoomnamesContainer).findViewById<View>(R.id.ivArrow).shown().performClick()
        assertEquals("Deluxe King Room", startNext(d, RoomsActivity::class.java).findViewById<TextView>(R.id.tvTitle).shown().text.toString())
        d.findViewById<View>(R.id.imageContent).shown().performClick()
        // peekNextStartedActivity leaves the intent recorded, so startNext below can still start
        // the gallery from it.
        val intent = shadowOf(d).peekNextStartedActivity()
        val images = GalleryIntentUtils.getImages(intent)
        assertEquals(3, images.size)
        assertEquals("Standard Room", GalleryIntentUtils.getRoomName(intent))
        val gallery = startNext(d, GalleryActivity::class.java)
        // The gallery is drawn with Compose, so the test waits frames until clickable semantics
        // nodes exist.
        waitFrames { composeNodes(gallery.window.decorView).any { it.config.getOrNull(SemanticsActions.OnClick) != null } }
        // Index 1 picks the second clickable node. The next assertion expects images[1], so the
        // clickable photos must follow the images' order.
        composeNodes(gallery.window.decorView).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }[1].config[SemanticsActions.OnClick].action!!.invoke()
        val next = shadowOf(gallery).peekNextStartedActivity()
        assertEquals(images[1], GalleryIntentUtils.getSelectedImage(next))
        val slider = startNext(gallery, GallerySliderActivity::class.java)
        // The slider gets the whole list, not just the tapped photo: three items for three images.
        assertEquals(3, slider.findViewById<RecyclerView>(R.id.rvImages).adapter!!.itemCount)
    }

    /** The room's cancellation line opens the policy; its terms link shows the booking remarks. */
    @Test
    fun cancellationLineOpensPolicy() {
        val d = details()
        waitUntil { d.findViewById<View>(R.id.llCancellation).isShown }
        d.findViewById<View>(R.id.llCancellation).shown().performClick()
        val policy = startNext(d, CancellationPolicyActivity::class.java)
        // The policy screen's intent must carry at least one cancellation policy for the room.
        assertTrue(HotelIntentUtils.toCancellationPolicyHotelText(policy.intent)!!.cancellationPolicies.isNotEmpty())
        waitFrames { policy.getString(R.string.booking_terms_and_conditions) in composeTexts(policy.window.decorView) }
        // The terms link is a Compose text, so it is clicked by its string rather than by a view
        // id.
        clickText(policy.window.decorView, policy.getString(R.string.booking_terms_and_conditions))
        val terms = startNext(policy, TermsAndConditionsActivity::class.java)
        assertEquals("Check-in from 15:00, check-out until 12:00.", terms.findViewById<TextView>(R.id.tvCancellationRemarks).shown().text.toString())
    }
}
