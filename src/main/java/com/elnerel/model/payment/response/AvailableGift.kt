/*
 * Models a purchasable gift that Gson reads from JSON and that Android can pass between components
 * as a Parcelable. Alternate keys such as giftId, giftDescription and giftPrice are accepted.
 * Display helpers map themeColor to four color resources and format the stored prices through
 * PriceManager, choosing a path from the currency and rate passed in. writeToParcel and
 * Creator.createFromParcel must keep the same field order, with a presence flag before each
 * nullable number.
 */
package com.elnerel.model.payment.response

import android.os.Parcel
import android.os.Parcelable
import com.elnerel.common.PriceManager
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.newtravel.R
import kotlin.math.ceil

/**
 * Represents a gift that is available for purchase.
 */
class AvailableGift(

    @SerializedName("fullDescription") @Expose
    var fullDescription: String?,

    @SerializedName(value = "id", alternate = ["giftId"]) @Expose
    val id: Long?,

    @SerializedName(value = "shortDescription", alternate = ["giftDescription"]) @Expose
    var shortDescription: String?,

    @SerializedName("giftName") @Expose
    var giftName: String?,

    @SerializedName("logo") @Expose
    val logo: String?,

    @SerializedName("key") @Expose
    val key: String?,

    @SerializedName("replicationType") @Expose
    val replicationType: String?,

    @SerializedName(value ="sellingPrice" ,alternate = ["giftPrice"]) @Expose
    val sellingPrice: Float?,

    @SerializedName("oldSellingPrice") @Expose
    val oldSellingPrice: Float?,

    @SerializedName("themeColor") @Expose
    var themeColor: String?,

    @SerializedName("remainingQuotaMessage") @Expose
    val remainingQuotaMessage: String?,

    @SerializedName("title") @Expose
    var title: String?,

    @SerializedName("formattedShortDescription") @Expose
    var formattedShortDescription: String?,

    @SerializedName("formattedFullDescriptionAttachment") @Expose
    var formattedFullDescriptionAttachment: String?,

    @SerializedName("formattedFullDescriptionTitle") @Expose
    val fullDescriptionTitle: String?,

    var checked: Boolean
) : Parcelable {

    /**
     * Ignores id, key, names, prices and theme, so gifts with different ids but the same logo,
     * descriptions and checked state compare equal. Because checked is a var, toggling it changes
     * both equality and hash, which matters while the gift sits in a HashSet or is a map key.
     */
    override fun equals(other: Any?): Boolean {
        return other is AvailableGift
                && checked == other.checked
                && logo == other.logo
                && shortDescription == other.shortDescription
                && fullDescription == other.fullDescription
    }

    /**
     * Recomputed on each read. theme_1, theme_2 and theme_3 each pick their own background,
     * border, tint and expanded colors. Null or any other value, theme_4 included, falls back to
     * the card-default set.
     */
    val giftTheme: GiftTheme get() {
        return when (themeColor) {
            "theme_1" -> GiftTheme(
                R.color.gold_gift_background_color,
                R.color.gold_gift_border_color,
                R.color.gold_gift_tint_color,
                R.color.gold_gift_expanded_color
            )
            "theme_2" -> GiftTheme(
                R.color.yellow_git_background_color,
                R.color.yellow_gift_border_color,
                R.color.purple_gift_tint_color,
                R.color.gold_gift_expanded_color
            )
            "theme_3" -> GiftTheme(
                R.color.purple_gift_background_color,
                R.color.purple_gift_border_color,
                R.color.highlightTextColor,
                R.color.purple_git_expanded_color
            )
            else -> GiftTheme(
                R.color.backgroundCardColor,
                R.color.dash_color,
                R.color.highlightTextColor,
                R.color.default_git_expanded_color
            )
        }
    }

    /**
     * Only the exact string theme_4 counts, so a null or unknown themeColor gets default colors
     * from giftTheme yet returns false here.
     */
    fun isDefaultTheme(): Boolean = (themeColor == "theme_4")

    /**
     * Tests the argument, not this gift's own replicationType, ignoring case; a null argument
     * gives false.
     */
    fun isSuperGiftReplicationTypeMatch(replicationType: String?) =
        replicationType.equals("Super", true)

    /**
     * Picks one of three formats. The base price is used when PriceManager.isDefaultSameBase()
     * holds or currency is empty. The roe-based price is used when
     * PriceManager.isSameDefault(currency) holds. Otherwise the price is rounded up and shown with
     * the base abbreviation, leaving currency and roe unused.
     */
    fun getOldSellingPrice(currency: String, roe: Float): String {
        return if (PriceManager.isDefaultSameBase() || currency == "") {
            // A null price becomes 0 here but 1 in the two branches below.
            PriceManager.getBasePriceString(this.oldSellingPrice ?: 0.0f)
        } else if (PriceManager.isSameDefault(currency)) {
            PriceManager.formatDecimalPriceWithRoe(
                this.oldSellingPrice ?: 1f,
                currency,
                roe
            )
        } else {
            // ceil rounds up first, so 12.3 is passed as 13.0.
            PriceManager.formatDecimalPrice(
                ceil(this.oldSellingPrice ?: 1f),
                PriceManager.getBaseAbvrr()
            )
        }
    }

    /**
     * Same three-way choice as getOldSellingPrice, applied to sellingPrice, with the same 0 versus
     * 1 fallback for null.
     */
    fun getSellingPrice(currency: String, roe: Float): String {
        return if (PriceManager.isDefaultSameBase() || currency == "") {
            PriceManager.getBasePriceString(this.sellingPrice ?: 0.0f)
        } else if (PriceManager.isSameDefault(currency)) {
            PriceManager.formatDecimalPriceWithRoe(
                this.sellingPrice ?: 1f,
                currency,
                roe
            )
        } else {
            PriceManager.formatDecimalPrice(
                ceil(this.sellingPrice ?: 1f),
                PriceManager.getBaseAbvrr()
            )
        }
    }

    /**
     * Uses the same fields as equals, so equal gifts get the same hash.
     */
    override fun hashCode(): Int {
        var result = fullDescription?.hashCode() ?: 0
        result = 31 * result + (shortDescription?.hashCode() ?: 0)
        result = 31 * result + (logo?.hashCode() ?: 0)
        result = 31 * result + checked.hashCode()
        return result
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents() = 0
    /**
     * Each nullable number is written as 1 followed by the value, or as 0 alone. For example, a
     * null id writes only 0, and createFromParcel reads that 0 and skips readLong. Any change here
     * must be mirrored in createFromParcel, or every later field is read out of place.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(fullDescription)
            id?.let{
                writeInt(1)
                writeLong(id)
            } ?: kotlin.run {
                writeInt(0)
            }
            writeString(shortDescription)
            writeString(giftName)
            writeString(logo)
            writeString(key)
            writeString(replicationType)
            sellingPrice?.let{
                writeInt(1)
                writeFloat(sellingPrice)
            } ?: kotlin.run {
                writeInt(0)
            }
            oldSellingPrice?.let{
                writeInt(1)
                writeFloat(oldSellingPrice)
            } ?: kotlin.run {
                writeInt(0)
            }
            writeString(themeColor)
            writeString(remainingQuotaMessage)
            writeString(title)
            writeString(formattedShortDescription)
            writeString(formattedFullDescriptionAttachment)
            writeString(fullDescriptionTitle)
            // The reader treats any nonzero int as true.
            writeInt(if (checked) 1 else 0)

        }

    }

    /**
     * Lists every field, including id and prices that equals ignores.
     */
    override fun toString(): String {
        return "AvailableGift(fullDescription=$fullDescription, id=$id, shortDescription=$shortDescription, giftName=$giftName, logo=$logo, key=$key, replicationType=$replicationType, sellingPrice=$sellingPrice, oldSellingPrice=$oldSellingPrice, themeColor=$themeColor, remainingQuotaMessage=$remainingQuotaMessage, title=$title, formattedShortDescription=$formattedShortDescription, formattedFullDescriptionAttachment=$formattedFullDescriptionAttachment, fullDescriptionTitle=$fullDescriptionTitle, checked=$checked)"
    }

    class Creator : Parcelable.Creator<AvailableGift> {
        /**
         * Reads the parcel in exactly the order writeToParcel wrote it.
         */
        override fun createFromParcel(parcel: Parcel): AvailableGift {
            return AvailableGift(
                parcel.readString(),
                parcel.readInt().let{
                    // Reads the long only after a nonzero flag, matching the flag-then-value
                    // layout.
                    if(it == 0) null else parcel.readLong()
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let{
                    if(it == 0) null else parcel.readFloat()
                },
                parcel.readInt().let{
                    if(it == 0) null else parcel.readFloat()
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<AvailableGift?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AvailableGift> = Creator()
    }

}
