/*
 * Models a wallet response parsed by Gson: a balance, a redeemed balance, a typed breakdown list
 * and an exchange rate. The breakdown is searched by type string, matched against PromotionType,
 * to pull a flat amount and promotional points. getWalletBalanceSAR combines those two into one
 * money figure. getWalletBalanceEqualMoney formats either the plain balance amount or that
 * combined figure through PriceManager, using the balance currency.
 */
package com.elnerel.model.profile

import com.elnerel.common.PriceManager
import com.google.gson.annotations.SerializedName

data class Wallet(

    @SerializedName("balance")
    val balance: Balance? = null,

    @SerializedName("redeemed")
    private val redeemed: Balance? = null,

    @SerializedName("balanceBreakdown")
    private val details: List<Detail>? = null,

    @SerializedName("roe")
    val rate: Float = 0.toFloat()
) {

    fun getDetails(): List<Detail>? {
        return details
    }

    /**
     * Takes the amount of the first breakdown entry whose type is flat_rate; a null breakdown, no
     * matching entry or a null amount all give 0.
     */
    val fixedAmount: Float
        get() {
            details?.filter { it.isFixedType() }
                ?.firstOrNull()
                ?.amount?.let {
                    return it
                }
            return 0.toFloat();
        }

    /**
     * Same lookup as fixedAmount but for the promotional entry's points, falling back to 0.
     */
    val promotionalPoints: Int
        get() {
            details?.filter { it.isPromotionalType() }
                ?.firstOrNull()
                ?.points?.let {
                    return it
                }
            return 0
        }

    enum class PromotionType(val type: String) {
        PROMOTIONAL("promotional"),
        AMOUNT("flat_rate")
    }

    data class Detail(

        @SerializedName("type")
        val type: String? = null,

        @SerializedName("label")
        val label: String? = null,

        @SerializedName("points")
        val points: Int? = null,

        @SerializedName("amount_per_product")
        val amountPerProduct: List<AmountPerProduct>,

        @SerializedName("amount")
        val amount: Float? = null,

        @SerializedName("currency")
        val currency: String? = null
    ) {

        fun isFixedType(): Boolean {
            return type == PromotionType.AMOUNT.type
        }

        fun isPromotionalType(): Boolean {
            return type == PromotionType.PROMOTIONAL.type
        }

    }

    data class AmountPerProduct(

        @SerializedName("product")
        val product: String? = null,

        @SerializedName("name")
        val name: String? = null,

        @SerializedName("amount")
        val amount: Float? = null,

        @SerializedName("subProducts")
        val subproducts: List<Subproduct>? = null
    ) {

        /**
         * True only when subproducts exist and all their amounts are equal, e.g. 5, 5, 5 collapse
         * to one distinct value. An empty list has zero distinct values and gives false, and null
         * amounts count as a value of their own.
         */
        fun hasSameRate(): Boolean {
            subproducts?.let {
                val rates = subproducts.map { it.amount }.distinct()
                return rates.size == 1
            }
            return false
        }
    }

    data class Subproduct(

        @SerializedName("subProduct")
        private val subproduct: String? = null,

        @SerializedName("name")
        val name: String? = null,

        @SerializedName("amount")
        val amount: Float? = null
    )

    class Balance {

        @SerializedName("amount")
        val amount: Float = 0.toFloat()


        @SerializedName("currency")
        val currency: String? = null


        @SerializedName("points")
        val points: Int = 0

        private val isNotEmpty: Boolean = false
    }

    /**
     * Without a rate, formats the raw balance amount and returns null when balance is absent; with
     * a rate, formats the sum from getWalletBalanceSAR instead.
     */
    fun getWalletBalanceEqualMoney(walletExchangeRate: Float?): String? {
        return if (walletExchangeRate == null) {
            balance?.let {
                PriceManager.formatDecimalPrice(it.amount, balance.currency.toString())
            }
        } else {
            PriceManager.formatDecimalPrice(getWalletBalanceSAR(walletExchangeRate), balance?.currency.toString())
        }
    }

    val walletBalancePoints: Int? get() {
        balance?.let {
            return balance.points
        }
        return null
    }

    /**
     * Dividing the Int points by a Float gives float division: a fixed amount of 10, 500 points
     * and a rate of 50 give 10 + 10 = 20.
     */
    fun getWalletBalanceSAR(walletExchangeRate: Float): Float {
        return fixedAmount + promotionalPoints / walletExchangeRate
    }

    enum class ProductType(val product: String, val label: String) {
        FLIGHT("flights", "Flights"),
        ACCOMMODATION("accommodation", "Hotels"),
        APARTMENT("stays", "Stays")
    }


}
