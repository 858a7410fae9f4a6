/*
 * Stateless date helpers: they parse date strings in several fixed patterns into Joda LocalDate or
 * LocalDateTime values, format dates and Unix timestamps into display strings, count days between
 * dates, and build the weekday titles and grid sizing for the calendar adapter. Unix timestamps
 * arrive in seconds and are multiplied by 1000 before they reach SimpleDateFormat, Date, Calendar
 * or Joda. Many Joda formatters go through formatLocalDateBasedOnLocale, which asks Android for a
 * locale-best pattern and falls back to the raw one. Parsers handle failure in different ways:
 * some try a second pattern and then return today, while others let the parse exception propagate.
 */
package com.elnerel.common.utils

import android.content.Context
import android.text.format.DateFormat
import android.widget.DatePicker
import com.elnerel.common.views.new_calendar.CalendarAdapter
import com.newtravel.R
import org.joda.time.DateTimeConstants
import org.joda.time.DateTimeZone
import org.joda.time.Days
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import org.joda.time.ReadablePartial
import org.joda.time.base.AbstractPartial
import org.joda.time.format.DateTimeFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone

object CalendarUtils {
    /**
     * Returns the object itself, so Java callers can reach the helpers through an instance
     * accessor; the object holds no state.
     */
    val instance get() = this
    /**
     * Method get tuesday after 2 weeks from the current day
     */
    @JvmStatic
    fun getTuesDayAfter2Weeks(): LocalDate
        {
            // Joda weeks start on Monday, so withDayOfWeek picks the Tuesday of the week two weeks
            // ahead, which may not be 14 days out. From Friday the 10th, plusWeeks gives Friday
            // the 24th, and that week's Tuesday is the 21st.
            return LocalDate.now().plusWeeks(2).withDayOfWeek(DateTimeConstants.TUESDAY)
        }

    /**
     * Method calculates number of days between two ReadablePartial Objects
     */
    @JvmStatic
    fun daysBetween(start: ReadablePartial?, end: ReadablePartial?): Int {
        // A null on either side yields 0 instead of throwing. Joda returns a negative count when
        // end precedes start.
        var days = 0
        if (start != null && end != null) {
            days = Days.daysBetween(start, end).days
        }
        return days
    }

    private fun firstDayOfWeek(calendar: Calendar): Int {
        // Gives the 1-based column of the calendar's current day in a week that starts on
        // calendar.firstDayOfWeek, in the range 1 to 7. For example, Sunday-first with Wednesday
        // is 8-1+4=11, which wraps to 4, and Monday-first with Sunday is 8-2+1=7.
        val firstDayOfWeek = 8 - calendar.firstDayOfWeek + calendar[Calendar.DAY_OF_WEEK]
        return if (firstDayOfWeek > 7) {
            firstDayOfWeek - 7
        } else firstDayOfWeek
    }

    /**
     * Method will take a date convert it into localized string based on locale
     */
    private fun formatLocalDateBasedOnLocale(date: LocalDate?, pattern: String?): String {
        var localizedDate = ""
        // A null pattern also leaves the result empty, because only the non-null branch assigns
        // it.
        if (date == null) { // no date return empty string
            return localizedDate
        } // return the  locale based date as string
        if (pattern != null) {
            try {
                localizedDate =
                    date.toString(getLocaleBasedPattern(pattern))
            } catch (e: Exception) {
                localizedDate = date.toString(pattern)
            }
        }
        return localizedDate
    }

    private fun getDayTitle(date: Calendar, locale: Locale?): String {
        return simpleFormatDay(date, locale)
    }

    private fun getLocaleBasedPattern(pattern: String): String {
        // The skeleton's fields are reordered to suit the default locale, so a caller's "MMM d"
        // can come out day-first on devices that use such locales.
        return DateFormat.getBestDateTimePattern(Locale.getDefault(), pattern)
    }

    /**
     * check equality of two dates
     * @param first Another AbstractPartial object
     * @param second Another AbstractPartial object
     * @return boolean The value `true` if both are the same object
     * or both are non-null and equal,
     * otherwise `false`.
     */
    @JvmStatic
    fun isEqual(
        first: AbstractPartial?, second: AbstractPartial?
    ): Boolean {
        // The identity check makes two nulls equal, and a single null is unequal; otherwise Joda
        // compares the field values.
        return first === second || first != null && second != null && first.isEqual(second)
    }

    private fun isSameDay(d1: LocalDateTime, d2: LocalDateTime): Boolean {
        // Compares the calendar date only, ignoring time of day.
        return d1.dayOfMonth == d2.dayOfMonth && d1.monthOfYear == d2.monthOfYear && d1.year == d2.year
    }

    private fun isSameDay(cal1: Calendar, cal2: Calendar): Boolean {
        // Day-of-year together with the year identifies one date in each calendar's own time zone.
        return cal1[Calendar.DAY_OF_YEAR] == cal2[Calendar.DAY_OF_YEAR] && cal1[Calendar.YEAR] == cal2[Calendar.YEAR]
    }

    @JvmStatic
    fun localDateToFormat(date: LocalDate?, format: String?): String {
        // A null date gives an empty string; a format Joda rejects falls back to its ISO
        // year-month-day form.
        return if (date == null) {
            ""
        } else try {
            date.toString(format)
        } catch (ignored: Throwable) {
            date.toString()
        }
    }

    /**
     * Method will convert LocalDate to readable string in MM/dd/YYYY form
     * @param date A LocalDate object to be converted to string
     */
    @JvmStatic
    fun localDateToMMDASHddDASHYYYY(date: LocalDate): String {
        return date.toString("MM/dd/YYYY")
    }

    @JvmStatic
    fun now(): LocalDate {
        return LocalDate.now()
    }

    @JvmStatic
    fun parseToDateMMddyy(date: String?): LocalDate? {
        // Tries month-first and then day-first, and on any failure returns today, so the result is
        // never null despite the nullable type. A string whose first two fields are both 12 or
        // below is always read month-first.
        return try {
            LocalDate.parse(date, DateTimeFormat.forPattern("MM/dd/yyyy"))
        } catch (e: Throwable) {
            try {
                LocalDate.parse(date, DateTimeFormat.forPattern("dd/MM/yyyy"))
            } catch (ignored: Throwable) {
                LocalDate.now()
            }
        }
    }

    private fun simpleFormatDay(date: Calendar, locale: Locale?): String {
        return SimpleDateFormat("EEE", locale).format(date.time)
    }

    /**
     * Convert a unix timestamp into "d MMM yyyy hh:mm a"
     * @param date Unix TimeStamp
     * @return String date with particular format
     */
    @JvmStatic
    fun timesTamptoddmmmyyyyTimeGmt(date: Long): String {
        // Seconds times 1000 gives epoch milliseconds, which format accepts as a Number. UTC and
        // English keep the output independent of device settings; hh is the 12-hour clock and a
        // adds AM or PM.
        val dateFormat = SimpleDateFormat("d MMM yyyy hh:mm a", Locale.ENGLISH)
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        return dateFormat.format(date * 1000)
    }

    /**
     * Convert a unix timestamp into "dd MMMM yyyy" in UTC
     * @param date Unix TimeStamp
     * @return String date with particular format
     */
    @JvmStatic
    fun timestamptoddmmmyyyyGmt(date: Long): String {
        val dateFormat = SimpleDateFormat("dd MMMM yyyy", Locale.ENGLISH)
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        // dd gives a two-digit day and MMMM gives the full English month name.
        return dateFormat.format(date * 1000)
    }

    /**
     * Convert a unix timestamp into "dd/MM/yyyy" in the default time zone
     */
    fun convertTimestampToDate(timestamp: Long): String {
        val calendar = Calendar.getInstance()
        // Uses the device time zone and locale, so the same timestamp can print a different day on
        // devices in other zones.
        calendar.timeInMillis = timestamp * 1000
        return SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(calendar.time)
    }

    /**
     * Format a given UNIX timestamp in seconds to a date string
     *
     * @param date Unix TimeStamp
     * @param format expected date format
     * @param timeZone TimeZone, when not provided UTC is used
     * @return String date with particular format
     */
    fun convertUnixTimestampToDate(date: Long, format: String?, timeZone: String?): String {
        val dateFormat = SimpleDateFormat(format, Locale.getDefault())
        // A null zone ID falls back to UTC; an ID that TimeZone does not recognise resolves to
        // GMT.
        dateFormat.timeZone = TimeZone.getTimeZone(if (timeZone != null) timeZone else "UTC")
        return dateFormat.format(Date(date * 1000))
    }

    /**
     * Convert unix timestamp to "dd MMM yyyy" format
     */
    fun timeStampToddMMMyyyyEnglish(date: Long): String {
        val dateFormat = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
        // Unlike its sibling helpers, this one uses the device time zone and locale.
        return dateFormat.format(date * 1000)
    }

    /**
     * Convert unix timestamp to "dd/MM/yyyy" format in UTC
     */
    fun timeStampToddSlashMMSlashYYYYGmt(date: Long): String {
        val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        return dateFormat.format(date * 1000)
    }

    /**
     * Counts the days from start date to end date
     * @param start
     * @param end
     * @return number of days, 0 when a date is missing, both are on the same day or end is before start
     */
    fun datesBetween(start: LocalDateTime?, end: LocalDateTime?): Int {
        var tripDays = 0
        // Missing dates and same-day pairs return 0 before any calendar work.
        if (start == null || end == null || isSameDay(start, end)) return tripDays
        val startDate = GregorianCalendar()
        // toDate interprets the local date-time in the device time zone.
        startDate.time = start.toDate()
        val endDate = GregorianCalendar()
        endDate.time = end.toDate()
        if (endDate.before(startDate)) {
            return tripDays
        }
        // Steps start forward one day at a time, so the work grows with the span. Start 08:00 day
        // 1 and end 22:00 day 3 count 1 then 2 and stop on the same day; start 22:00 day 1 and end
        // 08:00 day 3 also reach 2, when start passes end.
        while (startDate.before(endDate)) {
            if (isSameDay(startDate, endDate)) {
                break
            }
            startDate.add(Calendar.DATE, 1)
            tripDays += 1
        }
        return tripDays
    }

    /**
     * Always returns false
     * @return
     */
    fun isBefore6PM(): Boolean {
        return false
    }

    fun parseToDateyyyMMddHHmmssNoZone(date: String?): LocalDate {
        return try {
            // Tries the T-separated, space-separated and date-only patterns in order; any time
            // fields are parsed and then dropped. If all three fail, the last
            // IllegalArgumentException reaches the caller, and other exception types are not
            // caught.
            LocalDate.parse(date, DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss"))
        } catch (e: IllegalArgumentException) {
            try {
                LocalDate.parse(date, DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss"))
            } catch (ignored: IllegalArgumentException) {
                LocalDate.parse(date, DateTimeFormat.forPattern("yyyy-MM-dd"))
            }
        }
    }

    fun duration(context: Context, elapsedTime: Int): String {
        // DurationFormatter splits elapsedTime minutes into the hour and minute strings that the
        // resource template takes.
        val formatter = DurationFormatter(elapsedTime)
        return context.getString(
            R.string.TRIPS_DURATION_HOURS_MINUTES,
            formatter.hours,
            formatter.minutes
        )
    }

    fun formatMinToHoursMins(context: Context, mins: Int): String {
        val pattern = context.getString(R.string.hours_mins_time_format)
        // Integer division and remainder split the total, so 135 gives 2 and 15, and -75 gives -1
        // and -15.
        return String.format(StringUtils.ENGLISH_LOCALE, pattern, mins / 60, mins % 60)
    }

    /**
     * Holds an hour and minute split of a minute count, both as numbers and as strings. Hours are
     * never padded; minutes get a leading zero only for German or Russian, so 125 gives "2" and
     * "05" there and "2" and "5" elsewhere.
     */
    class DurationFormatter(elapsed: Int) {
        val hours: String
        val minutes: String
        val hourCount: Int = elapsed / 60
        val minuteCount: Int = elapsed % 60

        companion object {
            private fun shouldPad(str: String): Boolean {
                // Only one-character strings are padded, so a negative minute such as "-5" stays
                // as it is.
                return str.length == 1 && isDoubleDigitMinutesLanguage
            }

            private val isDoubleDigitMinutesLanguage: Boolean
                private get() {
                    // Read on each call, so a locale change affects the next formatter that is
                    // built.
                    val language: String = Locale.getDefault().language
                    return !language.isEmpty() && (language == "de" || language == "ru")
                }

            private fun getMinutes(value: Int): String {
                val minutesString: String = Integer.toString(value)
                return if (shouldPad(minutesString)) "0$minutesString" else minutesString
            }
        }

        /**
         * Runs after hourCount and minuteCount because Kotlin initialises properties and init
         * blocks in declaration order; moving this block above them would read zeros.
         */
        init {
            hours = Integer.toString(hourCount)
            minutes = getMinutes(minuteCount)
        }
    }

    fun parseToDateyyyyMMdd(date: String?): LocalDateTime {
        // Fields the pattern lacks default to zero, so the result is midnight of the parsed day.
        return LocalDateTime.parse(date, DateTimeFormat.forPattern("yyyy-MM-dd"))
    }

    fun parseToLocaleDateyyyyMMdd(date: String?): LocalDate {
        return LocalDate.parse(date, DateTimeFormat.forPattern("yyyy-MM-dd"))
    }

    fun parseToDateyyyMMddHHmmssUTC(date: String?): LocalDateTime {
        // 'UTC' is literal text between date and time; no zone conversion is applied to the
        // result.
        return LocalDateTime.parse(date, DateTimeFormat.forPattern("yyyy-MM-dd'UTC'HH:mm:ss"))
    }

    /**
     * Parse date from format (yyyy-MM-dd'T'HH:mm:ss)
     * @param date
     * @return
     */
    fun parseToDateyyyMMddHHmmssWithoutZ(date: String?): LocalDateTime {
        return LocalDateTime.parse(date, DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss"))
    }

    fun parseToDateyyyMMddHHmmssSSSZ(date: String?): LocalDateTime {
        // Joda keeps the wall-clock fields as written and drops the parsed offset, so no shift to
        // another zone happens.
        return LocalDateTime.parse(date, DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ"))
    }

    /**
     * Parse date like 'yyyy-MM-dd' and format it as month and year
     *
     * @param date
     * @return
     */
    fun parseToDateMMMMYYYY(date: String?): String {
        val localDate =
            LocalDate.parse(date, DateTimeFormat.forPattern("yyyy-MM-dd"))
        // The month-year skeleton passes through the locale-best pattern, so field order follows
        // the device locale.
        return formatLocalDateBasedOnLocale(localDate, "MMMM yyyy")
    }

    fun setCalenderDate(datePicker: DatePicker, dateStr: String) {
        // Expects the year first, with dashes or slashes; a string that has neither separator
        // leaves the picker unchanged.
        if (StringUtils.isEmpty(dateStr)) {
            return
        }
        val date = Date()
        val c = Calendar.getInstance()
        c.time = date
        var dateParts: List<String>? = null
        // Dashes are checked first, so a string with both separators is split on dashes.
        if (dateStr.contains("-")) {
            dateParts = dateStr.split("-")
        } else if (dateStr.contains("/")) {
            dateParts = dateStr.split("/")
        }
        if (dateParts != null) {
            try {
                // DatePicker months are 0-based, hence the minus one. Too few parts or non-numeric
                // parts throw, and the exception is logged, leaving the picker unchanged.
                datePicker.updateDate(
                    dateParts[0].toInt(),
                    dateParts[1].toInt() - 1, dateParts[2].toInt()
                )
            } catch (e: Throwable) {
                Logger.logE(e)
            }
        }
    }

    @JvmStatic
    fun toLocalDateMMddyyyy(date: String?): LocalDate {
        return try {
            // The second attempt is day-first with dashes, which differs from parseToDateMMddyy's
            // slash fallback; if both fail the result is today.
            DateTimeFormat.forPattern("MM/dd/yyyy").parseLocalDate(date)
        } catch (e: Throwable) {
            try {
                DateTimeFormat.forPattern("dd-MM-yyyy").parseLocalDate(date)
            } catch (ignored: Throwable) {
                LocalDate.now()
            }
        }
    }

    fun toLocalDateMMddyyyyFromddMMyyyy(date: String?): LocalDate {
        // Reads the day first; a string that does not match throws to the caller.
        return DateTimeFormat.forPattern("dd/MM/yyyy").parseLocalDate(date)
    }

    fun toLocalDateddMMyyyyFromddMMyyyy(date: LocalDate?): String {
        // Each part is locale-formatted on its own and the two are joined by a space; a null date
        // therefore yields a single space.
        return formatLocalDateBasedOnLocale(date, "dd") + " " +
            formatLocalDateBasedOnLocale(date, "MMM")
    }

    /**
     * Converts a "HH:mm" time to "hh:mm a", returning the input when it cannot be parsed
     */
    fun timeToHHMMA(time: String): String {
        val locale = StringUtils.ENGLISH_LOCALE
        val inputFormat = SimpleDateFormat("HH:mm", locale)
        try {
            // SimpleDateFormat is lenient by default, so "25:00" rolls over to one o'clock and
            // prints as "01:00 AM"; "14:05" becomes "02:05 PM".
            val parsedTime = inputFormat.parse(time)
            if (parsedTime != null) {
                return SimpleDateFormat("hh:mm a", locale).format(parsedTime)
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        // Unparseable input is returned unchanged.
        return time
    }

    @JvmStatic
    fun toLocalDateyyyyDASHMMDASHdd(date: String?): LocalDate {
        // Throws on input that does not match, with no fallback.
        return DateTimeFormat.forPattern("yyyy-MM-dd").parseLocalDate(date)
    }

    /**
     * Method unixTime to localdate conversion
     * @param date
     * @return
     */
    @JvmStatic
    fun unixToDate(date: Long): LocalDate {
        // The date is taken in UTC, so near midnight it can differ from the device's local date.
        return LocalDate(date * 1000, DateTimeZone.UTC)
    }

    fun localDateToEEEMMMd(date: LocalDate?): String {
        return formatLocalDateBasedOnLocale(date, "EEE, MMM d")
    }

    fun newInstance(year: Int, month: Int, day: Int): LocalDate {
        return LocalDate(year, month, day)
    }

    fun localDateToEEEMMMdDashed(date: LocalDate?): String {
        // A null date becomes the current date here.
        return LocalDateTime.fromDateFields((date ?: LocalDate.now()).toDate()).toString("yyyy-MM-dd")
    }

    fun localDateToEEEdMMM(date: LocalDate?): String {
        // Locale-aware, so the device locale may reorder the weekday, day and month.
        return formatLocalDateBasedOnLocale(date, "EEE, d MMM")
    }

    fun localDateToEEEdMMMyyyy(date: LocalDate?): String {
        return formatLocalDateBasedOnLocale(date, "EEE, d MMM yyyy")
    }

    fun localDateToDDMMYYYY(date: String): String {
        val dateFormat = SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault()
        )
        // The trailing Z is literal and no zone is set, so the time is read as device-local; a
        // mismatch throws ParseException.
        val startDateInGMT = dateFormat.parse(date)
        val format = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
        return format.format(startDateInGMT ?: Date())
    }

    fun localDateToEEEdDashMM(date: LocalDateTime?): String? {
        // A null input gives null; a formatted output uses Joda's default locale.
        return date?.toString("EEE d/MM")
    }

    fun localDateToHHMM(date: LocalDateTime?): String? {
        return date?.toString("HH:mm")
    }

    fun localDateToHHMMa(date: LocalDateTime?): String? {
        return date?.toString("hh:mm a")
    }

    fun localDateToMMMd(date: LocalDate?): String {
        return formatLocalDateBasedOnLocale(
            date, "MMM d"
        )
    }

    fun localDateToMMdd(checkin: LocalDate, checkout: LocalDate): String {
        // Both dates use a fixed pattern joined by " - ", with no locale reordering.
        return LocalDateTime.fromDateFields(checkin.toDate())
            .toString("MMM dd") + " - " + LocalDateTime.fromDateFields(checkout.toDate())
            .toString("MMM dd")
    }

    fun localDateTodMMM(date: LocalDate?): String {
        return formatLocalDateBasedOnLocale(date, "d  MMM")
    }

    fun localDateToddMMMMyyyy(date: LocalDate?): String {
        return formatLocalDateBasedOnLocale(date, "dd MMMM yyyy")
    }

    fun localDateToddMMMMyyyy(date: String?): String {
        // The time and offset must be present to match, but only the date is kept; a parse failure
        // reaches the caller.
        return formatLocalDateBasedOnLocale(
            LocalDate.parse(
                date, DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
            ), "dd MMMM yyyy"
        )
    }

    fun localDateCreatedat(date: String?): String {
        // The time must be present, yet only month and year are printed.
        return formatLocalDateBasedOnLocale(
            LocalDate.parse(
                date, DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")
            ), "MMM yyyy"
        )
    }

    fun localDateFormatFromUTC(date: String): String {
        val dateFormat = SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault()
        )
        // Unlike localDateToDDMMYYYY, the input is read as UTC and then printed in the device
        // zone, so the shown hour shifts by the device offset.
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        val startDateInGMT = dateFormat.parse(date)
        val format = SimpleDateFormat("dd MMM yyyy hh:mm a", Locale.getDefault())
        format.timeZone = TimeZone.getDefault()
        return if (startDateInGMT != null) format.format(startDateInGMT) else ""
    }

    fun localDateFormateToddMMMMyyyy(date: String, format: String?="dd MMM YYYY"): String {
       // Parsing happens outside the try, so bad input throws; the try only covers the output
       // pattern, where a rejected pattern leaves an empty string.
       val localDate = LocalDate.parse(
            date, DateTimeFormat.forPattern("yyyy-MM-dd")
        )

        var formatted = ""
        if (localDate != null) {
            try {
                formatted = localDate.toString(format)
            } catch (ignored: Throwable) {
            }
        }
        return formatted
    }

    fun localDateFormatted(dateStr: String?,fromPattern:String,toPattern:String): String? {
        return try {
            // Blank input returns null before any parsing. Input is read with English names and
            // output uses the device locale. Only ParseException is caught, so an invalid pattern
            // throws to the caller.
            if (dateStr.isNullOrBlank()) return null
            val inputFormat = SimpleDateFormat(fromPattern, Locale.ENGLISH)
            val outputFormat = SimpleDateFormat(toPattern, Locale.getDefault())
            // Parse the input date string
            val inputDate = inputFormat.parse(dateStr) ?: return null

            // Format the date to the desired format

            outputFormat.format(inputDate)

        } catch (e: ParseException) {
            Logger.logE(e)
            null
        }
    }

    /**
     * The locale decides which day comes first and titleLocal decides the language of the short
     * names; a null locale gives an empty list.
     */
    fun getDays(locale: Locale?, titleLocal: Locale?): List<String> {
        val days = ArrayList<String>()
        if (locale != null) {
            val calendar = Calendar.getInstance(locale)
            // Setting DAY_OF_WEEK stays within the current week, so seven single-day steps walk
            // exactly one week.
            calendar[Calendar.DAY_OF_WEEK] = calendar.firstDayOfWeek
            for (i in 0 until 7) {
                days.add(getDayTitle(calendar, titleLocal))
                calendar.add(Calendar.DATE, 1)
            }
        }
        return days
    }

    fun getLocaleDateFromMMddyyyy(dateStr: String): LocalDate {
        // Expects month-day-year with dashes; too few parts, non-numbers or an impossible date
        // throw.
        val dateParts = dateStr.split("-").toTypedArray()
        return newInstance(dateParts[2].toInt(), dateParts[0].toInt(), dateParts[1].toInt())
    }

    fun getMonth(localDate: LocalDate?): String {
        var month = ""
        if (localDate != null) {
            try {
                // A null or unprintable date leaves the empty string.
                localDate.toString("MMMM")?.let {
                    month = it
                }

            } catch (ignored: Throwable) {
            }
        }
        return month
    }

    fun getMonthWithYear(localDate: LocalDate?): String {
        var month = ""
        if (localDate != null) {
            try {
                month = localDate.toString("MMM YYYY")
            } catch (ignored: Throwable) {
            }
        }
        return month
    }

    /**
     * Method check the timestamp date is between the given date range
     * @param timestampToCheck
     * @param dateStart
     * @param dateEnd
     * @return
     */
    fun isBetween(timestampToCheck: String?, dateStart: LocalDateTime?, dateEnd: LocalDateTime?):
            Boolean {
        // Empty input is false; both bounds are inclusive, because a value equal to either bound
        // is neither before nor after it.
        return if (StringUtils.isEmpty(timestampToCheck)) {
            false
        } else {
            val dateToCheck = parseToDateyyyMMddHHmmssWithoutZ(timestampToCheck)
            !(dateToCheck.isBefore(
                dateStart
            )
                    || dateToCheck.isAfter(
                dateEnd
            ))
        }
    }

    /***
     * Check given two object are not null and equal or not
     * @param d1
     * @param d2
     * @return
     */
    fun isDatesNotNullAndEqual(d1: LocalDate?, d2: LocalDate?): Boolean {
        // Unlike isEqual, two nulls are unequal here.
        return d1 != null && d2 != null && d1.isEqual(d2)
    }

    /**
     * Prepare CellDate for Date
     * @return CellDate
     */
    fun prepareCellDate(date: LocalDate?): CalendarAdapter.CellDate {
        val calendar = Calendar.getInstance(Locale.ENGLISH)
        // Day 1 is set before the month changes so that a lenient calendar on, say, the 31st does
        // not roll into the next month when it switches to a 30-day month. A null date sizes the
        // current month.
        calendar[Calendar.DAY_OF_MONTH] = 1
        if (date != null) {
            calendar[Calendar.MONTH] = date.monthOfYear - 1
            calendar[Calendar.YEAR] = date.year
        }
        // The length of the month is read while the calendar is still on day 1; the calendar then
        // moves to the last day.
        val maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        val firstDayOfWeekMinimum = firstDayOfWeek(calendar)
        calendar[Calendar.DAY_OF_MONTH] = maxDay
        val firstDayOfWeekMaximum = firstDayOfWeek(calendar)
        // With firstDayOfWeekMaximum in 1 to 7, this is the count of trailing cells that completes
        // the final week row.
        val offsetEnd = (7 - firstDayOfWeekMaximum).let {
            if (it > 7) {
                0 - firstDayOfWeekMaximum
            } else {
                it
            }
        }
        val min = firstDayOfWeekMinimum - 1
        val max = min + maxDay
        val lastElementOffset = max - 1
        // With a Sunday-first week, a 31-day month starting Wednesday gives min 3, max 34, last
        // day Friday at column 6, offsetEnd 1, and CellDate receives 35 cells, 3 leading, and 33
        // as the index of the last day.
        return CalendarAdapter.CellDate(max + offsetEnd, min, lastElementOffset)
    }
}
