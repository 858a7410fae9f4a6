/*
 * Binds each UserGift to a list row, filling the logo, description and expiry and, for coupons,
 * the code and activation views. Clicks on the generate-code button, the info icon, the logo and
 * the copy icon all go to viewClick with the clicked view's id and the row's position, so the
 * caller tells them apart by id. The copy icon also sets item.copied for three seconds, showing a
 * disabled check mark until a timer restores it.
 */
package com.elnerel.profile.profile.giftCenter.adapter

import android.os.CountDownTimer
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import com.elnerel.common.utils.CalendarUtils
import com.elnerel.common.utils.ImageUtils
import com.elnerel.common.utils.StringUtils
import com.elnerel.common.utils.UiUtils
import com.elnerel.model.profile.response.GiftType
import com.elnerel.model.profile.response.UserGift
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.newtravel.R

/**
 * viewClick receives (view id, layout position); the position is read when the click happens, not
 * when the row is bound.
 */
class UserGiftAdapter(
    data: MutableList<UserGift>,
    private val viewClick: (Int, Int) -> Unit
) : BaseQuickAdapter<UserGift, BaseViewHolder>(R.layout.layout_user_gift_view, data) {
    override fun convert(holder: BaseViewHolder?, item: UserGift?) {
        holder?.getView<Button>(R.id.btnGenerateCode)?.setOnClickListener {
            viewClick.invoke(it.id, holder.layoutPosition)
        }
        holder?.getView<ImageView>(R.id.ivInfo)?.setOnClickListener {
            viewClick.invoke(it.id, holder.layoutPosition)
        }
        holder?.getView<ImageView>(R.id.ivLogo)?.setOnClickListener {
            viewClick.invoke(it.id, holder.layoutPosition)
        }
        ImageUtils.load(item?.logo, holder?.getView(R.id.ivLogo))
        // The copy icon is enabled only when copied equals false, so a null item leaves it
        // disabled.
        holder?.setEnabled(R.id.ivCopyCode, item?.copied == false)
        holder?.setText(R.id.tvGiftDescription, item?.getShortDescription())
        UiUtils.setVisible(holder?.itemView, R.id.tvGiftExpirationDate, !StringUtils.isEmpty(item?.validTill))
        // Runs only for a non-null validTill; visibility was already set above from the same
        // value.
        item?.validTill?.run {
            holder?.setText(R.id.tvGiftExpirationDate,
                mContext.getString(
                    R.string.valid_till,
                    CalendarUtils.localDateToddMMMMyyyy(this)))
        }
        // Only coupon gifts fill the code; for other types all three coupon views are hidden so a
        // recycled row keeps none of them showing.
        if (item?.type == GiftType.Coupon.type) {
            holder?.setText(R.id.tvGiftCode, item?.code)
            UiUtils.setVisible(holder?.itemView, R.id.tvUseThisCoupon, item?.isActive == true)
            UiUtils.setVisible(holder?.getView(R.id.layoutActivatedCoupon), item?.isActive == true)
            // The button is the inverse of the layout just set: isActive true shows the layout and
            // hides the button, while false or null shows the button.
            UiUtils.setVisible(holder?.getView(R.id.btnGenerateCode),
                !((holder?.getView<LinearLayout>(R.id.layoutActivatedCoupon) as LinearLayout).visibility == View.VISIBLE))
        } else {
            UiUtils.setVisible(holder?.getView(R.id.layoutActivatedCoupon), false)
            UiUtils.setVisible(holder?.getView(R.id.btnGenerateCode), false)
            UiUtils.setVisible(holder?.getView(R.id.tvUseThisCoupon), false)
        }
        // Setting copied to true keeps the icon disabled on any rebind within the three seconds;
        // the timer ignores its one-second ticks and on finish clears the flag and restores the
        // icon on this same holder.
        holder?.getView<ImageView>(R.id.ivCopyCode)?.setOnClickListener {
            holder.setImageResource(R.id.ivCopyCode, R.drawable.ic_round_check_circle)
            holder.setEnabled(R.id.ivCopyCode, false)
            item?.copied = true
            object : CountDownTimer(3000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                }

                override fun onFinish() {
                    item?.copied = false
                    holder.setEnabled(R.id.ivCopyCode, true)
                    holder.setImageResource(R.id.ivCopyCode, R.drawable.ic_copy_content)
                }
            }.start()

            viewClick.invoke(it.id, holder.layoutPosition)
        }
    }
}
