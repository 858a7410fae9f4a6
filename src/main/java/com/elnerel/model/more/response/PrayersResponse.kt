/*
 * Maps a prayer-timings JSON reply onto a tree of Gson-annotated classes. The top level holds
 * code, status and data. Data splits into timings and date, and date splits into hijri and
 * gregorian calendars. Both calendars carry a two-language Weekday, and hijri also carries a
 * Month. Gson fills each property by reflection, so the private setters stop only Kotlin callers,
 * not parsing. Every class overrides equals, hashCode and toString over its own fields, so
 * equality walks down the whole tree through the nested equals calls.
 */
package com.elnerel.model.more.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PrayersResponse {



    /**
     * Private with no accessor, so code is read only by equals, hashCode and toString. Because the
     * class has a no-argument constructor, an absent key leaves it at 0.
     */
    @SerializedName("code")
    @Expose
    private var code: Int = 0

    @SerializedName("status")
    @Expose
    private var status: String? = null

    /**
     * Null when the reply has no data key, so callers reach timings and dates through it with
     * null-safe access.
     */
    @SerializedName("data")
    @Expose
    var data: Data? = null
        private set

    /**
     * Groups the day's timings with its two calendar forms; two Data objects are equal only when
     * both children are equal by their own equals.
     */
    class Data {

        @SerializedName("timings")
        @Expose
        var timings: Timings? = null
            private set

        @SerializedName("date")
        @Expose
        var date: Date? = null
            private set

        /**
         * The == on each child is null-safe, so two Data objects whose timings and date are both
         * null compare equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            if (timings != other.timings) return false
            if (date != other.date) return false

            return true
        }

        override fun hashCode(): Int {
            // The !! throws NullPointerException when either child is null, for example when its
            // key was absent from the JSON. Combination example: timings hash 2 and date hash 5
            // give 31*2+5 = 67.
            var result = timings!!.hashCode()
            result = 31 * result + date!!.hashCode()
            return result
        }

        override fun toString(): String {
            return "Data(timings=$timings, date=$date)"
        }

    }

    /**
     * Holds the same day in the hijri and gregorian calendars as delivered; nothing here converts
     * between them.
     */
    class Date {

        @SerializedName("hijri")
        @Expose
        var hijri: Hijri? = null
            private set

        @SerializedName("gregorian")
        @Expose
        var gregorian: Gregorian? = null
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Date) return false

            if (hijri != other.hijri) return false
            if (gregorian != other.gregorian) return false

            return true
        }

        override fun hashCode(): Int {
            // Uses the same 31-multiplier scheme as Data.hashCode, and likewise needs hijri and
            // gregorian to be non-null for the !! to pass.
            var result = hijri!!.hashCode()
            result = 31 * result + gregorian!!.hashCode()
            return result
        }

        override fun toString(): String {
            return "Date(hijri=$hijri, gregorian=$gregorian)"
        }

    }

    /**
     * The date text is kept exactly as the server sends it; no parsing into a date type happens
     * here.
     */
    class Gregorian {

        @SerializedName("date")
        @Expose
        var date: String? = null
            private set

        @SerializedName("weekday")
        @Expose
        var weekday: Weekday? = null
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Gregorian) return false

            if (date != other.date) return false
            if (weekday != other.weekday) return false

            return true
        }

        override fun hashCode(): Int {
            var result = date!!.hashCode()
            result = 31 * result + weekday!!.hashCode()
            return result
        }

        override fun toString(): String {
            return "Gregorian(date=$date, weekday=$weekday)"
        }

    }

    /**
     * Exposes day, weekday, month and year. The date and format fields are private with no
     * accessor, yet they still take part in equals and hashCode, so two Hijri objects that match
     * on every visible field still differ if their date or format strings differ.
     */
    class Hijri {

        @SerializedName("date")
        @Expose
        private var date: String? = null

        @SerializedName("format")
        @Expose
        private var format: String? = null

        @SerializedName("day")
        @Expose
        var day: String? = null
            private set

        @SerializedName("weekday")
        @Expose
        var weekday: Weekday? = null
            private set

        @SerializedName("month")
        @Expose
        var month: Month? = null
            private set

        @SerializedName("year")
        @Expose
        var year: String? = null
            private set


        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Hijri) return false

            if (date != other.date) return false
            if (format != other.format) return false
            if (day != other.day) return false
            if (weekday != other.weekday) return false
            if (month != other.month) return false
            if (year != other.year) return false

            return true
        }

        override fun hashCode(): Int {
            // Folds in the order date, format, day, weekday, month, year, multiplying the running
            // value by 31 at each step; all six must be non-null or the matching !! throws
            // NullPointerException.
            var result = date!!.hashCode()
            result = 31 * result + format!!.hashCode()
            result = 31 * result + day!!.hashCode()
            result = 31 * result + weekday!!.hashCode()
            result = 31 * result + month!!.hashCode()
            result = 31 * result + year!!.hashCode()
            return result
        }

        override fun toString(): String {
            return "Hijri(date=$date, format=$format, day=$day, weekday=$weekday, month=$month, year=$year)"
        }


    }

    /**
     * Month names in two languages plus a number that has no accessor and only feeds equals,
     * hashCode and toString.
     */
    class Month {

        @SerializedName("number")
        @Expose
        private var number: Int = 0

        @SerializedName("en")
        @Expose
        var en: String? = null
            private set

        @SerializedName("ar")
        @Expose
        var ar: String? = null
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Month) return false

            if (number != other.number) return false
            if (en != other.en) return false
            if (ar != other.ar) return false

            return true
        }

        override fun hashCode(): Int {
            // Number is a non-null Int defaulting to 0, so it seeds the hash directly without !!.
            // For number 3 with en hash 10 and ar hash 20, the result is (31*3+10)*31+20 = 3213.
            var result = number
            result = 31 * result + en!!.hashCode()
            result = 31 * result + ar!!.hashCode()
            return result
        }

        override fun toString(): String {
            return "Month(number=$number, en=$en, ar=$ar)"
        }

    }

    /**
     * Each time is a raw string from the capitalized keys Fajr, Sunrise, Dhuhr, Asr, Maghrib and
     * Isha, which the SerializedName annotations map onto lower-case properties; no time parsing
     * happens here.
     */
    class Timings {

        @SerializedName("Fajr")
        @Expose
        var fajr: String? = null
            private set

        @SerializedName("Sunrise")
        @Expose
        var sunrise: String? = null
            private set

        @SerializedName("Dhuhr")
        @Expose
        var dhuhr: String? = null
            private set

        @SerializedName("Asr")
        @Expose
        var asr: String? = null
            private set

        @SerializedName("Maghrib")
        @Expose
        var maghrib: String? = null
            private set

        @SerializedName("Isha")
        @Expose
        var isha: String? = null
            private set


        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Timings) return false

            if (fajr != other.fajr) return false
            if (sunrise != other.sunrise) return false
            if (dhuhr != other.dhuhr) return false
            if (asr != other.asr) return false
            if (maghrib != other.maghrib) return false
            if (isha != other.isha) return false

            return true
        }

        override fun hashCode(): Int {
            // All six times must be present for this to return; a single missing time makes its !!
            // throw NullPointerException.
            var result = fajr!!.hashCode()
            result = 31 * result + sunrise!!.hashCode()
            result = 31 * result + dhuhr!!.hashCode()
            result = 31 * result + asr!!.hashCode()
            result = 31 * result + maghrib!!.hashCode()
            result = 31 * result + isha!!.hashCode()
            return result
        }

        override fun toString(): String {
            return "Timings(fajr=$fajr, sunrise=$sunrise, dhuhr=$dhuhr, asr=$asr, maghrib=$maghrib, isha=$isha)"
        }


    }

    /**
     * Name pair used by both Gregorian and Hijri; equality depends on both strings.
     */
    class Weekday {

        @SerializedName("en")
        @Expose
        var en: String? = null
            private set

        @SerializedName("ar")
        @Expose
        var ar: String? = null
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Weekday) return false
            if (en != other.en) return false
            if (ar != other.ar) return false

            return true
        }

        override fun hashCode(): Int {
            // Example: en hash 7 and ar hash 2 give 31*7+2 = 219; if either name is null, its !!
            // throws.
            var result = en!!.hashCode()
            result = 31 * result + ar!!.hashCode()
            return result
        }

        override fun toString(): String {
            return "Weekday(en=$en, ar=$ar)"
        }

    }

    /**
     * Comparing data here runs every nested equals down to Weekday and Month, so two responses
     * match only if the whole tree matches.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PrayersResponse) return false

        if (code != other.code) return false
        if (status != other.status) return false
        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        var result = code
        // Status and data must both be non-null or the !! throws, while code seeds the hash as a
        // plain Int.
        result = 31 * result + status!!.hashCode()
        result = 31 * result + data!!.hashCode()
        return result
    }

    override fun toString(): String {
        return "PrayersResponse(code=$code, status=$status, data=$data)"
    }

}
