/*
 * Seeds the wishlist with three hotels before each test, then walks the favourites flow: the
 * country list, the hotels in one country and one hotel's details. Each screen is built from the
 * intent the one before it started, since Robolectric records started activities without launching
 * them. The screens are drawn with Compose, so their texts are read with composeTexts after frames
 * run until an expected name appears.
 */
package com.elnerel.profile

import android.content.Intent
import androidx.compose.ui.platform.ComposeView
import backend.BackendServer
import com.elnerel.Backend
import com.elnerel.accommodation.details.hotelDetails.HotelDetailsActivity
import com.elnerel.common.MtaarApp
import com.elnerel.common.intent.FavoriteIntentUtils
import com.elnerel.model.accommodation.request.AddToWishListRequest
import com.elnerel.profile.favorite.countries.FavoriteCountriesActivity
import com.elnerel.profile.favorite.favorite_hotel_in_country.FavoritesInCountryActivity
import com.newtravel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Favourite hotels by country. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FavouritesTest {
    @Before
    fun backend() {
        startSignedIn()
        // blockingGet makes each add finish before any screen opens; all three use the same stay.
        for (id in listOf(501, 503, 505)) MtaarApp.repository!!.hotelDataRepository.addToWishList(AddToWishListRequest("06/10/2027", "06/12/2027", id, null)).blockingGet()
    }

    @Test
    fun countryListOpensItsHotelsAndAHotelOpensDetails() {
        val countries = Robolectric.buildActivity(FavoriteCountriesActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), FavoriteCountriesActivity::class.java)).setup().get()
        // One country showing means the list has loaded; the other is then checked without
        // waiting.
        waitFrames { "United Arab Emirates" in composeTexts(countries.root()) }
        assertTrue(composeTexts(countries.root()).contains("Saudi Arabia"))
        clickText(countries.root(), "Saudi Arabia")
        val next = shadowOf(countries).nextStartedActivityForResult.intent
        // The chosen country reaches the next screen as its code in the intent.
        assertEquals("SA", FavoriteIntentUtils.toCountryCode(next))

        val hotels = Robolectric.buildActivity(FavoritesInCountryActivity::class.java, next).setup().get()
        waitFrames { "Corniche Pearl Resort" in composeTexts(hotels.root()) }
        val texts = composeTexts(hotels.root())
        assertTrue(texts.contains("Al Nakheel Grand Hotel"))
        // Two names must appear and one must not, so the screen shows a chosen set, not every
        // hotel.
        assertFalse(texts.contains("Creek View Hotel"))
        clickText(hotels.root(), "Corniche Pearl Resort")
        // Clicking a hotel starts its details screen; the recorded intent names that activity.
        assertEquals(HotelDetailsActivity::class.java.name, shadowOf(hotels).nextStartedActivity.component?.className)
    }
}
