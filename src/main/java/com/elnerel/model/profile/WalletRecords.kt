/*
 * Models a paged list of wallet point records that Gson fills from the JSON keys named in
 * @SerializedName. Each Record keeps a raw type string, and getType() maps it onto WalletStatus,
 * whose entries pair that string with background and text colour resource ids. Expiration details
 * are an optional nested object.
 */
package com.elnerel.model.profile

import androidx.annotation.ColorRes
import com.google.gson.annotations.SerializedName
import com.newtravel.R

data class WalletRecords(
        @SerializedName("itemCount")
        private val itemCount: Int,
        @SerializedName("items")
        val items: List<Record>,
        @SerializedName("pageCount")
        private val pageCount: Int,
        @SerializedName("totalItems")
        val totalItems: Int
) {
    /**
     * One point movement. Gson still fills the private fields through reflection, but only this
     * class can read them, as getType() does with type.
     */
    data class Record(
            @SerializedName("createdAt")
            val createdAt: Long,
            @SerializedName("expirationMessage")
            private val expirationMessage: String,
            @SerializedName("expirationRemainingMessage")
            private val expirationRemainingMessage: String,
            @SerializedName("expirationDetails")
            val expirationDetails: ExpirationDetails?,
            @SerializedName("holdRemainingSeconds")
            val holdRemainingSeconds: Long,
            @SerializedName("id")
            private val id: Int,
            @SerializedName("points")
            val points: Int,
            @SerializedName("type")
            private val type: String,
            @SerializedName("typeLabel")
            val typeLabel: String
    ){
        // Unknown type values fall back to EARN
        fun getType(): WalletStatus = when(type){
                // The match is an exact string comparison with each entry's type, so "hold" yields
                // HOLD while "Hold" goes to the else branch.
                WalletStatus.EARN.type -> WalletStatus.EARN
                WalletStatus.REDEEM.type -> WalletStatus.REDEEM
                WalletStatus.EXPIRE.type -> WalletStatus.EXPIRE
                WalletStatus.HOLD.type -> WalletStatus.HOLD
                WalletStatus.REVERSE.type -> WalletStatus.REVERSE
                WalletStatus.REFUND.type -> WalletStatus.REFUND
                else -> WalletStatus.EARN
            }
    }

    /**
     * Both fields are nullable, and so is the expirationDetails reference that holds this object,
     * so a reader needs a null check at each level.
     */
    data class ExpirationDetails(
            @SerializedName("expirationDate")
            val expirationDate: String?,
            @SerializedName("expirationContext")
            val expirationContext: String?
    )

    /**
     * getType() compares against type. background and textColor are colour resource ids rather
     * than colour values, so they must be resolved through a Context.
     */
    enum class WalletStatus(val type:String,
                            @ColorRes val background:Int,
                            @ColorRes val textColor:Int){
        EARN("earn", R.color.wallet_point_status_earned, R.color.wallet_point_text_earned),
        REDEEM("redeem", R.color.wallet_point_status_redeem,  R.color.wallet_point_text_redeem),
        EXPIRE("expire", R.color.wallet_point_status_expire, R.color.wallet_point_text_redeem),
        HOLD("hold", R.color.wallet_point_status_hold,  R.color.wallet_point_text_hold),
        REVERSE("reverse", R.color.wallet_point_status_revert, R.color.wallet_point_text_revert),
        REFUND("refund", R.color.wallet_point_status_refund, R.color.wallet_point_text_refund)
    }
}
