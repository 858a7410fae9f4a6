/*
 * Bundles the data for sharing a profile (wallet stats, all-time stats, last booking, country map,
 * tier and profile) into one Parcelable so it can be passed between Android components.
 * writeToParcel puts each of the first five nullable fields into the parcel as an int presence
 * flag, followed by the field's own parcel data when present. CREATOR.createFromParcel reads those
 * flags and fields back in exactly the same order, because a Parcel is a sequential stream. Any
 * change to the field order or encoding must be made on both sides at once. The profile field is
 * handled differently, through writeParcelable and readParcelable.
 */
package com.elnerel.profile.share_profile

import android.os.Parcel
import android.os.Parcelable
import com.elnerel.model.profile.AllTimeStats
import com.elnerel.model.profile.CountryMap
import com.elnerel.model.profile.Profile
import com.elnerel.model.profile.TierClass
import com.elnerel.model.profile.response.LastBooking
import com.elnerel.model.profile.response.WalletStats
import kotlinx.parcelize.parcelableCreator

data class ShareProfileDataWrapper
(
    val walletState: WalletStats?,
    val allTimeState: AllTimeStats?,
    val lastBooking: LastBooking?,
    val myLogs: CountryMap?,
    val currentLevel: TierClass?,
    val profile: Profile?
) : Parcelable
{
    //<editor-fold desc="Parcelable Methods">
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A flag of 0 means null and nothing else follows for this field. A flag of 1 means the
        // nested object's own parcel data comes next, and the reader then hands that data to the
        // matching creator.
        if(walletState == null)
            parcel.writeInt(0)
        else
        {
            parcel.writeInt(1)
            walletState.writeToParcel(parcel, flags)
        }

        if(allTimeState == null)
            parcel.writeInt(0)
        else
        {
            parcel.writeInt(1)
            allTimeState.writeToParcel(parcel, flags)
        }

        if(lastBooking == null)
            parcel.writeInt(0)
        else
        {
            parcel.writeInt(1)
            lastBooking.writeToParcel(parcel, flags)
        }

        if(myLogs == null)
            parcel.writeInt(0)
        else
        {
            parcel.writeInt(1)
            myLogs.writeToParcel(parcel, flags)
        }

        if(currentLevel == null)
            parcel.writeInt(0)
        else
        {
            parcel.writeInt(1)
            currentLevel.writeToParcel(parcel, flags)
        }

        // writeParcelable records the concrete class name itself, so no presence flag is needed
        // here. readParcelable uses this class's class loader to resolve that name back to a
        // class.
        parcel.writeParcelable(profile, flags)
    }

    // Android finds a Parcelable's creator through a static field named CREATOR. Naming the
    // companion object CREATOR gives Kotlin that field.
    companion object CREATOR : Parcelable.Creator<ShareProfileDataWrapper>
    {
        //<editor-fold desc="Parcelable Methods">
        override fun createFromParcel(parcel: Parcel) = ShareProfileDataWrapper(

            walletState = if(parcel.readInt() == 0) null else WalletStats.CREATOR.createFromParcel(parcel),
            allTimeState = if(parcel.readInt() == 0) null else parcelableCreator<AllTimeStats>().createFromParcel(parcel),
            lastBooking = if(parcel.readInt() == 0) null else LastBooking.CREATOR.createFromParcel(parcel),
            myLogs = if(parcel.readInt() == 0) null else CountryMap.CREATOR.createFromParcel(parcel),
            currentLevel = if(parcel.readInt() == 0) null else TierClass.CREATOR.createFromParcel(parcel),
            profile = parcel.readParcelable(ShareProfileDataWrapper::class.java.classLoader)
        )

        /**
         * Returns an array of the requested size in which every slot is null.
         */
        override fun newArray(size: Int): Array<ShareProfileDataWrapper?> = arrayOfNulls(size)
        //</editor-fold>
    }
    //</editor-fold>
}
