/*
 * Tests how PriceManager builds its currency table and default currency from one parsed exchange,
 * and how that default is read from and written to PrefsManager.
 */
package com.elnerel

import com.elnerel.cache.PrefsManager
import com.elnerel.common.PriceManager
import com.elnerel.model.currency.CurrencyExchange
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The currency choice and every price shown rest on the exchange table the splash loads. */
@RunWith(RobolectricTestRunner::class)
class PriceManagerTest {
    /**
     * Base SAR at rate 3.75 plus two other entries. Only SAR and USD end up as keys, in that
     * order, so the third entry is not kept.
     */
    private val exchange = Gson().fromJson(
        """{"base":{"code":"SAR","rate":3.75},"others":[{"code":"USD","rate":0.27},{"code":"","rate":9}]}""",
        CurrencyExchange::class.java
    )

    @Test
    fun baseBecomesRateOneAndTheDefaultWhenNoneIsStored() {
        val manager = PriceManager()
        manager.prepareExchange(exchange)
        assertEquals(listOf("SAR", "USD"), manager.currencies.keys.toList())
        // The base's rate of 3.75 is replaced by 1.0.
        assertEquals(1.0f, manager.baseCurrency!!.rate)
        assertEquals("SAR", manager.defaultCurrency!!.code)
        // With no stored choice, the base is written back as the stored default.
        assertEquals("SAR", PrefsManager.getDefaultCurrency())
    }

    @Test
    fun storedDefaultIsLookedUpAndAnUnknownOneLeavesNoDefault() {
        PrefsManager.setDefaultCurrency("USD")
        val manager = PriceManager()
        manager.prepareExchange(exchange)
        assertEquals("USD", manager.defaultCurrency!!.code)

        // A stored code missing from the table yields no default at all, rather than falling back
        // to the base.
        PrefsManager.setDefaultCurrency("EUR")
        val other = PriceManager()
        other.prepareExchange(exchange)
        assertNull(other.defaultCurrency)
    }
}
