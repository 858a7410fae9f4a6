/*
 * Adds two hotels to the wishlist through the repository, then opens the wishlist screen with a
 * plain intent. The test removes the first entry by its heart and the confirm dialog, and checks
 * that both the adapter and the backend's first page now hold only the other hotel. It ends by
 * checking that the remaining row's button starts hotel details.
 */
package com.elnerel.profile

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elnerel.Backend
import com.elnerel.accommodation.details.hotelDetails.HotelDetailsActivity
import com.elnerel.common.MtaarApp
import com.elnerel.model.accommodation.request.AddToWishListRequest
import com.elnerel.model.profile.WishList
import com.elnerel.profile.profile.wishlist.WishlistActivity
import com.elnerel.waitUntil
import com.elnerel.shown
import com.newtravel.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** Flat wishlist (an orphan screen, started with its own intent). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WishlistTest {
    @Before
    fun backend() {
        // The two adds below give the list its two entries; both use the same check-in and
        // check-out dates and no further data.
        startSignedIn()
        // The call the hotel details heart makes.
        for (id in listOf(501, 503)) MtaarApp.repository!!.hotelDataRepository.addToWishList(AddToWishListRequest("06/10/2027", "06/12/2027", id, null)).blockingGet()
    }

    @Test
    fun listsFavouritesRemovesOneAndOpensAnother() {
        // The intent names the screen itself and carries no extras, so the screen has to load its
        // entries from the backend.
        val screen = Robolectric.buildActivity(WishlistActivity::class.java, Intent(RuntimeEnvironment.getApplication(), WishlistActivity::class.java)).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.wishListResults)
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as BaseQuickAdapter<WishList, *>
        waitUntil { adapter.data.size == 2 }
        // Names come from each entry's content, which may be null, and the check compares them in
        // adapter order.
        assertEquals(listOf("Al Nakheel Grand Hotel", "Corniche Pearl Resort"), adapter.data.map { it.content?.name })
        waitUntil { list.childCount > 0 }

        // Child 0 is the first laid-out row; its heart does not remove the entry at once but opens
        // a confirm dialog.
        list.getChildAt(0).findViewById<View>(R.id.ivHeart).shown().performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnAndroidThemePositive).shown().performClick()
        waitUntil { adapter.data.size == 1 }
        // Page 0 is read from the repository, so the removal is shown to have reached the backend
        // and not only the adapter.
        assertEquals(listOf("Corniche Pearl Resort"), MtaarApp.repository!!.profileDataRepository.getWishList(0).blockingGet().data?.list?.map { it?.content?.name })

        // The wait for a single child lets the list finish relaying out after the removal before
        // the remaining row is tapped.
        waitUntil { list.childCount == 1 }
        list.getChildAt(0).findViewById<View>(R.id.btnCheckHotel).shown().performClick()
        // Check hotel starts details for a result, and only the target class of that intent is
        // checked.
        val next = shadowOf(screen).nextStartedActivityForResult
        assertEquals(HotelDetailsActivity::class.java.name, next.intent.component?.className)
    }
}
