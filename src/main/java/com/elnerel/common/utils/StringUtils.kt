/*
 * Provides null-tolerant string helpers for blank checks, joining, parsing with defaults,
 * English-locale formatting and HTML conversion. Most helpers build on isEmpty, which treats null
 * and strings made only of characters up to a space as empty, so blank input is skipped or mapped
 * to a default instead of throwing. Number formatting uses a fixed English locale, so the output
 * does not follow the device language.
 */
package com.elnerel.common.utils

import android.os.Build
import android.text.Html
import android.text.Spanned
import java.text.NumberFormat
import java.util.Locale
import java.util.UnknownFormatConversionException

object StringUtils {
    val instance get() = this

    val ENGLISH_LOCALE: Locale = Locale.ENGLISH

    const val EMPTY_STRING = ""

    @JvmStatic
    fun concatenate(separator: String?, vararg parameters: String?): String {
        val output = StringBuilder()
        for (temp in parameters) {
            // Blank parts are skipped and the separator goes only between kept parts: ("-", "a", "
            // ", "b") gives "a-b".
            if (!isEmpty(temp)) {
                if (output.isNotEmpty()) {
                    output.append(separator)
                }
                output.append(temp)
            }
        }
        return output.toString()
    }

    fun concatenate(separator: String?, parameters: List<String>): String {
        val output = StringBuilder()
        for (temp in parameters) {
            if (!isEmpty(temp)) {
                if (output.isNotEmpty()) {
                    output.append(separator)
                }
                output.append(temp)
            }
        }
        return output.toString()
    }

    @JvmStatic
    fun formatDecimal(decimal: Double): String {
        // Groups thousands with commas and keeps at most three fraction digits: 1234.5 becomes
        // "1,234.5".
        val df = NumberFormat.getNumberInstance(ENGLISH_LOCALE)
        return df.format(decimal)
    }

    fun formatIntForDisplay(number: Int): String {
        return String.format(ENGLISH_LOCALE, "%d", number)
    }

    fun formatIntForDisplay(number: Int, appendText: String?): String {
        return String.format(ENGLISH_LOCALE, "%d %s", number, appendText)
    }

    fun formatNumberWithCommas(number: String?): String {
        // Null or non-numeric text is formatted as 0, giving "0".
        val digitNumber = number?.toDoubleOrNull()
        return formatDecimal(digitNumber ?: 0.0)
    }

    @JvmStatic
    fun formatWith(format: String?, vararg args: Any?): String {
        // A null format or an unknown conversion yields an empty string.
        return try {
            if (format != null) String.format(ENGLISH_LOCALE, format, *args) else ""
        } catch (e: UnknownFormatConversionException) {
            ""
        }
    }

    fun fromHtml(html: String?): Spanned {
        // API 24 and newer take a mode flag; older versions use the one-argument call.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(html)
        }
    }

    @JvmStatic
    fun getAfterSpace(item: String?): String {
        try {
            if (isEmpty(item)) {
                return ""
            }
            // Returns the text before the first space: "John Smith" gives "John", and " a" gives
            // "" because the leading space makes the first token empty.
            val k = item?.split(" ")?.toTypedArray()
            return if (k?.isNotEmpty() == true) {
                k[0]
            } else ""
        } catch (e: Throwable) {
            return ""
        }
    }

    @JvmStatic
    fun getIfEmpty(key: String?, alternateKey: String?): String {
        return if (isEmpty(key)) {
            alternateKey ?: ""
        } else key ?: ""
    }

    fun getOrEmpty(key: String?): String {
        return if (isEmpty(key)) {
            ""
        } else key ?: ""
    }

    /**
     * Walks by code point, so supplementary-plane digits count; an empty or null value returns
     * true.
     */
    private fun isDigitsOnly(str: CharSequence?): Boolean {
        var i = 0
        val len = str?.length ?: 0
        while (i < len) {
            if (str != null) {
                val cp = Character.codePointAt(str, i)
                if (!Character.isDigit(cp)) {
                    return false
                }
                i += Character.charCount(cp)
            }
        }
        return true
    }

    // Trims chars <= ' ' from both ends and checks whether anything is left
    @JvmStatic
    fun isEmpty(string: String?): Boolean {
        val str = string ?: return true
        var st = 0
        var end = str.length - 1
        var leftEdgeOfTrim = false
        // The loop moves st past leading whitespace, then switches to moving end back over
        // trailing whitespace: for "  a " it stops with st=2 and end=2, leaving "a".
        while (st <= end) {
            val isWhitespace = str[if (leftEdgeOfTrim) end else st] <= ' '
            if (leftEdgeOfTrim) {
                if (!isWhitespace) {
                    break
                }
                end--
            } else {
                if (!isWhitespace) {
                    leftEdgeOfTrim = true
                    continue
                }
                st++
            }
        }
        // For all-whitespace input st runs past end, so the range is empty and the result is true.
        return str.subSequence(st, end + 1).toString().isEmpty()
    }

    @JvmStatic
    fun isEqualLowerCase(value1: String?, value2: String?): Boolean {
        // Blank values never compare equal, even to each other; lowercasing uses the device
        // locale.
        if (isNotEmpty(value1) && isNotEmpty(value2)) {
            val _aInLowercase = value1?.lowercase(Locale.getDefault())
            val _bInLowercase = value2?.lowercase(Locale.getDefault())

            if (isEquel(_aInLowercase, _bInLowercase)) {
                return true
            }
        }
        return false
    }

    @JvmStatic
    fun isEquel(value1: String?, value2: String?): Boolean {
        return value1 != null && value1 == value2
    }

    @JvmStatic
    fun isNotEmpty(string: String?): Boolean {
        return !isEmpty(string)
    }

    fun join(delim: String?, iterator: Iterable<String>?): String {
        // A single element is returned without any delimiter, and a null iterable gives an empty
        // string.
        val it = iterator?.iterator() ?: return ""
        if (!it.hasNext()) {
            return ""
        }
        val first = it.next()
        if (!it.hasNext()) {
            return first
        }
        val sb = StringBuilder()
        sb.append(first)
        while (it.hasNext()) {
            sb.append(delim).append(it.next())
        }
        return sb.toString()
    }

    fun length(str: String?): Int {
        return if (isEmpty(str)) 0 else str?.trim { it <= ' ' }?.length ?: 0
    }

    fun max(a: String?, b: String?): String? {
        if (isEmpty(a)) {
            return b
        } else if (isEmpty(b)) {
            return a
        }
        // A blank argument yields the other one; otherwise the comparison is lexicographic, so
        // max("9", "10") is "9".
        return if (a.toString() > b.toString()) a else b
    }

    fun min(a: String?, b: String?): String? {
        if (isEmpty(a)) {
            return b
        } else if (isEmpty(b)) {
            return a
        }

        return if (a.toString() < b.toString()) a else b
    }

    @JvmStatic
    fun replaceBracesWithEmpty(item: String?): String? {
        if (isEmpty(item)) {
            return item
        }
        // Removes double braces only: "{{name}}" becomes "name", while single braces stay.
        return item?.replace("\\{\\{".toRegex(), "")?.replace("\\}\\}".toRegex(), "")
    }

    fun replaceCommaWihUnderNewLine(item: String?): String? {
        if (isEmpty(item)) {
            return item ?: ""
        }
        return if ((item?.contains(",") == true)) {
            // Turns "a,b" into "\t• a\n\t•b": the first bullet gets a space from concatenate, the
            // later ones do not.
            concatenate(" ", "\t\u2022", item.replace(",".toRegex(), "\n\t•"))
        } else {
            item ?: ""
        }
    }

    fun replaceSpacesDotsWihUnderscore(item: String?): String? {
        if (isEmpty(item)) {
            return item ?: ""
        }
        // Spaces become underscores and dots are dropped: "v 1.2" becomes "v_12".
        return item?.replace(" ".toRegex(), "_")?.replace("\\.".toRegex(), "")
    }


    @JvmStatic
    fun valueOf(num: Double?) = "$num"

    fun valueOf(num: Float?) = "$num"

    @JvmStatic
    fun valueOf(num: Int?) = "$num"

    @JvmStatic
    fun toDouble(number: String?): Double {
        return try {
            if (!isEmpty(number)) {
                // Text that cannot be parsed is caught and gives 0.0, the same as blank input.
                number?.toDouble() ?: 0.0
            } else 0.0
        } catch (e: Throwable) {
            0.0
        }
    }

    @JvmStatic
    fun toFloat(value: String?, defaultVal: Float): Float {
        return if (isEmpty(value)) {
            defaultVal
        } else value?.run { value.toFloatOrNull() ?: defaultVal }
            ?: defaultVal
    }

    @JvmStatic
    fun toInt(value: String?, defaultVal: Int): Int {
        return if (isEmpty(value)) {
            defaultVal
        } else value?.run { if (isDigitsOnly(this)) value.toIntOrNull() ?: defaultVal else defaultVal }
            ?: defaultVal
    }

    /**
     * Method to upper case first latter.
     *
     * @param string Input string
     * @return capitalized string
     */
    fun capitalize(string: String?): String? {
        // Upper-cases only the first UTF-16 char, using the device locale; null and empty strings
        // are returned unchanged.
        return if (string?.isEmpty() == false) string
            .substring(0, 1)
            .uppercase(Locale.getDefault()) + string.substring(1) else string
    }

    fun mixArabicEglishFormat(mixedLanguageText: String?): String {
        // Prefixes U+200F; a null argument yields that character followed by the text "null".
        return "\u200F$mixedLanguageText"
    }
}
