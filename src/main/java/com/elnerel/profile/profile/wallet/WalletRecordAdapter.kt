/*
 * Renders wallet records as list rows: a status card tinted by the record's type, a label, the
 * creation date, the point count with thousands separators, and a note line. When a record still
 * has hold time left, convert starts a one-second CountDownTimer that keeps rewriting the note
 * with a days/hours/minutes/seconds countdown. Otherwise the note shows the expiration message.
 * Timers are tracked twice: a list of every timer started, all cancelled in replaceData, and a
 * per-holder map whose entry is cancelled when that holder is bound again, so a recycled row stops
 * receiving an earlier record's countdown.
 */
package com.elnerel.profile.profile.wallet

import android.os.CountDownTimer
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.elnerel.common.utils.CalendarUtils
import com.elnerel.common.utils.StringUtils
import com.elnerel.model.profile.WalletRecords
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.newtravel.R

class WalletRecordAdapter :
    BaseQuickAdapter<WalletRecords.Record, BaseViewHolder>(R.layout.wallet_record_view) {
    /**
     * Every timer started since the last replaceData, including ones already cancelled through
     * holderTimers; entries are only dropped in replaceData.
     */
    private val timers: ArrayList<CountDownTimer> = arrayListOf()

    /**
     * The timer currently writing into each row holder, cancelled when the holder is bound again.
     */
    private val holderTimers = HashMap<BaseViewHolder, CountDownTimer>()

    /**
     * Builds the countdown text from largest unit to smallest; a unit is left out only while it
     * and every larger unit are zero. Example: 90,061,000 ms gives days 1, hours 25 % 24 = 1,
     * minutes 1501 % 60 = 1 and seconds 90061 % 60 = 1, so four parts joined by " : ". 3,000 ms
     * gives only seconds, and under one second gives an empty string.
     */
    private fun getDaysCounterString(millisUntilFinished: Long): String {
        val buffer = StringBuffer("")
        val days = millisUntilFinished / 86400000
        val hours = millisUntilFinished / 3600000 % 24
        val minutes = millisUntilFinished / 60000 % 60
        val seconds = millisUntilFinished / 1000 % 60
        if (days > 0) {
            buffer.append(StringUtils.formatWith(mContext.getString(R.string.days), days))
            buffer.append(" : ")
        }
        if (hours > 0 || days > 0) {
            buffer.append(StringUtils.formatWith(mContext.getString(R.string.hour), hours))
            buffer.append(" : ")
        }

        if (minutes > 0 || hours > 0 || days > 0) {
            buffer.append(StringUtils.formatWith(mContext.getString(R.string.minute), minutes))
            buffer.append(" : ")
        }

        if (seconds > 0 || minutes > 0 || hours > 0 || days > 0) {
            buffer.append(StringUtils.formatWith(mContext.getString(R.string.seconds), seconds))
        }

        return buffer.toString()
    }

    /**
     * Joins the expiration context and the local-formatted date with a space, or returns an empty
     * string when there is no expiration date.
     */
    private fun getExpirationMsg(item: WalletRecords.Record): String {
        return if (item.expirationDetails?.expirationDate != null) {
            StringUtils.concatenate(
                " ",
                item.expirationDetails.expirationContext,
                CalendarUtils
                    .localDateFormatFromUTC(item.expirationDetails.expirationDate)
            )
        } else {
            ""
        }
    }

    /**
     * Stops all countdowns of the old list before the rows are swapped; holderTimers is cleared
     * because its timers are among those just cancelled.
     */
    override fun replaceData(data: Collection<WalletRecords.Record>) {
        timers.forEach {
            it.cancel()
        }
        timers.clear()
        holderTimers.clear()
        super.replaceData(data)
    }

    override fun convert(helper: BaseViewHolder, item: WalletRecords.Record) {
        // A recycled holder may still be ticking for its previous record, and that timer would
        // overwrite this record's note.
        holderTimers.remove(helper)?.cancel()
        val status = item.getType()

        helper.getView<CardView>(R.id.cardStatus).setCardBackgroundColor(
            ContextCompat.getColor(
                mContext,
                status.background
            )
        )

        helper.setTextColor(
            R.id.tvTypeLabel,
            ContextCompat.getColor(mContext, status.textColor)
        )

        helper.setText(R.id.tvTypeLabel, item.typeLabel)


        helper.setText(
            R.id.tvDate,
            CalendarUtils.timeStampToddMMMyyyyEnglish(item.createdAt)
        )

        helper.setText(
            R.id.tvPoints,
            StringUtils.formatWith(
                mContext.getString(R.string.points_wallet),
                StringUtils.formatNumberWithCommas(item.points.toString())
            )
        )
        if (item.holdRemainingSeconds > 0) {

            // holdRemainingSeconds is in seconds while CountDownTimer works in milliseconds, e.g.
            // 90 becomes 90,000.
            val time = item.holdRemainingSeconds * 1000

            // Shows the starting value right away instead of waiting for the timer to write it.
            helper.setVisible(R.id.tvNote, true)
            helper.setText(
                R.id.tvNote,
                StringUtils.formatWith(
                    mContext.getString(R.string.remaining_time),
                    getDaysCounterString(time)
                )
            )
            // Ticks every second; writes go to this holder until it is bound to another record.
            val currentTimer = object : CountDownTimer(time, 1000) {

                override fun onFinish() {
                    helper.setText(R.id.tvNote, "Done")
                }

                override fun onTick(millisUntilFinished: Long) {
                    helper.setText(
                        R.id.tvNote,
                        StringUtils.formatWith(
                            mContext.getString(R.string.remaining_time),
                            getDaysCounterString(millisUntilFinished)
                        )
                    )
                }
            }
            currentTimer.start()
            // Kept in both collections, so either replaceData or a rebind of this holder can
            // cancel it.
            timers.add(currentTimer)
            holderTimers[helper] = currentTimer
        } else {
            // BaseQuickAdapter's setGone shows the view when its flag is true, so the note is
            // hidden when the expiration message is empty.
            helper.setGone(R.id.tvNote, StringUtils.isNotEmpty(getExpirationMsg(item)))
            helper.setText(R.id.tvNote, getExpirationMsg(item))

        }
    }
}
