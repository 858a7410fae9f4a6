/*
 * A FrameLayout that shows the header of a booking confirmation screen and picks one of three
 * header layouts (stays, flight or generic) from two boolean styled attributes when it is built.
 * It starts hidden. bindData fills the title and message, shows or hides the pay-now button, and
 * makes the view visible only if at least one of its text rows ended up visible. Flight screens
 * also call bindFlightConfirmation, which fills the booking-id and PNR cards and wires each copy
 * icon to put its value on the clipboard and show a message through a BaseView when the context
 * wraps one.
 */
package com.elnerel.accommodation.confirmation.view

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.elnerel.R.styleable
import com.elnerel.common.utils.ImageUtils
import com.elnerel.common.utils.StringUtils
import com.elnerel.common.utils.UiUtils
import com.elnerel.flight.domain.FlightUtils
import com.elnerel.model.flight.FlightCartDetails
import com.elnerel.mvp.BaseView
import com.newtravel.R

class CheckoutConfirmationView(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int,
) : FrameLayout(
        context,
        attrs,
        defStyle,
    ) {
    /**
     * Set once in init; the flags choose the layout and later steer which styling rules bindData
     * applies.
     */
    private var isStays = false
    private var isFlight = false

    constructor(
        context: Context,
        attrs: AttributeSet?,
    ) : this(
        context,
        attrs,
        0,
    )

    init {
        // The TypedArray is only read here and must be recycled afterwards, which happens at the
        // end of this block.
        val a = context.obtainStyledAttributes(attrs, styleable.CheckoutConfirmationView)
        // Attribute index 1 is the stays flag, index 0 the flight flag
        isStays = (a.getBoolean(1, false))
        isFlight = (a.getBoolean(0, false))

        // Stays is tested first, so if both attributes are true the stays header is used and the
        // view also behaves as stays elsewhere.
        when {
            isStays -> View.inflate(context, R.layout.layout_stays_confirmation_header, this)
            isFlight -> View.inflate(context, R.layout.layout_flights_confirmation_header, this)
            else -> View.inflate(context, R.layout.layout_confirmation_header, this)
        }
        // The header stays hidden until bindData runs checkVisibility, so a caller that never
        // binds data shows nothing.
        visibility = GONE
        a.recycle()
    }

    /**
     * The view is shown when any of title, message or estimate date is visible. Nothing in this
     * class sets the estimate date, so its state comes from the inflated layout.
     */
    private fun checkVisibility() {
        visibility = if (UiUtils.isAnyVisible(
                findViewById<View>(R.id.tvTitle),
                findViewById<View>(R.id.tvMessage),
                findViewById<View>(R.id.tvEstimateDate),
            )
        ) {
            VISIBLE
        } else {
            GONE
        }
    }

    /**
     * A null or empty code hides the whole card instead of leaving an old value. Safe calls skip
     * layouts that lack these ids.
     */
    fun bindConfirmationCode(confirmationCode: String?) {
        if (StringUtils.isNotEmpty(confirmationCode)) {
            findViewById<TextView>(R.id.confirmationTvConfNum)?.text = confirmationCode
        } else {
            findViewById<CardView>(R.id.rlConfNum)?.visibility = GONE
        }
    }

    fun bindData(
        isConfirmed: Boolean,
        isCancelled: Boolean,
        isCanPayNow: Boolean,
        title: String?,
        message: String?,
    ) {
        // A cancelled flight shows no header at all, and none of the binding below runs.
        if (isFlight && isCancelled) {
            visibility = GONE
            return
        }
        UiUtils.apply {
            setTextOrHide(findViewById<TextView>(R.id.tvTitle), title)
            setTextOrHide(findViewById<TextView>(R.id.tvMessage), message)
            setVisible(findViewById<View>(R.id.btnPayNow), isCanPayNow)
        }
        // This runs after setTextOrHide so that the view's visibility reflects the texts just set,
        // for example when both title and message are null.
        checkVisibility()
        if (isStays) {
            (findViewById<View>(R.id.tvTitle) as TextView).setTextColor(ContextCompat.getColor(context, R.color.colorThird))
            (findViewById<View>(R.id.tvMessage) as TextView).setTextColor(ContextCompat.getColor(context, R.color.text_color))
        } else {
            // The appearance is applied before the colour because a text appearance style can
            // carry its own text colour, which would otherwise replace the highlight colour.
            TextViewCompat.setTextAppearance(findViewById<TextView>(R.id.tvTitle), R.style.MediumTextView)
            (findViewById<View>(R.id.tvTitle) as TextView).setTextColor(ContextCompat.getColor(context, R.color.highlightTextColor))
        }

        // Only stays and generic headers reach this point when cancelled. For stays, the caller's
        // texts are swapped for the cancellation strings, and visibility is checked again because
        // those texts can bring back rows that had been hidden.
        if (isCancelled) {
            if (isStays) {
                UiUtils.setTextOrHide(findViewById<TextView>(R.id.tvTitle), context.getString(R.string.apartment_cancellation_title))
                UiUtils.setTextOrHide(findViewById<TextView>(R.id.tvMessage), context.getString(R.string.apartment_cancellation_msg))
                checkVisibility()
            }
            ImageUtils.load(findViewById<ImageView>(R.id.imageView), R.drawable.ic_sad)
            // The semibold appearance and the plain text colour override the title styling chosen
            // above.
            TextViewCompat.setTextAppearance(findViewById<TextView>(R.id.tvTitle), R.style.MediumTextViewSemiBold)
            (findViewById<View>(R.id.tvTitle) as TextView).setTextColor(ContextCompat.getColor(context, R.color.text_color))
        }

        // This runs last, so a confirmed booking's message colour wins over any earlier message
        // colour.
        if (isConfirmed) {
            (findViewById<View>(R.id.tvMessage) as TextView).setTextColor(ContextCompat.getColor(context, R.color.text_color))
        }
    }

    fun bindFlightConfirmation(cart: FlightCartDetails?) {
        // also runs even when the chain yields null, so a missing cart or booking clears the text
        // and hides the card.
        cart
            ?.booking
            ?.elnerelBookingId
            .also { bookingId ->
                findViewById<TextView>(R.id.tvConfirmationNumber).text = bookingId
                findViewById<CardView>(R.id.rlConfNum).visibility =
                    if (StringUtils.isNotEmpty(bookingId)) {
                        VISIBLE
                    } else {
                        GONE
                    }
                // The listener captures this booking id, so a later call replaces the listener
                // rather than updating it.
                findViewById<ImageView>(R.id.ivCopyConfirmationNumber).setOnClickListener {
                    val clipboard =
                        context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clip = ClipData.newPlainText(bookingId, bookingId)
                    clipboard.setPrimaryClip(clip)

                    ((context as? ContextThemeWrapper)?.baseContext as? BaseView)?.showMessage(
                        context.getString(R.string.copied_to_clipboard),
                    )
                }
            }

        // The cart's single PNR is the default. It is replaced below only for cross-seller round
        // trips.
        var pnr: String? = cart?.pnrValue

        // Cross-seller round trips show a separate PNR for each leg
        if (FlightUtils.isCrossSellerRoundTrip(cart)) {
            // The first leg supplies the departure PNR and the last leg the return PNR. With one
            // leg, both are the same value.
            pnr =
                cart
                    ?.itinerary
                    ?.legs
                    ?.firstOrNull()
                    ?.supplierPNR
            val arrivalPnr =
                cart
                    ?.itinerary
                    ?.legs
                    ?.lastOrNull()
                    ?.supplierPNR
            findViewById<TextView>(R.id.tvArrivalPNR).text = arrivalPnr
            // Each title is formatted with the first airline name of its leg.
            findViewById<TextView>(R.id.tvPNRTitle).text =
                context.getString(
                    R.string.departure_pnr,
                    cart
                        ?.itinerary
                        ?.legs
                        ?.firstOrNull()
                        ?.legAirlinesNames
                        ?.firstOrNull(),
                )
            findViewById<TextView>(R.id.tvArrivalPNRTitle).text =
                context.getString(
                    R.string.return_pnr,
                    cart
                        ?.itinerary
                        ?.legs
                        ?.lastOrNull()
                        ?.legAirlinesNames
                        ?.firstOrNull(),
                )
            findViewById<TextView>(R.id.tvArrivalPNR).text = arrivalPnr
            findViewById<CardView>(R.id.rlArrivalPNRNum).visibility =
                if (StringUtils.isNotEmpty(arrivalPnr)) {
                    VISIBLE
                } else {
                    GONE
                }
            findViewById<ImageView>(R.id.ivCopyArrivalPNR).setOnClickListener {
                val clipboard =
                    context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText(arrivalPnr, arrivalPnr)
                clipboard.setPrimaryClip(clip)

                ((context as? ContextThemeWrapper)?.baseContext as? BaseView)?.showMessage(
                    context.getString(R.string.copied_to_clipboard),
                )
            }
        }
        // An empty PNR hides its card, and tapping the copy icon copies the PNR chosen above.
        findViewById<TextView>(R.id.tvPNR).text = pnr
        findViewById<CardView>(R.id.rlPNRNum).visibility =
            if (StringUtils.isNotEmpty(pnr)) {
                VISIBLE
            } else {
                GONE
            }
        findViewById<ImageView>(R.id.ivCopyPNR).setOnClickListener {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText(pnr, pnr)
            clipboard.setPrimaryClip(clip)

            ((context as? ContextThemeWrapper)?.baseContext as? BaseView)?.showMessage(
                context.getString(R.string.copied_to_clipboard),
            )
        }
    }

    /**
     * The button is made visible even when the listener is null.
     */
    fun bindTrackerDetails(listener: OnClickListener?) {
        findViewById<Button>(R.id.btnFlightTracker).setOnClickListener(listener)
        UiUtils.setVisible(findViewById<View>(R.id.btnFlightTracker), true)
    }

    /**
     * Only the listener is set here. Whether the button shows depends on the isCanPayNow value
     * passed to bindData.
     */
    fun setPayNowClickListener(listener: OnClickListener?) {
        findViewById<View>(R.id.btnPayNow).setOnClickListener(listener)
    }
}
