/*
 * Turns one passenger type's penalty list into change and cancellation texts for a View, each
 * split into before and after. bindData walks the penalties and routes each one to the refundable
 * or changeable setter. The private setters forward to the view and do nothing when it is null.
 * Texts come from the view's getString, and the open text getters can be overridden to supply them
 * another way.
 */
package com.elnerel.flight.cancelation

import androidx.annotation.StringRes
import com.elnerel.model.flight.PassengerConfig
import com.elnerel.model.flight.response.FlightSearchResultResponse.PxTypePenalty
import com.newtravel.R

open class CancellationPolicyPresenter(
    private val view: CancellationPolicyPresenter.View?,
    private val penalties: List<PxTypePenalty?>?,
    private val passengerConfig: PassengerConfig?
) {


    interface View {
        fun getString(resId: Int): String?
        fun getString(resId: Int, vararg formatArgs: Any): String?
        fun setChangeBefore(s: String?)
        fun setChangeAfter(s: String?)
        fun setCancellationBefore(s: String?)
        fun setCancellationAfter(s: String?)
        fun setPassengerType(passengerType: String?)
        fun showEmptyView()
    }


    /**
     * Only called for refundable-type penalties, and a penalty that is neither before nor after
     * sets nothing. A non-refundable penalty shows the localized text instead of the amount, and a
     * null result becomes an empty string.
     */
    private fun setRefundableType(pxTypePenalty: PxTypePenalty) {
        if (pxTypePenalty.isBefore) {
            setCancellationBefore(
                pxTypePenalty.cat16Info,
                (if (pxTypePenalty.isRefundable) pxTypePenalty.getAmount() else getNonRefundableText()) ?: ""
            )
        } else if (pxTypePenalty.isAfter) {
            setCancellationAfter(
                pxTypePenalty.cat16Info,
                (if (pxTypePenalty.isRefundable) pxTypePenalty.getAmount() else getNonRefundableText()) ?: ""
            )
        }
    }

    /**
     * Rechecks isChangeableType itself because it is public. If both before and after are set,
     * only the before text is sent.
     */
    fun setChangeableType(pxTypePenalty: PxTypePenalty) {
        if (pxTypePenalty.isChangeableType && pxTypePenalty.isBefore) {
            setChangeBefore(
                pxTypePenalty.cat16Info,
                (if (pxTypePenalty.isChangeable) pxTypePenalty.getAmount() else getNonExchangeableText()) ?: ""
            )
        } else if (pxTypePenalty.isChangeableType && pxTypePenalty.isAfter) {
            setChangeAfter(
                pxTypePenalty.cat16Info,
                (if (pxTypePenalty.isChangeable) pxTypePenalty.getAmount() else getNonExchangeableText()) ?: ""
            )
        }
    }

    fun bindData() {
        // Both inputs are needed, and with either one missing neither the passenger type nor the
        // empty view is set.
        if (penalties == null || passengerConfig == null) return
        setTypeOfPassenger(getPassengerType())
        // Stays true only while every non-null penalty has cat16Info set, so an empty or all-null
        // list also shows the empty view; for example, cat16Info values true then false end as
        // false.
        var emptyResult = true
        for (i in 0 until (penalties?.size ?: 0)) {
            penalties.get(i)?.let {
                emptyResult = emptyResult and it.cat16Info
                // A penalty flagged as both refundable and changeable type is handled as
                // refundable only.
                if (it.isRefundableType) {
                    setRefundableType(it)
                } else if (it.isChangeableType) {
                    setChangeableType(it)
                }
            }
        }
        if (emptyResult) {
            showEmptyView()
        }
    }

    private fun showEmptyView() {
        if (view == null) return
        view.showEmptyView()
    }

    private fun setTypeOfPassenger(passengerType: String?) {
        if (view == null)
            return
        view.setPassengerType(passengerType)
    }

    private fun setChangeAfter(cat16Info: Boolean, s: String?) {
        if (view == null)
            return
        // When cat16Info is set, the view receives null instead of the text, and the other three
        // setters follow the same rule.
        view.setChangeAfter(if (cat16Info) null else s)
    }

    private fun setChangeBefore(cat16Info: Boolean, s: String?) {
        if (view == null)
            return
        view.setChangeBefore(if (cat16Info) null else s)
    }

    private fun setCancellationAfter(cat16Info: Boolean, s: String?) {
        if (view == null)
            return
        view.setCancellationAfter(if (cat16Info) null else s)
    }

    private fun setCancellationBefore(cat16Info: Boolean, s: String?) {
        if (view == null)
            return
        view.setCancellationBefore(if (cat16Info) null else s)
    }

    private fun getString(@StringRes stringRes: Int): String? {
        return view?.getString(stringRes)
    }

    private fun getString(@StringRes stringRes: Int, vararg format: Any): String? {
        return view?.getString(stringRes, *format)
    }

    open fun getNonRefundableText(): String? {
        return getString(R.string.non_refundable)
    }

    open fun getNonExchangeableText(): String? {
        return getString(R.string.non_Exchangeable)
    }

    /**
     * Formats the passenger config's title into the text_brackets string, using an empty string
     * when there is no config; it returns null when the view is null.
     */
    open fun getPassengerType(): String? {
        return getString(
            R.string.text_brackets,
            passengerConfig?.let { getString(it.title) } ?: ""
        )
    }
}
