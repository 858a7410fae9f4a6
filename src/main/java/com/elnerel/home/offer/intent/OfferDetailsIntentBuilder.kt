/*
 * Writes and reads the offer id extra for OfferDetailsActivity under one private key, which keeps
 * both overloads matched; a null intent or a missing extra reads back as null.
 */
package com.elnerel.home.offer.intent

import android.content.Context
import android.content.Intent
import com.elnerel.home.offer.OfferDetailsActivity

object OfferDetailsIntentBuilder {
    private const val EXTRA_OFFER_ID = "OfferDetailsActivityIntentBuilder.EXTRA_OFFER_ID"
    fun toOfferDetails(
        context: Context?,
        id: String?
    ):Intent{
        val intent = Intent(context, OfferDetailsActivity::class.java)
        intent.putExtra(EXTRA_OFFER_ID, id)
        return intent
    }

    @JvmStatic
    fun toOfferDetails(
        intent: Intent?
    ): String? {
        return intent?.getStringExtra(EXTRA_OFFER_ID)
    }

}
