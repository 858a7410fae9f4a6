/*
 * Shows a row of numbered split-payment cards whose statuses follow how much of each instalment is
 * already paid. Callers use bindData, which picks one of three states from the two amounts. It
 * toggles the middle card and separators through showThirdCard, hands each card its amount, number
 * and status, and tints the separators between paid cards with showSepColor.
 */
package com.elnerel.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.elnerel.databinding.LayoutSplitCardsHeaderViewBinding
import com.newtravel.R

/**
 * SplitCardsHeaderView is a composite view built following Custom Composite View pattern (Compound View)
 */

class SplitCardsHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(
    context,
    attrs,
    defStyleAttr
) {

    /**
     * Inflated with this view as parent and attached at once, so the child cards exist before any
     * bindData call; it is public, so hosts can reach the inner views directly.
     */
    val binding =
        LayoutSplitCardsHeaderViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Tints a separator with the text color to mark the link between settled cards; nothing in
     * this class sets the color back, so a later bind into another state keeps the tint.
     */
    private fun showSepColor(view: View) {
        view.setBackgroundColor(ContextCompat.getColor(context, R.color.text_color))
    }

    /**
     * Switches between the two-card layout, where one separator joins the outer cards, and the
     * three-card layout with two separators; INVISIBLE rather than GONE keeps the hidden views'
     * space in the row.
     */
    private fun showThirdCard(isShown: Boolean) {
        if (isShown) {
            binding.apply {
                middleCard.visibility = View.VISIBLE
                vFirstSecondSep.visibility = View.VISIBLE
                vSecondThirdSep.visibility = View.VISIBLE

                vFirstThirdSep.visibility = View.INVISIBLE
            }
        } else {
            binding.apply {
                middleCard.visibility = View.INVISIBLE
                vFirstSecondSep.visibility = View.INVISIBLE
                vSecondThirdSep.visibility = View.INVISIBLE

                vFirstThirdSep.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Amounts are compared to exactly 0f, so any non-zero value such as 0.5 counts as paid. A zero
     * first amount with a non-zero second one matches no branch and leaves the view as it was.
     */
    fun bindData(
        firstPaidAmount: Float,
        secondPaidAmount: Float,
        currencyCode: String?
    ) {
        // Example: (0, 0) shows card 1 active and card 2 not yet active, with the single separator
        // left untinted.
        if (firstPaidAmount == 0f && secondPaidAmount == 0f) { //1st card
            showThirdCard(false)

            binding.apply {
                leftCard.bindData(
                    firstPaidAmount,
                    1,
                    SplitCardItemView.CardStatus.ACTIVE,
                    currencyCode
                )
                rightCard.bindData(
                    secondPaidAmount,
                    2,
                    SplitCardItemView.CardStatus.NOT_ACTIVE,
                    currencyCode
                )
            }
        } else if (firstPaidAmount != 0f && secondPaidAmount == 0f) { //1st paid, 2nd card active
            // Example: (120, 0) marks card 1 paid with 120, makes card 2 active and tints the
            // separator joining them.
            showThirdCard(false)

            binding.apply {
                leftCard.bindData(
                    firstPaidAmount,
                    1,
                    SplitCardItemView.CardStatus.PAID,
                    currencyCode
                )
                rightCard.bindData(
                    secondPaidAmount,
                    2,
                    SplitCardItemView.CardStatus.ACTIVE,
                    currencyCode
                )

                showSepColor(vFirstThirdSep)
            }
        } else if (firstPaidAmount != 0f && secondPaidAmount != 0f) { //1st and 2nd paid, 3rd card active

            // Example: (120, 80) switches to three cards, with 1 and 2 paid at their amounts and
            // card 3 active.
            showThirdCard(true)

            binding.apply {
                leftCard.bindData(
                    firstPaidAmount,
                    1,
                    SplitCardItemView.CardStatus.PAID,
                    currencyCode
                )

                middleCard.bindData(
                    secondPaidAmount,
                    2,
                    SplitCardItemView.CardStatus.PAID,
                    currencyCode
                )
                // The third card always gets 0f because only two paid amounts are passed in.
                rightCard.bindData(0f, 3, SplitCardItemView.CardStatus.ACTIVE, currencyCode)

                showSepColor(vFirstSecondSep)
                showSepColor(vSecondThirdSep)
            }

        }
    }
}
