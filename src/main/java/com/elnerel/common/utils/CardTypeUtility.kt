/*
 * Detects a card brand from a typed card number and maps it to a display name, a drawable or the
 * brand's BrandInfo. When the object is initialized, brandInfos is built from the four get*Info
 * builders. The init block then compiles each brand's detection regex into brandPatterns. Lookups
 * strip spaces and try those patterns in supportedBrandNames order, returning the first brand
 * whose pattern matches at the start of the number. Initializers run top to bottom, so
 * brandPatterns already exists when init fills it.
 */
package com.elnerel.common.utils

import com.newtravel.R
import com.zentero.mobile.connect.payment.BrandInfo
import com.zentero.mobile.connect.payment.CardBrandInfo
import java.util.regex.Pattern

object CardTypeUtility {
    /**
     * Insertion order is the detection order: MADA is tried before VISA and MASTER, so a Mada
     * prefix that starts with 4 or 5 is reported as MADA.
     */
    private val supportedBrandNames = linkedSetOf("MADA", "VISA", "MASTER", "AMEX")
    private var brandInfos: MutableMap<String, BrandInfo?> = mutableMapOf(
        "MADA" to getMadaInfo(),
        "VISA" to getVisaInfo(),
        "AMEX" to getAmericanExpressInfo(),
        "MASTER" to getMasterInfo(),
        // Add other payment method details here.
    )

    /**
     * Filled only by init; a brand whose regex failed to compile is stored with a null pattern and
     * skipped during detection.
     */
    private var brandPatterns: MutableMap<String, Pattern?>? = LinkedHashMap<String, Pattern?>()

    init {
        for (brandName in brandInfos.keys) {
            val brandInfo = brandInfos[brandName]
            // A brand gets a pattern only when its BrandInfo reports itself as a card brand and
            // carries card info with a non-empty detection string.
            if (brandInfo != null && brandInfo.isCardBrand() && brandInfo.getCardBrandInfo() != null) {
                val cardInfo: CardBrandInfo? = brandInfo.getCardBrandInfo()
                val detection = cardInfo?.detection
                if (detection != null && detection.length > 0) {
                    brandPatterns?.put(brandName, createPattern(detection))
                }
            }
        }
    }

    /**
     * Compile errors are logged and turned into null rather than thrown, so one bad regex does not
     * stop the object from initializing.
     */
    private fun createPattern(pattern: String): Pattern? {
        var detectionPattern: Pattern? = null
        try {
            detectionPattern = Pattern.compile(pattern)
        } catch (e: Throwable) {
            Logger.logE(e)
        }
        return detectionPattern
    }

    private fun fromCardNumber(cardNumber: String?): String? = getDetectedCardBrand(cardNumber)

    /**
     * Returns 0 when no brand is detected, and also for any detected name that getCardResourceId
     * does not list.
     */
    fun getCardResourceIdUsingCardNumber(numStr: String): Int {
        val cardName = fromCardNumber(numStr)
        return if (StringUtils.isEmpty(cardName)) {
            0
        } else {
            getCardResourceId(cardName)
        }
    }

    /**
     * Gives an empty string when no brand is detected, including for empty input.
     */
    @JvmStatic
    fun getCardNameUsingCardNumber(numStr: String): String {
        val mCardName = fromCardNumber(numStr)
        return if (StringUtils.isEmpty(mCardName)) {
            ""
        } else {
            mCardName ?: ""
        }
    }

    val supportedBrands: Set<String>
        get() = supportedBrandNames

    /**
     * A number that matches no brand yields a null key, which no entry in brandInfos has, so the
     * result is null.
     */
    fun getBrandInfo(number: String): BrandInfo? {
        val detectedCardBrand = getDetectedCardBrand(number)
        return brandInfos.get(detectedCardBrand)
    }

    private fun getCardResourceId(cardName: String?): Int {
        when (cardName) {
            "VISA" -> return R.drawable.visa
            "MASTER" -> return R.drawable.master
            "AMEX" -> return R.drawable.amex
            "MADA" -> return R.drawable.ic_mada_small
        }
        return 0
    }

    private fun getDetectedCardBrand(creditCardNumber: String?): String? {
        if (StringUtils.isEmpty(creditCardNumber)) {
            return null
        }
        // Only spaces are removed, so "4111 1111" becomes "41111111", while any other separator
        // stays and can keep a pattern from matching.
        val cc = creditCardNumber!!.replace(" ", "")

        for (brandName in supportedBrandNames) {
            val pattern = brandPatterns?.get(brandName)
            if (pattern != null) {
                val matcher: java.util.regex.Matcher = pattern.matcher(cc)
                // With the ^-anchored detection patterns, find() acts as a prefix test on partial
                // input. "4" already yields VISA because every Mada prefix needs at least six
                // digits. Once the first six digits form a listed Mada prefix such as 440647, the
                // result switches to MADA.
                if (matcher.find()) {
                    return brandName
                }
            }
        }

        return null
    }

    /**
     * Turns the display mask into a digit template, e.g. "{{9999}} {{999}}" becomes "#### ###".
     */
    private fun replacePattern(pattern: String): String =
        pattern
            .replace("{", "")
            .replace("}", "")
            .replace("9", "#")

    /**
     * Strips slashes from the validation and detection regexes before they are stored.
     */
    private fun replaceSlash(str: String): String = str.replace("/", "")

    private fun getMadaInfo(): BrandInfo? {
        val brandInfo = BrandInfo("MADA", "CC")
        brandInfo.setLabel("mada")
        if (brandInfo.isCardBrand()) {
            brandInfo.setCardBrandInfo(getMadaBrandInfo())
        }
        return brandInfo
    }

    private fun getVisaInfo(): BrandInfo? {
        val brandInfo = BrandInfo("VISA", "CC")
        brandInfo.setLabel("Visa")

        if (brandInfo.isCardBrand()) {
            brandInfo.setCardBrandInfo(getVisaBrandInfo())
        }
        return brandInfo
    }

    private fun getMasterInfo(): BrandInfo? {
        val brandInfo = BrandInfo("MASTER", "CC")
        brandInfo.setLabel("Mastercard")

        if (brandInfo.isCardBrand()) {
            brandInfo.setCardBrandInfo(getMasterBrandInfo())
        }

        return brandInfo
    }

    private fun getAmericanExpressInfo(): BrandInfo? {
        val brandInfo = BrandInfo("AMEX", "CC")
        brandInfo.setLabel("AmericanExpress")

        if (brandInfo.isCardBrand()) {
            brandInfo.setCardBrandInfo(getAmexBrandInfo())
        }
        return brandInfo
    }

    /**
     * Shared builder for the four brands; validation and detection pass through replaceSlash and
     * the mask through replacePattern before being set on a new CardBrandInfo.
     */
    private fun getBrandInfo(
        validation: String,
        detection: String,
        pattern: String,
        cvvLength: Int,
    ): CardBrandInfo {
        val cardBrandInfo: CardBrandInfo
        cardBrandInfo = CardBrandInfo()
        cardBrandInfo.setValidation(replaceSlash(validation))
        cardBrandInfo.setDetection(replaceSlash(detection))
        cardBrandInfo.setPattern(replacePattern(pattern))
        cardBrandInfo.setCvvLength(cvvLength)
        return cardBrandInfo
    }

    private fun getAmexBrandInfo(): CardBrandInfo =
        getBrandInfo(
            validation = "^3[47][0-9]{13}$",
            detection = "^3[47]",
            pattern = "{{9999}} {{9999}} {{9999}} {{999}}",
            cvvLength = 4,
        )

    /**
     * Detection first rejects the listed six-digit prefixes with a negative lookahead, then only
     * requires that one listed prefix follows, so "5105" is detected as MASTER unless MADA matched
     * earlier.
     */
    private fun getMasterBrandInfo(): CardBrandInfo =
        getBrandInfo(
            validation = "^(?!(589004|589283|589311|589229|561257|505874|505878|601073|504997|601030|560332|530514))((5[0-8]\\d{14}$)|((5396)(\\d{8,15}$))|((5410)(\\d{8,15}$))|((5471)(\\d{8,15}$))|(6[17]\\d{14}$)|(7[017]\\d{14}$)|(2[3-6]\\d{14}$)|(22[3-9]\\d{13}$)|(222[1-9]\\d{12}$)|(27[01]\\d{13}$)|(2720\\d{12}$))",
            detection = "^(?!(589004|589283|589311|589229|561257|505874|505878|601073|504997|601030|560332|530514))(?=(5[0-8]|6[17]|7[017]|2[3-6]|22[3-9]|222[1-9]|27[01]|2720|5396|5410|5471))",
            pattern = "{{9999}} {{9999}} {{9999}} {{9999}}",
            cvvLength = 3,
        )

    private fun getMadaBrandInfo(): CardBrandInfo =
        getBrandInfo(
            validation = "^(96821[01]|96820[123456789]|636120|605141|604906|589005|58898[23]|58885[01]|58884[56789]|585265|558848|557606|554180|549760|543357|543085|539931|537767|536023535989|535825|532013|531095|530906|529741|529415|527016|524514|524130|521076|513213|508160|504300|493428|490980|48931[789]|48609[456]|484783|46854[0123]|462220|458456|457865|455708|455036|446672|446404|446393|445564|440795|440647|440533|43995[46]|434107|432328|431361|42867[123]|428331|42281[789]|419593|417633|410685|409201|401757|400861|483010|483011|483012|589206)(\\d{7,13})$",
            detection = "^(?:96821[01]|96820[123456789]|636120|605141|604906|589005|58898[23]|58885[01]|58884[56789]|585265|558848|557606|554180|549760|543357|543085|539931|537767|536023535989|535825|532013|531095|530906|529741|529415|527016|524514|524130|521076|513213|508160|504300|493428|490980|48931[789]|48609[456]|484783|46854[0123]|462220|458456|457865|455708|455036|446672|446404|446393|445564|440795|440647|440533|43995[46]|434107|432328|431361|42867[123]|428331|42281[789]|419593|417633|410685|409201|401757|400861|483010|483011|483012|589206)",
            pattern = "{{9999}} {{9999}} {{9999}} {{9999}} {{999}}",
            cvvLength = 3,
        )

    private fun getVisaBrandInfo(): CardBrandInfo =
        getBrandInfo(
            validation = "^4(?:(?:\\d{12})|(?:\\d{15})|(?:\\d{16})|(?:\\d{17})|(?:\\d{18}))$",
            detection = "^4",
            pattern = "{{9999}} {{9999}} {{9999}} {{9999}} {{999}}",
            cvvLength = 3,
        )
}
