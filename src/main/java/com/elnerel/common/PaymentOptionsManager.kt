/*
 * Fetches a list of PaymentMethod entries for a product through the repository and answers
 * price-range questions against that list. getPaymentOptions stores the product name and date,
 * then getOptions subscribes on the io scheduler and writes paymentMethods on the main-thread
 * scheduler. Every lookup and validator reads that shared list. Lookups pick the first method
 * whose name maps to a given PaymentOptionType. An absent method falls back to a Long.MIN_VALUE
 * maximum and a Long.MAX_VALUE minimum, so strict comparisons against it fail. Validators may
 * scale the price by the default currency rate before comparing.
 */
package com.elnerel.common

import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.model.payment.PaymentMethod
import com.elnerel.model.payment.PaymentOptionType
import com.elnerel.network.repository.BaseApiRepository
import io.reactivex.disposables.CompositeDisposable
import kotlin.math.max
import kotlin.math.min

open class PaymentOptionsManager(private val repository: BaseApiRepository, private val schedulerProvider: SchedulerProvider) {
    /**
     * Starts empty rather than null, so validators see no methods until a request succeeds; a
     * failed request leaves the previous list in place.
     */
    var paymentMethods: List<PaymentMethod>? = emptyList()
        private set
    /**
     * Its size doubles as the pending-request flag checked by getOptions.
     */
    private val disposables = CompositeDisposable()

    var productName: String? = null
        private set
    private var paymentDate: String? = null

    /**
     * Takes the wider upper bound of the two "later" methods from maxValue; if one is missing the
     * other wins, and if both are missing the result is Long.MIN_VALUE.
     */
    private fun getLaterMaxAmount(): Long {
        val tamaraLater = getTamaraLater()
        val tabbyLater = getTabbyLater()


        val tamaraLaterMaxAmount = tamaraLater?.maxValue ?: Long.MIN_VALUE
        val tabbyLaterMaxAmount = tabbyLater?.maxValue ?: Long.MIN_VALUE

        return max(tamaraLaterMaxAmount, tabbyLaterMaxAmount)
    }


    /**
     * Mirrors getLaterMaxAmount, taking the lower minimum and falling back to Long.MAX_VALUE when
     * both methods are missing.
     */
    private fun getLaterMinAmount(): Long {
        val tamaraLater = getTamaraLater()
        val tabbyLater = getTabbyLater()


        val tamaraLaterMinAmount = tamaraLater?.minValue ?: Long.MAX_VALUE
        val tabbyLaterMinAmount = tabbyLater?.minValue ?: Long.MAX_VALUE


        return min(tamaraLaterMinAmount, tabbyLaterMinAmount)
    }

    // Only starts a request when none is pending; the disposables are cleared once it finishes.
    open fun getOptions() {
        // CompositeDisposable.clear disposes and removes its entries, so after clean() the size is
        // 0 again and the next call may fetch.
        if (disposables.size() == 0) {
            disposables.add(repository.getTamaraOptions(productName, paymentDate)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.mainThread())
                    .subscribe({
                        paymentMethods = it
                        // Clearing on both success and error reopens the guard; without it every
                        // later call would be ignored.
                        clean()
                    }, {
                        it.printStackTrace()
                        clean()
                    }))
        }
    }


    /**
     * The fields are set before the fetch because getOptions reads them; if a request is already
     * pending, the new values take effect only on a later call.
     */
    fun getPaymentOptions(productName: String, date: String? = null) {
        this.productName = productName
        this.paymentDate = date

        getOptions()
    }

    /**
     * These fallbacks make every single-method validator return false when its method is absent.
     */
    private fun getTabbyInstallmentsMaxAmount(): Long {
        val maxAmount = getTabbyInstallments()?.maxValue ?: Long.MIN_VALUE

        return maxAmount
    }

    private fun getTabbyInstallmentsMinAmount(): Long {
        val minAmount = getTabbyInstallments()?.minValue ?: Long.MAX_VALUE

        return minAmount
    }

    private fun getTamamInstallmentsMaxAmount(): Long {

        val maxAmount = getTamamInstallment()?.maxValue ?: Long.MIN_VALUE

        return maxAmount
    }

    private fun getTamamInstallmentsMinAmount(): Long {
        val minAmount = getTamamInstallment()?.minValue ?: Long.MAX_VALUE
        return minAmount
    }


    private fun getTamraInstallmentsMaxAmount(): Long {

        val maxAmount = getTamaraInstallments()?.maxValue ?: Long.MIN_VALUE
        return maxAmount
    }

    private fun getTamraInstallmentsMinAmount(): Long {

        val minAmount = getTamaraInstallments()?.minValue ?: Long.MAX_VALUE
        return minAmount
    }


    /**
     * Also disposes a pending request, so its callbacks do not run and paymentMethods stays
     * unchanged.
     */
    fun clean() {
        disposables.clear()
    }


    fun getTabbyInstallments(): PaymentMethod? {
        // Matches on the mapped PaymentOptionType, not on the raw name; with duplicates the first
        // entry wins.
        return paymentMethods?.firstOrNull { PaymentOptionType.getOptionName(it.name) == PaymentOptionType.TABBY_INSTALLMENTS }
    }

    fun getTabbyLater(): PaymentMethod? {
        return paymentMethods?.firstOrNull { PaymentOptionType.getOptionName(it.name) == PaymentOptionType.TABBY_LATER }
    }

    /**
     * Combines the maxLimit amounts of both tabby methods; it returns Long.MIN_VALUE when neither
     * method or limit exists.
     */
    fun getTabbyMaxAmount(): Long {
        val tabbyInstallmentMaxAmount = getTabbyInstallments()?.maxLimit?.amount
                ?: Long.MIN_VALUE
        val tabbyLaterMaxAmount = getTabbyLater()?.maxLimit?.amount ?: Long.MIN_VALUE

        return max(tabbyInstallmentMaxAmount, tabbyLaterMaxAmount)

    }

    fun getTabbyMinAmount(): Long {
        val tabbyInstallmentMinAmount = getTabbyInstallments()?.minLimit?.amount ?: Long.MAX_VALUE
        val tabbyLaterMinAmount = getTabbyLater()?.minLimit?.amount ?: Long.MAX_VALUE

        return min(tabbyInstallmentMinAmount, tabbyLaterMinAmount)
    }

    fun getTamamInstallment(): PaymentMethod? {
        return paymentMethods?.firstOrNull { PaymentOptionType.getOptionName(it.name) == PaymentOptionType.TAMAM_INSTALLMENTS }
    }

    fun getTamaraInstallments(): PaymentMethod? {
        return paymentMethods?.firstOrNull { PaymentOptionType.getOptionName(it.name) == PaymentOptionType.TAMARA_INSTALLMENTS }
    }

    fun getTamaraLater(): PaymentMethod? {
        return paymentMethods?.firstOrNull { PaymentOptionType.getOptionName(it.name) == PaymentOptionType.TAMARA_LATER }
    }

    fun getTamaraMaxAmount(): Long {
        val tamraInstallmentMaxAmount = getTamaraInstallments()?.maxLimit?.amount ?: Long.MIN_VALUE
        val tamraLaterMaxAmount = getTamaraLater()?.maxLimit?.amount ?: Long.MIN_VALUE

        return max(tamraInstallmentMaxAmount, tamraLaterMaxAmount)
    }

    fun getTamaraMinAmount(): Long {
        val tamraInstallmentMinAmount = getTamaraInstallments()?.minLimit?.amount ?: Long.MAX_VALUE
        val tamraLaterMinAmount = getTamaraLater()?.minLimit?.amount ?: Long.MAX_VALUE

        return min(tamraInstallmentMinAmount, tamraLaterMinAmount)
    }

    /**
     * Example: tabby min 100 and max 5000, tamara missing, tamam inactive. A price of 50 gives
     * !(50>100) true and tamara's !(50>MAX) true, so it is out of range and the result is false. A
     * price of 200 fails both clauses, so the result is true.
     */
    fun validateInstallments(price: Float): Boolean {

        // Converts only when the method supports the default currency code; a null rate leaves the
        // price unchanged.
        val tabbyPrice = if (getTabbyInstallments()?.isSupportedCurrency(PriceManager.getDefaultCurrencyCode()) == true) {
            price * (PriceManager.getDefaultCurrency()?.rate
                    ?: 1f)
        } else price


        val tamraPrice = if (getTamaraInstallments()?.isSupportedCurrency(PriceManager.getDefaultCurrencyCode()) == true) {
            price * (PriceManager.getDefaultCurrency()?.rate
                    ?: 1f)
        } else price

        val tamamPrice = if (getTamamInstallment()?.isSupportedCurrency(PriceManager.getDefaultCurrencyCode()) == true) {
            price * (PriceManager.getDefaultCurrency()?.rate
                    ?: 1f)
        } else price



        // When tamam is inactive, its bounds are left out of both clauses below.
        val isActiveInstallment = getTamamInstallment()?.isActiveInstallment() == true


        // The price is rejected when it is not above every minimum or not below every maximum.
        val isOutOfRange = if (isActiveInstallment) {
            (!(tabbyPrice > getTabbyInstallmentsMinAmount()) && !(tamamPrice > getTamamInstallmentsMinAmount()) && !(tamraPrice > getTamraInstallmentsMinAmount())) ||
                    (!(tabbyPrice < getTabbyInstallmentsMaxAmount()) && !(tamamPrice < getTamamInstallmentsMaxAmount()) && !(tamraPrice < getTamraInstallmentsMaxAmount()))
        } else ((!(tabbyPrice > getTabbyInstallmentsMinAmount()) && !(tamraPrice > getTamraInstallmentsMinAmount())) ||
                (!(tabbyPrice < getTabbyInstallmentsMaxAmount()) && !(tamraPrice < getTamraInstallmentsMaxAmount())))


        return !isOutOfRange
    }


    fun validateLater(price: Float): Boolean {
        // The currency check uses tamaraLater when present, otherwise tabbyLater, while the bounds
        // below combine both methods.
        val tamaraPrice = if ((getTamaraLater() ?: getTabbyLater())?.isSupportedCurrency(PriceManager.getDefaultCurrencyCode()) == true) {
            price * (PriceManager.getDefaultCurrency()?.rate
                    ?: 1f)
        } else price


        // Comparisons are strict, so a price equal to a bound fails. Example: min 100 and max 3000
        // accept 2999 but reject 100 and 3000.
        return tamaraPrice > getLaterMinAmount() && tamaraPrice < getLaterMaxAmount()
    }


    fun validateTabbyInstallments(price: Float): Boolean {
        val tamaraPrice = if (getTabbyInstallments()?.isSupportedCurrency(PriceManager.getDefaultCurrencyCode()) == true) {
            price * (PriceManager.getDefaultCurrency()?.rate
                    ?: 1f)
        } else price


        return tamaraPrice > getTabbyInstallmentsMinAmount() && tamaraPrice < getTabbyInstallmentsMaxAmount()
    }

    fun validateTamamInstallments(price: Float): Boolean {
        val isActiveInstallment = getTamamInstallment()?.isActiveInstallment() == true

        val tamaraPrice = if (getTamamInstallment()?.isSupportedCurrency(PriceManager.getDefaultCurrencyCode()) == true) {
            price * (PriceManager.getDefaultCurrency()?.rate
                    ?: 1f)
        } else price


        // An inactive tamam method makes this false whatever the price.
        return isActiveInstallment && tamaraPrice > getTamamInstallmentsMinAmount() && tamaraPrice < getTamamInstallmentsMaxAmount()
    }

    fun validateTamaraInstallments(price: Float): Boolean {
        val tamaraPrice = if (getTamaraInstallments()?.isSupportedCurrency(PriceManager.getDefaultCurrencyCode()) == true) {
            price * (PriceManager.getDefaultCurrency()?.rate
                    ?: 1f)
        } else price


        // Both conditions must hold; with no tamara installments method, the Long.MAX_VALUE
        // minimum alone makes this false.
        return tamaraPrice > getTamraInstallmentsMinAmount() && tamaraPrice < getTamraInstallmentsMaxAmount()
    }


}
