/*
 * Builds launch and result Intents for three filter see-more screens, each keyed by literal
 * strings prefixed with the activity name, and reads the values back. Result intents reuse the
 * launch keys, so one reader per key serves both directions. The result builders take rowType
 * before type, the reverse of the launch builders, so swapped Int arguments compile without error.
 */
package com.elnerel.common.intent

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.elnerel.accommodation.results.filter.HotelFilterSeeMoreActivity
import com.elnerel.stay.details.packagelist.filter.StayRoomsFilterSeeMoreActivity
import com.elnerel.stay.results.filter.StayFilterSeeMoreActivity

object FilterIntentBuilder {

    fun toSeeMoreIntent(context: Context?, type: Int, rowType: Int): Intent {
        val i = Intent(context, HotelFilterSeeMoreActivity::class.java)
        // The hotel and stay variants carry both type and row type; the stay-rooms variant carries
        // only type.
        i.putExtra("HotelFilterSeeMoreActivity.EXTRA_TYPE", type)
        i.putExtra("HotelFilterSeeMoreActivity.EXTRA_ROW_TYPE", rowType)
        return i
    }

    fun toStayRoomsSeeMoreIntent(context: Context?, type: Int): Intent {
        val i = Intent(context, StayRoomsFilterSeeMoreActivity::class.java)
        i.putExtra("StayRoomsFilterSeeMoreActivity.EXTRA_TYPE", type)
        return i
    }

    fun toStaySeeMoreIntent(context: Context?, type: Int, rowType: Int): Intent {
        val i = Intent(context, StayFilterSeeMoreActivity::class.java)
        i.putExtra("StayFilterSeeMoreActivity.EXTRA_TYPE", type)
        i.putExtra("StayFilterSeeMoreActivity.EXTRA_ROW_TYPE", rowType)
        return i
    }

    fun toStaySeeMoreResultIntent(rowType: Int, type: Int): Intent {
        // No component is set; only the extras matter.
        val i = Intent()
        i.putExtra("StayFilterSeeMoreActivity.EXTRA_TYPE", type)
        i.putExtra("StayFilterSeeMoreActivity.EXTRA_ROW_TYPE", rowType)
        return i
    }

    fun toSeeMoreResultIntent(rowType: Int, type: Int): Intent {
        val i = Intent()
        i.putExtra("HotelFilterSeeMoreActivity.EXTRA_TYPE", type)
        i.putExtra("HotelFilterSeeMoreActivity.EXTRA_ROW_TYPE", rowType)
        return i
    }

    fun toStayRoomsSeeMoreResultIntent(type: Int): Intent {
        val i = Intent()
        i.putExtra("StayRoomsFilterSeeMoreActivity.EXTRA_TYPE", type)
        return i
    }

    fun toSeeMoreType(intent: Intent): Int {
        // A missing type reads as 0.
        return intent.getIntExtra("HotelFilterSeeMoreActivity.EXTRA_TYPE", 0)
    }

    fun toStayRoomsSeeMoreType(intent: Bundle?): Int {
        // A null bundle or a missing key gives 0, the same as a stored 0, so callers cannot tell
        // these cases apart.
        return intent?.getInt("StayRoomsFilterSeeMoreActivity.EXTRA_TYPE", 0) ?: 0
    }

    fun toSeeMoreType(intent: Bundle): Int {
        return intent.getInt("HotelFilterSeeMoreActivity.EXTRA_TYPE", 0)
    }

    fun toSeeMoreRowType(intent: Bundle): Int {
        // A missing row type defaults to 3, and the stay row-type reader uses the same 3,
        // including for a null bundle.
        return intent.getInt("HotelFilterSeeMoreActivity.EXTRA_ROW_TYPE", 3)
    }

    fun toStaySeeMoreType(intent: Bundle?): Int {
        return intent?.getInt("StayFilterSeeMoreActivity.EXTRA_TYPE", 0) ?: 0
    }

    fun toStaySeeMoreRowType(intent: Bundle?): Int {
        return intent?.getInt("StayFilterSeeMoreActivity.EXTRA_ROW_TYPE", 3) ?: 3
    }

}
