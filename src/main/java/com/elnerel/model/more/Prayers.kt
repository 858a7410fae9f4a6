/*
 * Turns a PrayersResponse into values ready for display: a Hijri date line chosen by locale, a
 * slash-joined Gregorian date, and an ordered list of six Prayer entries. All the work happens
 * during construction. Nested fields are read with !!, so any missing field throws
 * NullPointerException and no object is built. After construction the object only hands out the
 * values it computed.
 */
package com.elnerel.model.more

import com.elnerel.common.utils.LocalUtils
import com.elnerel.common.utils.StringUtils
import com.elnerel.model.more.response.PrayersResponse

class Prayers(private val prayersResponse: PrayersResponse) {

    /**
     * Must be declared before the init block so the empty list exists when collectPrayerTimes
     * appends to it; an initializer placed after the init block would wipe the collected entries.
     */
    private var prayerTimes: ArrayList<Prayer> = ArrayList()
    val dateInHigri: String = computeHigriDate(
        prayersResponse.data!!.date!!.hijri!!,
        prayersResponse.data!!.date!!.gregorian!!
    )
    val dateInGregorian: String = computeGregorianDate(prayersResponse.data!!.date!!.gregorian!!)

    init {
        prayerTimes = collectPrayerTimes(prayersResponse.data!!.timings!!)
    }

    /**
     * Appends to the prayerTimes field itself and returns that same list, so a second call would
     * duplicate all six entries; the order of these calls fixes the order callers see.
     */
    private fun collectPrayerTimes(timings: PrayersResponse.Timings): ArrayList<Prayer> {
        prayerTimes.add(Prayer(PrayerName.FAJR, timings.fajr!!))
        prayerTimes.add(Prayer(PrayerName.SUN_RISE, timings.sunrise!!))
        prayerTimes.add(Prayer(PrayerName.DUHR, timings.dhuhr!!))
        prayerTimes.add(Prayer(PrayerName.ASR, timings.asr!!))
        prayerTimes.add(Prayer(PrayerName.MAGRIB, timings.maghrib!!))
        prayerTimes.add(Prayer(PrayerName.ASHA, timings.isha!!))

        return prayerTimes
    }

    private fun computeGregorianDate(gregorianDate: PrayersResponse.Gregorian): String {
        // Splits on hyphens, e.g. "01-02-2020" gives the pieces 01, 02 and 2020, which
        // StringUtils.concatenate then joins with "/".
        val list = gregorianDate.date!!.split("-")
        return StringUtils.concatenate("/", list)
    }

    /**
     * Builds "<weekday>, <day> <month> <year>". With locale "en" the weekday is the Gregorian
     * English name and the month is the Hijri English name; otherwise both are the Hijri Arabic
     * names. Day and year always come from the Hijri date.
     */
    private fun computeHigriDate(
        higriDate: PrayersResponse.Hijri,
        gregorianDate: PrayersResponse.Gregorian
    ): String {
        val builder = StringBuilder()
        if (LocalUtils.getLocal() == "en") {
            builder.append(gregorianDate.weekday!!.en)
        } else {
            builder.append(higriDate.weekday!!.ar)
        }
        builder.append(", ")
        builder.append("${higriDate.day} ")
        if (LocalUtils.getLocal() == "en")
            builder.append("${higriDate.month!!.en} ")
        else
            builder.append("${higriDate.month!!.ar} ")
        builder.append(higriDate.year)
        return builder.toString()
    }

    /**
     * Returns the backing list itself, so changes a caller makes to it show through this object.
     */
    fun getPrayerTimes(): ArrayList<Prayer> {
        return prayerTimes
    }

    /**
     * Value type whose equality and hash use both name and time, so entries with the same name and
     * time compare equal.
     */
    class Prayer(
        val name: PrayerName,
        val time: String
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Prayer) return false

            if (name != other.name) return false
            if (time != other.time) return false

            return true
        }

        override fun hashCode(): Int {
            var result = name.hashCode()
            result = 31 * result + time.hashCode()
            return result
        }

        override fun toString(): String {
            return "Prayer(name=$name, time=$time)"
        }

    }

    /**
     * Declaration order matches the order in which collectPrayerTimes adds entries.
     */
    enum class PrayerName {
        FAJR,
        SUN_RISE,
        DUHR,
        ASR,
        MAGRIB,
        ASHA
    }

    /**
     * Equality rests only on the wrapped response, since every other field is derived from it.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Prayers) return false

        if (prayersResponse != other.prayersResponse) return false

        return true
    }

    override fun hashCode(): Int {
        return prayersResponse.hashCode()
    }

    override fun toString(): String {
        return "Prayers(prayersResponse=$prayersResponse)"
    }
}
