/*
 * Validates user input on Android form screens and shows the result on a Material TextInputLayout.
 * It covers card payment fields, names, e-mail and phone, travel and identity documents,
 * passwords, birth dates and payment amounts. Most public validate methods read the field text
 * with surrounding whitespace trimmed. On failure they put an error message from string resources
 * on the layout and return false; on success they usually clear the error and return true. Private
 * predicates hold the format rules: regexes, length ranges, checks from the card payment library
 * and libphonenumber. The add…Watcher methods attach a focus listener and a text watcher to a
 * field and register both with the hosting form.
 */
package com.elnerel.common.utils.validation

import android.content.Context
import android.util.Patterns
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.elnerel.common.utils.CalendarUtils
import com.elnerel.common.utils.CardTypeUtility
import com.elnerel.common.utils.Extensions.showError
import com.elnerel.common.utils.StringUtils
import com.elnerel.model.flight.PassengerConfig
import com.elnerel.mvp.FormInterface
import com.elnerel.mvp.FormView
import com.google.android.material.textfield.TextInputLayout
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.hbb20.CountryCodePicker
import com.newtravel.R
import com.zentero.mobile.connect.payment.BrandInfo
import com.zentero.mobile.connect.payment.card.BaseCardPaymentParams
import com.zentero.mobile.connect.payment.card.CardPaymentParams
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.Format
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.joda.time.LocalDate
import org.joda.time.Months
import org.joda.time.Years

/**
 * A stateless singleton: every method works only on its arguments and the views passed in, so any
 * screen can call it without setup.
 */
object ValidationUtils {
    /**
     * Returns the object itself, so ValidationUtils.instance and ValidationUtils refer to the same
     * singleton.
     */
    val instance get() = this
    /**
     * Formats an amount for error messages, rounded to at most two decimals with a dot separator
     * whatever the device locale. For a whole number the fraction is dropped: 100f gives "100" and
     * 12.5f gives "12.5". The branch is chosen on the unrounded value. So 12.004f rounds to "12"
     * but is then printed as a float, giving "12.0".
     */
    private fun getTwoDecimalPrice(price: Float): String {
        val df: Format = DecimalFormat("#.##", DecimalFormatSymbols(Locale.US))
        // Whole-number test on the raw float: zero remainder after truncation means the Int
        // branch, which prints no decimal point.
        return if (price - price.toInt() == 0f) {
            (df.format(price).toFloat().toInt()).toString()
        } else {
            (df.format(price).toFloat()).toString()
        }
    }

    /**
     * The lookahead needs at least one vowel, counting Y, anywhere in the string. The first
     * character must also be an ASCII letter, and the rest is unchecked. "Bryn" passes, while
     * "Brn" fails for lack of a vowel.
     */
    private fun isNameContainVowelFormat(name: String): Boolean {
        return Regex("(?=.*[AEIOUYaeiouy])([a-zA-Z]).*").matches(name)
    }

    /**
     * With known brand data the CVV must have exactly the brand's CVV length and also pass the
     * library's own check. Without brand data, or when the brand has no card info, only the
     * library check applies.
     */
    private fun isValidCVV(brandInfo: BrandInfo?, cvv: String): Boolean {
        return if (brandInfo != null && brandInfo.cardBrandInfo != null) {
            // The !! is covered by the null check just above on the same property.
            cvv.length == brandInfo.cardBrandInfo!!.cvvLength
                    && BaseCardPaymentParams.isCvvValid(cvv)
        } else {
            BaseCardPaymentParams.isCvvValid(cvv)
        }
    }

    /**
     * Uses the brand's own validation regex when the card brand is recognised, and otherwise the
     * payment library's generic number check. Both paths strip spaces first, so grouped input such
     * as "4111 1111 1111 1111" is tested as sixteen digits.
     */
    private fun isValidCardNumber(brandInfo: BrandInfo?, cardNumber: String): Boolean {
        val cardBrandInfo = brandInfo?.cardBrandInfo
        return if (cardBrandInfo != null) {
            // Only plain spaces are removed; any other separator stays and will fail a digits-only
            // pattern.
            val number = cardNumber.replace(" ", "")
            val pattern = cardBrandInfo.validation
            // Regex.matches needs the whole number to fit the brand pattern, not just a prefix.
            Regex(pattern).matches(number)
        } else CardPaymentParams.isNumberValid(cardNumber.replace(" ", ""), false)
    }

    private fun isValidCardholder(cardholder: String): Boolean {
        return CardPaymentParams.isHolderValid(cardholder)
    }

    /**
     * Compares two-digit strings with the current two-digit year and month, so the comparison is
     * lexical. That agrees with numeric order only while both sides have the same number of
     * digits. A card is valid through its whole expiry month: with the current month "05", an
     * expiry month "05" in the current year passes and "04" fails.
     */
    private fun isValidExpiry(mm: String, yy: String): Boolean {
        val currentYear = SimpleDateFormat("yy", Locale.ENGLISH).format(Date())
        // Positive means a later year (accept), zero means this year (check the month), and
        // negative means an earlier year (reject).
        val compareYears = yy.compareTo(currentYear)
        if (compareYears > 0) {
            return true
        } else if (compareYears == 0) {
            val currentMonth = SimpleDateFormat("MM", Locale.ENGLISH).format(Date())
            // Reached only when the years are equal; >= keeps the current month valid.
            return mm.compareTo(currentMonth) >= 0
        }
        return false
    }

    /**
     * Expects "MM/YY". The library checks that the month and the full year are well formed, and
     * isValidExpiry then rejects past dates. For "07/29", the month "07", the year "2029" and the
     * pair ("07","29") are checked in turn.
     */
    private fun isValidExpiryDate(expiry: String): Boolean {
        val date = expiry.split("/").toTypedArray()
        // The size check runs first, so the date[1] index is reached only when exactly one slash
        // was present; "0729" or "07/29/1" fail here.
        return (date.size == 2 && CardPaymentParams.isExpiryMonthValid(date[0])
                && CardPaymentParams.isExpiryYearValid("20" + date[1])
                && isValidExpiry(date[0], date[1]))
    }

    /**
     * One or more ASCII-letter words of at least two letters each, separated by single whitespace
     * characters. "Al Bo" passes, while "A" and "Al  Bo" (two spaces) fail.
     */
    private fun isValidFirstNameFormat(name: String): Boolean {
        val pattern = "[A-Za-z]{2,}(\\s[a-zA-Z]{2,})*"
        return Regex(pattern).matches(name)
    }

    /**
     * Needs at least two letter-only words separated by single whitespace, so "John" fails and
     * "John Smith" passes.
     */
    private fun isValidFullNameFormat(name: String): Boolean {
        val pattern = "([A-Za-z]+\\s)+([A-Za-z]+)"
        return Regex(pattern).matches(name)
    }

    /**
     * Both bounds are inclusive and come from the caller. Only length is checked, not which
     * characters are used.
     */
    private fun isValidIqamaNumber(iqamaNumber: String, iqamaMinLength: Int, iqamaMaxLength: Int): Boolean {
        return iqamaNumber.length in iqamaMinLength..iqamaMaxLength
    }

    /**
     * Letters only, three or more, with no spaces or punctuation; validateLastName uses this.
     */
    private fun isValidNameFormat(name: String): Boolean {
        val pattern = "[a-zA-Z]{3,}"
        return Regex(pattern).matches(name)
    }

    /**
     * Starts with a letter. After that, each optional separator (apostrophe, comma, dot, space or
     * hyphen) must be followed by a letter or space and then a letter. "O'Neil" and "Jean-Luc"
     * pass, while "A--B" fails because a hyphen cannot follow a hyphen.
     */
    private fun isValidNameWithSpacesFormat(name: String): Boolean {
        val pattern = "^[a-zA-Z]+(([',. -][a-zA-Z ])?[a-zA-Z])*$"
        return Regex(pattern).matches(name)
    }

    /**
     * Only the length is checked: exactly ten characters of any kind.
     */
    private fun isValidNationalId(entered: String): Boolean {
        return entered.length == 10
    }

    /**
     * Accepts any characters as long as StringUtils.length reports 1 to 15 of them.
     */
    private fun isValidPassport(entered: String): Boolean {
        return StringUtils.length(entered) in 1..15
    }

    // At least 8 characters and not all of them the same
    private fun isValidPasswordFormat(password: String): Boolean {
        // Short passwords are rejected before the pair scan, so the quadratic loop only runs on
        // eight or more characters.
        if (password.length < 8)
            return false
        // Returns true at the first pair of different characters. "aaaaaaab" succeeds at i=0, j=7,
        // while "aaaaaaaa" compares every pair and falls through to false.
        for (i in password.indices)
            for (j in i + 1 until password.length)
                if (password[i] != password[j])
                    return true
        return false
    }

    /**
     * Uses Android's WEB_URL pattern with matches(), so the whole trimmed string must be a URL and
     * not merely contain one.
     */
    private fun isValidURL(entered: String): Boolean {
        return Patterns.WEB_URL.matcher(entered).matches()
    }

    /**
     * The add…Watcher methods all follow one shape: build a focus listener and a text watcher,
     * attach them to the field, and register the field with the form. Nothing is attached or
     * registered when the field is null. Here the card number string is handed to the focus
     * listener as it is at call time. Since strings are immutable, later edits to the card field
     * do not reach this listener.
     */
    fun addCVVWatcher(activity: FormInterface, cardNumber: String?,
                      cvvEditText: EditText?, inputLayout: TextInputLayout?, context: Context) {
        //focus
        val cvvFocusListener: View.OnFocusChangeListener = CvvFocusListener(cardNumber,
                cvvEditText, inputLayout, context)
        // A View holds a single OnFocusChangeListener, so this replaces any focus listener set
        // before. Text watchers, by contrast, accumulate, so calling this method twice on one
        // field attaches two CVV text watchers.
        cvvEditText?.onFocusChangeListener = cvvFocusListener
        if (cvvEditText != null)
            // The form gets the field itself; it does not get the listener instance created above.
            activity.addFocusWatcher(cvvEditText)
        //text
        val cvvTextWatcher = CvvTextWatcher(inputLayout)
        // The text watcher gets only the layout, not the EditText or the card number.
        cvvEditText?.addTextChangedListener(cvvTextWatcher)
        if (cvvEditText != null)
            // The same watcher instance added to the field is passed to the form, so the form
            // holds a reference to the attached watcher.
            activity.addTextWatcher(cvvEditText, cvvTextWatcher)
    }

    /**
     * Wires the cardholder field in the same order as the CVV field: focus listener first, then
     * the text watcher.
     */
    fun addCardHolderWatcher(activity: FormInterface, cardHolderEditText: EditText?, cardHolderLayout: TextInputLayout?, context: Context) {
        //focus
        val cardHolderFocusListener: View.OnFocusChangeListener = CardHolderFocusListener(cardHolderEditText, cardHolderLayout, context)
        cardHolderEditText?.onFocusChangeListener = cardHolderFocusListener
        if (cardHolderEditText != null)
            activity.addFocusWatcher(cardHolderEditText)
        //text
        val cardHolderTextWatcher = CardHolderTextWatcher(cardHolderLayout)
        cardHolderEditText?.addTextChangedListener(cardHolderTextWatcher)
        if (cardHolderEditText != null)
            activity.addTextWatcher(cardHolderEditText, cardHolderTextWatcher)
    }

    /**
     * Unlike most fields, the text watcher is attached before the focus listener. The text watcher
     * receives the card image view instead of a layout. The focus listener also gets the form and
     * the CVV field and layout, so card number handling can reach the CVV field.
     */
    fun addCardNumberWatcher(activity: FormInterface, imCard: ImageView?,
                             cardNumberEditText: EditText?, cardNumberLayout: TextInputLayout?,
                             cvvEditText: EditText?, cvvLayout: TextInputLayout?, context: Context) {
        //text
        val cardNumberTextWatcher = CardNumberTextWatcher(imCard)
        // addTextChangedListener adds rather than replaces, so the image watcher stacks with any
        // watcher already on the field.
        cardNumberEditText?.addTextChangedListener(cardNumberTextWatcher)
        if (cardNumberEditText != null)
            activity.addTextWatcher(cardNumberEditText, cardNumberTextWatcher)
        //focus
        val cardNumberFocusListener: View.OnFocusChangeListener = CardNumberFocusListener(
                cardNumberEditText, cardNumberLayout, context, activity, cvvEditText, cvvLayout)
        // Replaces any earlier focus listener on the card number field.
        cardNumberEditText?.onFocusChangeListener = cardNumberFocusListener
        if (cardNumberEditText != null)
            activity.addFocusWatcher(cardNumberEditText)
    }

    /**
     * isRequired is passed only to the focus listener. The text watcher is built from the layout
     * alone and gets no required flag.
     */
    fun addEmailWatcher(activity: FormInterface, emailEditText: EditText?, inputLayout: TextInputLayout?, context: Context, isRequired: Boolean = true) {
        //focus
        val emailFocusListener: View.OnFocusChangeListener =
                EmailFocusListener(isRequired, emailEditText, inputLayout, context)
        emailEditText?.onFocusChangeListener = emailFocusListener
        if (emailEditText != null)
            activity.addFocusWatcher(emailEditText)
        //text
        val emailTextWatcher = EmailTextWatcher(inputLayout)
        emailEditText?.addTextChangedListener(emailTextWatcher)
        if (emailEditText != null)
            activity.addTextWatcher(emailEditText, emailTextWatcher)
    }

    /**
     * Both the focus listener and the text watcher get the field and the caller's error string
     * resource, so either can show that caller-chosen message.
     */
    fun addEmptyWatcher(activity: FormInterface, editText: EditText?, inputLayout: TextInputLayout?, errorStringResource: Int, context: Context) {
        //focus
        val emptyFocusListener = EmptyFocusListener(inputLayout, editText, errorStringResource, context)
        editText?.onFocusChangeListener = emptyFocusListener
        if (editText != null)
            activity.addFocusWatcher(editText)
        //text
        val emptyTextWatcher = EmptyTextWatcher(editText, inputLayout, errorStringResource, context)
        editText?.addTextChangedListener(emptyTextWatcher)
        if (editText != null)
            activity.addTextWatcher(editText, emptyTextWatcher)
    }


    /**
     * The text watcher here gets the expiry EditText itself rather than the layout. As with the
     * card number, the text watcher is attached before the focus listener.
     */
    fun addExpiryDateWatcher(activity: FormInterface, expiryDateEditText: EditText?,
                             inputLayout: TextInputLayout?, context: Context) {
        //text
        val expiryDateTextWatcher = ExpiryDateTextWatcher(expiryDateEditText)
        // Added on top of any text watchers the field already has.
        expiryDateEditText?.addTextChangedListener(expiryDateTextWatcher)
        if (expiryDateEditText != null)
            activity.addTextWatcher(expiryDateEditText, expiryDateTextWatcher)
        //focus
        val expiryDateFocusListener: View.OnFocusChangeListener = ExpiryDateFocusListener(expiryDateEditText, inputLayout, context)
        expiryDateEditText?.onFocusChangeListener = expiryDateFocusListener
        if (expiryDateEditText != null)
            activity.addFocusWatcher(expiryDateEditText)
    }

    /**
     * Same wiring as the other name fields: focus listener with field, layout and context, and a
     * text watcher with the layout only.
     */
    fun addFirstNameWatcher(activity: FormInterface, firstNameEditText: EditText?,
                            firstNameLayout: TextInputLayout?, context: Context) {
        //focus
        val firstNameFocusListener: View.OnFocusChangeListener = FirstNameFocusListener(
                firstNameEditText, firstNameLayout, context)
        firstNameEditText?.onFocusChangeListener = firstNameFocusListener
        if (firstNameEditText != null)
            activity.addFocusWatcher(firstNameEditText)
        //text
        val firstNameTextWatcher = FirstNameTextWatcher(firstNameLayout)
        firstNameEditText?.addTextChangedListener(firstNameTextWatcher)
        if (firstNameEditText != null)
            activity.addTextWatcher(firstNameEditText, firstNameTextWatcher)
    }

    /**
     * Wires the full-name field with a focus listener and a layout-only text watcher.
     */
    fun addFullNameWatcher(activity: FormInterface, fullNameEditText: EditText?,
                           fullNameLayout: TextInputLayout?, context: Context) {
        //focus
        val fullNameFocusListener: View.OnFocusChangeListener = FullNameFocusListener(
                fullNameEditText, fullNameLayout, context)
        fullNameEditText?.onFocusChangeListener = fullNameFocusListener
        if (fullNameEditText != null)
            activity.addFocusWatcher(fullNameEditText)
        //text
        val fullNameTextWatcher = FullNameTextWatcher(fullNameLayout)
        fullNameEditText?.addTextChangedListener(fullNameTextWatcher)
        if (fullNameEditText != null)
            activity.addTextWatcher(fullNameEditText, fullNameTextWatcher)
    }

    /**
     * Wires the national ID field with a focus listener and a layout-only text watcher.
     */
    fun addIDNumberWatcher(activity: FormInterface, idNumberEditText: EditText?,
                           idNumberLayout: TextInputLayout?, context: Context) {
        //focus
        val idNumberFocusListener: View.OnFocusChangeListener = IDNumberFocusListener(
                idNumberEditText, idNumberLayout, context)
        idNumberEditText?.onFocusChangeListener = idNumberFocusListener
        if (idNumberEditText != null)
            activity.addFocusWatcher(idNumberEditText)
        //text
        val idNumberTextWatcher = IDNumberTextWatcher(idNumberLayout)
        idNumberEditText?.addTextChangedListener(idNumberTextWatcher)
        if (idNumberEditText != null)
            activity.addTextWatcher(idNumberEditText, idNumberTextWatcher)
    }

    /**
     * Wires the last-name field with a focus listener and a layout-only text watcher.
     */
    fun addLastNameWatcher(activity: FormInterface, lastNameEditText: EditText?,
                           lastNameLayout: TextInputLayout?, context: Context) {
        //focus
        val lastNameFocusListener: View.OnFocusChangeListener = LastNameFocusListener(
                lastNameEditText, lastNameLayout, context)
        lastNameEditText?.onFocusChangeListener = lastNameFocusListener
        if (lastNameEditText != null)
            activity.addFocusWatcher(lastNameEditText)
        //text
        val lastNameTextWatcher = LastNameTextWatcher(lastNameLayout)
        lastNameEditText?.addTextChangedListener(lastNameTextWatcher)
        if (lastNameEditText != null)
            activity.addTextWatcher(lastNameEditText, lastNameTextWatcher)
    }

    /**
     * Wires the login field. Its text watcher, like the others here, gets only the layout.
     */
    fun addLoginWatcher(activity: FormInterface, loginEditText: EditText?, loginLayout: TextInputLayout?, context: Context) {
        //focus
        val loginFocusListener: View.OnFocusChangeListener = LoginFocusListener(loginEditText, loginLayout, context)
        loginEditText?.onFocusChangeListener = loginFocusListener
        if (loginEditText != null)
            activity.addFocusWatcher(loginEditText)
        //text
        val loginTextWatcher = LoginTextWatcher(loginLayout)
        loginEditText?.addTextChangedListener(loginTextWatcher)
        if (loginEditText != null)
            activity.addTextWatcher(loginEditText, loginTextWatcher)
    }


    /**
     * Wires the password field. The confirmation field is wired separately by
     * addPasswordConfirmationWatcher.
     */
    fun addPasswordWatcher(activity: FormInterface, passwordEditText: EditText?,
                           passwordLayout: TextInputLayout?, context: Context) {
        //focus
        val passwordFocusListener: View.OnFocusChangeListener = PasswordFocusListener(passwordEditText, passwordLayout, context)
        passwordEditText?.onFocusChangeListener = passwordFocusListener
        if (passwordEditText != null)
            activity.addFocusWatcher(passwordEditText)
        //text
        val passwordTextWatcher = PasswordTextWatcher(passwordLayout)
        passwordEditText?.addTextChangedListener(passwordTextWatcher)
        if (passwordEditText != null)
            activity.addTextWatcher(passwordEditText, passwordTextWatcher)
    }

    /**
     * Unlike most fields, the URL text watcher receives the EditText and the context as well as
     * the layout.
     */
    fun addURLWatcher(activity: FormInterface, URLEditText: EditText?, URLLayout: TextInputLayout?, context: Context) {
        //focus
        val urlFocusListener: View.OnFocusChangeListener = UrlFocusListener(URLEditText, URLLayout, context)
        URLEditText?.onFocusChangeListener = urlFocusListener
        if (URLEditText != null)
            activity.addFocusWatcher(URLEditText)
        //text
        val urlTextWatcher = UrlTextWatcher(URLEditText, URLLayout, context)
        URLEditText?.addTextChangedListener(urlTextWatcher)
        if (URLEditText != null)
            activity.addTextWatcher(URLEditText, urlTextWatcher)
    }

    /**
     * The focus listener gets a reference to the password EditText rather than a copy of its text.
     */
    fun addPasswordConfirmationWatcher(activity: FormInterface, passwordConfirmationEditText: EditText?,
                                       passwordConfirmationLayout: TextInputLayout?,
                                       etPassword: EditText?, context: Context) {
        //focus
        val passwordConfirmationFocusListener: View.OnFocusChangeListener = PasswordConfirmationFocusListener(
                passwordConfirmationEditText, passwordConfirmationLayout, etPassword, context)
        passwordConfirmationEditText?.onFocusChangeListener = passwordConfirmationFocusListener
        if (passwordConfirmationEditText != null)
            activity.addFocusWatcher(passwordConfirmationEditText)
        //text
        val passwordConfirmationTextWatcher = PasswordConfirmationTextWatcher(passwordConfirmationLayout)
        passwordConfirmationEditText?.addTextChangedListener(passwordConfirmationTextWatcher)
        if (passwordConfirmationEditText != null)
            activity.addTextWatcher(passwordConfirmationEditText, passwordConfirmationTextWatcher)
    }

    /**
     * Wires the passport field with a focus listener and a layout-only text watcher.
     */
    fun addPassportNumberWatcher(activity: FormInterface, passportEditText: EditText?,
                                 passportLayout: TextInputLayout?, context: Context) {
        //focus
        val passportFocusListener: View.OnFocusChangeListener = PassportNumberFocusListener(passportEditText, passportLayout, context)
        passportEditText?.onFocusChangeListener = passportFocusListener
        if (passportEditText != null)
            activity.addFocusWatcher(passportEditText)
        //text
        val passportTextWatcher = PassportNumberTextWatcher(passportLayout)
        passportEditText?.addTextChangedListener(passportTextWatcher)
        if (passportEditText != null)
            activity.addTextWatcher(passportEditText, passportTextWatcher)
    }

    /**
     * The country picker and the isRequired flag go only to the focus listener; the text watcher
     * gets the layout alone.
     */
    fun addPhoneWatcher(activity: FormInterface, phonePrefixPicker: CountryCodePicker?,
                        phoneEditText: EditText?, phoneLayout: TextInputLayout?,
                        context: Context, isRequired: Boolean = true) {
        //focus
        val phoneFocusListener: View.OnFocusChangeListener = PhoneFocusListener(
                isRequired, phoneEditText,
                phonePrefixPicker, phoneLayout, context)
        phoneEditText?.onFocusChangeListener = phoneFocusListener
        if (phoneEditText != null)
            activity.addFocusWatcher(phoneEditText)
        //text
        val phoneTextWatcher = PhoneTextWatcher(phoneLayout)
        phoneEditText?.addTextChangedListener(phoneTextWatcher)
        if (phoneEditText != null)
            activity.addTextWatcher(phoneEditText, phoneTextWatcher)
    }

    /**
     * Takes a FormView instead of a FormInterface. The amount bounds and cardNumber go to the
     * focus listener, matching the parameters of validateValueBoundaries. The currency, the
     * TextView for the converted amount and the form go to the text watcher.
     */
    fun addValueWatcher(activity: FormView<*>, equalInCurr: TextView?, valueEditText: EditText?,
                        valueLayout: TextInputLayout?, min: Float, max: Float, maxIfNextAvailable: Float, cardNumber: Int, currency: String?) {
        //focus
        val valueFocusListener: View.OnFocusChangeListener = ValueFocusListener(valueEditText, valueLayout, activity, min, max, maxIfNextAvailable, cardNumber)
        valueEditText?.onFocusChangeListener = valueFocusListener
        if (valueEditText != null)
            activity.addFocusWatcher(valueEditText)
        //text
        val valueTextWatcher = ValueTextWatcher(valueLayout, equalInCurr, currency, activity)
        valueEditText?.addTextChangedListener(valueTextWatcher)
        if (valueEditText != null)
            activity.addTextWatcher(valueEditText, valueTextWatcher)
    }

    /**
     * Maps a birth date to a passenger code by whole years of age as of today. Each range includes
     * minAge and excludes maxAge. Adults are tested first, then children, then lap infants. An age
     * outside every range, including a negative one from a future date, falls back to the adult
     * code.
     */
    fun getPassengerType(timeToCheckAt: LocalDate): String {
        // yearsBetween counts only completed years, so someone one day short of a birthday still
        // has the lower age.
        val age = Years.yearsBetween(
                timeToCheckAt,
                LocalDate.now()
        )
        val adultConfig = PassengerConfig.ADULTS
        val kidConfig = PassengerConfig.CHILDREN
        val infantConfig = PassengerConfig.LAP_INFANTS

        // The first matching range wins, so overlapping ranges in PassengerConfig resolve in
        // adult, child, infant order.
        return when {
            age.years < adultConfig.maxAge && age.years >= adultConfig.minAge -> {
                adultConfig.code
            }
            age.years < kidConfig.maxAge && age.years >= kidConfig.minAge -> {
                kidConfig.code
            }
            age.years < infantConfig.maxAge && age.years >= infantConfig.minAge -> {
                infantConfig.code
            }
            else -> adultConfig.code
        }
    }

    /**
     * The text must be a yyyy-MM-dd date; the empty text and the "birthdate" placeholder both
     * count as missing. Age is in completed years up to timeToCheckAt, which defaults to today.
     * With no passengerType, ages of 12 or less are rejected. With a passengerType, the optional
     * 18-year check runs first. Then the age must lie within minAge..maxAge with both ends
     * inclusive, unlike the half-open ranges in getPassengerType.
     */
    fun validateBirthDate(textView: TextView?, inputLayout: TextInputLayout?, context: Context,
                          timeToCheckAt: LocalDate = LocalDate.now(), passengerType: PassengerConfig? = null,
                          requirePlus18Years: Boolean = false): Boolean {
        // The placeholder test compares the view's text with the localized "birthdate" string. So
        // an unchanged placeholder is treated as an empty field.
        if (StringUtils.isEmpty(textView?.text.toString()) ||
                textView?.text == context.getString(R.string.birthdate)) {
            inputLayout?.showError(context.getString(R.string.Your_date_of_birth_is_required))
            return false
        } else {
            // Age runs from the entered date to the check date, so a later timeToCheckAt, such as
            // a travel date, gives a higher age.
            val age = Years.yearsBetween(CalendarUtils.toLocalDateyyyyDASHMMDASHdd(textView?.text.toString()),
                timeToCheckAt
            )
            // Example without a passenger type: an age of exactly 12 fails (<= 12) and 13 passes.
            if (passengerType == null) {
                if (age.years <= 12) {
                    inputLayout?.showError(context.getString(R.string.Your_date_of_birth_is_wrong))
                    return false
                }
            }else {
                // This runs before the range check, so a passenger type whose range allows minors
                // still needs 18 years when requirePlus18Years is set. The message shown is the
                // infant-accompaniment string.
                if (requirePlus18Years && age.years < 18){
                    inputLayout?.showError(context.getString(R.string.infants_must_be_accompanied_by_adults))
                    return false
                }
                // Inclusive at both ends: with minAge 2 and maxAge 11, ages 2 and 11 pass, while 1
                // and 12 fail. The bounds are inserted into the message as format arguments.
                if (age.years < passengerType.minAge ||
                    age.years > passengerType.maxAge) {
                    val range = context.getString(R.string.passenger_date_of_birth_is_wrong,
                        passengerType.minAge, passengerType.maxAge)
                    inputLayout?.showError(range)
                    return false
                }
                // Clears a message left by an earlier failed check.
                inputLayout?.isErrorEnabled = false
            }
            return true
        }
    }

    /**
     * The card brand is looked up from the card number string, when one is given, so the CVV
     * length can follow that brand. Trimming drops every leading or trailing character at or below
     * a space, which includes control characters as well as blanks.
     */
    fun validateCVV(cardNumber: String?, cvvEditText: EditText?, cvvLayout: TextInputLayout?, context: Context): Boolean {
        val cvv = cvvEditText?.text.toString().trim { it <= ' ' }
        // A null card number leaves brandInfo null, and isValidCVV then falls back to the
        // library's generic CVV check.
        val brandInfo = cardNumber?.let {
            CardTypeUtility.getBrandInfo(
                    it
            )
        }
        // The empty check comes first, so an empty field gets the "required" message rather than
        // the "wrong" one.
        if (cvv.isEmpty()) {
            cvvLayout?.showError(context.getString(R.string.cvv_required), null)
            return false
        } else {
            // Clearing the error only in the success branch keeps a message visible until the
            // input becomes valid.
            return if (isValidCVV(brandInfo, cvv)) {
                cvvLayout?.isErrorEnabled = false
                true
            } else {
                cvvLayout?.showError(context.getString(R.string.cvv_wrong), null)
                false
            }
        }
    }

    /**
     * The cardholder name is judged only by the payment library's holder rule, after trimming.
     */
    fun validateCardHolder(cardHolderEditText: EditText?, cardHolderLayout: TextInputLayout?, context: Context): Boolean {
        val cardHolder = cardHolderEditText?.text.toString().trim { it <= ' ' }
        if (cardHolder.isEmpty()) {
            cardHolderLayout?.showError(context.getString(R.string.card_holder_required), null)
            return false
        } else {
            return if (isValidCardholder(cardHolder)) {
                cardHolderLayout?.isErrorEnabled = false
                true
            } else {
                cardHolderLayout?.showError(context.getString(R.string.card_holder_wrong), null)
                false
            }
        }
    }

    /**
     * Brand lookup runs on the trimmed text, which may still hold inner spaces, and it runs even
     * when the field is empty. isValidCardNumber strips the spaces before matching.
     */
    fun validateCardNumber(cardNumberEditText: EditText?, cardNumberLayout: TextInputLayout?, context: Context): Boolean {
        val cardNumber = cardNumberEditText?.text.toString().trim { it <= ' ' }
        // The brand decides which regex isValidCardNumber applies; an unrecognised number uses the
        // library check instead.
        val brandInfo = CardTypeUtility.getBrandInfo(
                cardNumber
        )
        if (cardNumber.isEmpty()) {
            cardNumberLayout?.showError(context.getString(R.string.card_number_required), null)
            return false
        } else {
            return if (isValidCardNumber(brandInfo, cardNumber)) {
                cardNumberLayout?.isErrorEnabled = false
                true
            } else {
                cardNumberLayout?.showError(context.getString(R.string.card_number_wrong), null)
                false
            }
        }
    }

    /**
     * A travel document must stay valid at least six months past timeToCheckAt, or past today when
     * that is null. Months.monthsBetween counts whole months, so under six rejects and over six
     * accepts. Exactly six is settled by day-level comparison below.
     */
    fun validateDocExpiryDate(expiryDate: TextView?, expiryDateLayout: TextInputLayout?,
                              context: Context, timeToCheckAt: LocalDate?): Boolean {
        val expiryDateString = expiryDate?.text.toString().trim { it <= ' ' }
        return if (expiryDateString.isEmpty()) {
            expiryDateLayout?.showError(context.getString(R.string.expiry_date_required))
            false
        } else {
            // The expiry text is parsed as yyyy-MM-dd, the same format as birth dates.
            val datePeriod = Months.monthsBetween(
                    timeToCheckAt ?: LocalDate.now(),
                    CalendarUtils.toLocalDateyyyyDASHMMDASHdd(expiryDateString)
            )
            // Five whole months, for example, means the document expires too soon.
            if (datePeriod.months < 6) {
                expiryDateLayout?.showError(context.getString(R.string.expiry_date_wrong))
                false
            } else if (datePeriod.months == 6) {
                // Both Calendars start from the current instant and only their year, month and day
                // are set, so each keeps the current time of day.
                val expireCalendar = Calendar.getInstance()
                val nowDate = timeToCheckAt ?: LocalDate.now()
                val expireDate = CalendarUtils.toLocalDateyyyyDASHMMDASHdd(expiryDateString)
                // Joda months run 1–12 and Calendar months 0–11, hence the minus one.
                expireCalendar[expireDate.year, expireDate.monthOfYear - 1] = expireDate.dayOfMonth
                val compareCalendar = Calendar.getInstance()
                // Calendar months are zero-based, so this is six months ahead plus one day
                compareCalendar[nowDate.year, nowDate.monthOfYear + 5] = nowDate.dayOfMonth + 1
                // Calendar is lenient by default, so month indexes past 11 and day 32 roll into
                // the next year or month. For a reference date in September, monthOfYear + 5 = 14
                // becomes March of the next year.
                if (expireCalendar.before(compareCalendar)) {
                    expiryDateLayout?.showError(context.getString(R.string.expiry_date_wrong))
                    false
                } else {
                    expiryDateLayout?.isErrorEnabled = false
                    true
                }
            } else {
                // Seven or more whole months ahead needs no day-level check.
                expiryDateLayout?.isErrorEnabled = false
                true
            }
        }
    }

    /**
     * Uses the checkout e-mail messages; the five-argument overload lets callers choose their own.
     */
    fun validateEmail(emailEditText: EditText?, emailLayout: TextInputLayout?, context: Context): Boolean {
        return validateEmail(emailEditText, emailLayout, R.string.checkout_email_required, R.string.checkout_email_wrong,
                context)
    }

    /**
     * Only non-emptiness after trimming is checked. The caller supplies the message resource, so
     * one method serves any required field.
     */
    fun validateEmpty(editText: EditText?,
                      editTextLayout: TextInputLayout?, stringResource: Int, context: Context): Boolean {
        val text = editText?.text.toString().trim { it <= ' ' }
        return if (text.isEmpty()) {
            editTextLayout?.showError(context.getString(stringResource))
            false
        } else {
            editTextLayout?.isErrorEnabled = false
            true
        }
    }

    /**
     * Uses the same emptiness and placeholder test as validateBirthDate, but does no date parsing
     * or age check, and it clears the error on success.
     */
    fun validateEmptyBirthDate(textView: TextView?, inputLayout: TextInputLayout?, context: Context): Boolean {
        return if (StringUtils.isEmpty(textView?.text.toString()) ||
                textView?.text == context.getString(R.string.birthdate)) {
            inputLayout?.showError(context.getString(R.string.Your_date_of_birth_is_required))
            false
        } else {
            inputLayout?.isErrorEnabled = false
            true
        }
    }

    /**
     * Checks a card expiry typed as "MM/YY". The date must be well formed and not earlier than the
     * current month.
     */
    fun validateExpiryDate(expiryDateEditText: EditText?, expiryDateLayout: TextInputLayout?, context: Context): Boolean {
        val expiryDate = expiryDateEditText?.text.toString().trim { it <= ' ' }
        return if (expiryDate.isEmpty()) {
            expiryDateLayout?.showError(context.getString(R.string.expiry_date_required), null)
            false
        } else {
            // Any text without exactly one slash, such as "0729", fails inside isValidExpiryDate
            // and shows the "wrong" message.
            if (isValidExpiryDate(expiryDate)) {
                expiryDateLayout?.isErrorEnabled = false
                true
            } else {
                expiryDateLayout?.showError(context.getString(R.string.expiry_date_wrong), null)
                false
            }
        }
    }

    /**
     * A first name needs both the word-format rule and at least one vowel; failing either gives
     * the same message. Several words are allowed, for example "Anna Maria".
     */
    fun validateFirstName(firstNameEditText: EditText?, firstNameLayout: TextInputLayout?, context: Context): Boolean {
        val firstName = firstNameEditText?.text.toString().trim { it <= ' ' }
        var back = true
        if (firstName.isEmpty()) {
            firstNameLayout?.showError(context.getString(R.string.checkout_first_name_required))
            back = false
        } else {
            // Both predicates must hold. "Bryn" passes, while "J" fails the two-letter word rule.
            if (isValidFirstNameFormat(firstName) && isNameContainVowelFormat(firstName)) {
                firstNameLayout?.isErrorEnabled = false
            } else {
                firstNameLayout?.showError(context.getString(R.string.checkout_name_error))
                back = false
            }
        }
        return back
    }

    /**
     * Only checks that the frequent flyer field is non-empty; there are no format rules.
     */
    fun validateFlyerFrequentProgram(flyerFrequentEditText: EditText?, flyerFrequentLayout: TextInputLayout?, context: Context): Boolean {
        val flyerFrequent = flyerFrequentEditText?.text.toString().trim { it <= ' ' }
        return if (flyerFrequent.isEmpty()) {
            flyerFrequentLayout?.showError(context.getString(R.string.field_required))
            false
        } else {
            flyerFrequentLayout?.isErrorEnabled = false
            true
        }
    }

    /**
     * A full name needs at least two letter-only words, so a single word gets the length message.
     */
    fun validateFullName(fullNameEditText: EditText?, fullNameLayout: TextInputLayout?, context: Context): Boolean {
        val fullName = fullNameEditText?.text.toString().trim { it <= ' ' }
        var back = true
        if (fullName.isEmpty()) {
            fullNameLayout?.showError(context.getString(R.string.contact_us_full_name_required))
            back = false
        } else {
            // Example: "Mary Ann Lee" passes, while "Mary" and "Mary-Ann Lee" fail because the
            // pattern only allows letters and whitespace.
            if (isValidFullNameFormat(fullName)) {
                fullNameLayout?.isErrorEnabled = false
            } else {
                fullNameLayout?.showError(context.getString(R.string.contact_us_full_name_length_error))
                back = false
            }
        }
        return back
    }

    /**
     * The national ID is accepted when the trimmed text is exactly ten characters long.
     */
    fun validateIDNumber(idNumberEditText: EditText?, idNumberLayout: TextInputLayout?, context: Context): Boolean {
        val idNumber = idNumberEditText?.text.toString().trim { it <= ' ' }
        var back = true
        if (idNumber.isEmpty()) {
            idNumberLayout?.showError(context.getString(R.string.national_id_required))
            back = false
        } else {
            // Example: a nine-character ID shows national_id_wrong, and an eleven-character one
            // does too.
            if (isValidNationalId(idNumber)) {
                idNumberLayout?.isErrorEnabled = false
            } else {
                idNumberLayout?.showError(context.getString(R.string.national_id_wrong))
                back = false
            }
        }
        return back
    }

    /**
     * The allowed length range comes from the caller; both bounds are inclusive.
     */
    fun validateIqamaNumber(iqamaNumberEditText: EditText?, iqamaNumberLayout: TextInputLayout?, context: Context,
                            iqamaMinLength: Int, iqamaMaxLength: Int): Boolean {
        val iqamaNumber = iqamaNumberEditText?.text.toString().trim{ it <= ' '}
        var back = true
        if (iqamaNumber.isEmpty()) {
            iqamaNumberLayout?.showError(context.getString(R.string.iqama_required))
            back = false
        } else {
            // With bounds 10 and 12, lengths 10, 11 and 12 pass.
            if (isValidIqamaNumber(iqamaNumber, iqamaMinLength, iqamaMaxLength)) {
                iqamaNumberLayout?.isErrorEnabled = false
            } else {
                iqamaNumberLayout?.showError(context.getString(R.string.invalid_iqama_number))
                back = false
            }
        }
        return back
    }

    /**
     * Only checks that a date was entered; the date itself is not parsed or compared.
     */
    fun validateIssuingDate(tvIssuingDate: TextView?, tvLayoutIssuingDate: TextInputLayout?, context: Context): Boolean {
        val issuingDate = tvIssuingDate?.text.toString().trim { it <= ' ' }
        return if (issuingDate.isEmpty()) {
            tvLayoutIssuingDate?.showError(context.getString(R.string.issuing_date_required))
            false
        } else {
            tvLayoutIssuingDate?.isErrorEnabled = false
            true
        }
    }

    /**
     * Format is checked before vowels, giving two different messages. Under three letters or any
     * non-letter gives the length message, as with "Ng" or "Le Roy". Letters without a vowel give
     * the name message, as with "Brnd".
     */
    fun validateLastName(lastNameEditText: EditText?, lastNameLayout: TextInputLayout?, context: Context): Boolean {
        val lastName = lastNameEditText?.text.toString().trim { it <= ' ' }
        var back = true
        if (lastName.isEmpty()) {
            lastNameLayout?.showError(context.getString(R.string.checkout_last_name_required))
            back = false
        } else {
            // Last names get the stricter single-word, three-letter rule, unlike first names,
            // which allow several two-letter words.
            if (isValidNameFormat(lastName)) {
                if (isNameContainVowelFormat(lastName)) {
                    lastNameLayout?.isErrorEnabled = false
                } else {
                    lastNameLayout?.showError(context.getString(R.string.checkout_name_error))
                    back = false
                }
            } else {
                lastNameLayout?.showError(context.getString(R.string.checkout_last_name_length_error))
                back = false
            }
        }
        return back
    }

    /**
     * Does the same as validateEmail with the checkout messages, but builds its own checks instead
     * of delegating.
     */
    fun validateLogin(emailEditText: EditText?, emailLayout: TextInputLayout?, context: Context): Boolean {
        val email = emailEditText?.text.toString().trim { it <= ' ' }
        return if (email.isEmpty()) {
            emailLayout?.showError(context.getString(R.string.checkout_email_required))
            false
        } else {
            if (isValidEmailFormat(email)) {
                emailLayout?.isErrorEnabled = false
                true
            } else {
                emailLayout?.showError(context.getString(R.string.checkout_email_wrong))
                false
            }
        }
    }

    /**
     * Uses the punctuation-aware name rule, so "O'Neil" and "Jean-Luc" pass and "John3" fails.
     */
    fun validateName(nameEditText: EditText?, nameLayout: TextInputLayout?, context: Context): Boolean {
        val name = nameEditText?.text.toString().trim { it <= ' ' }
        return if (name.isEmpty()) {
            nameLayout?.showError(context.getString(R.string.name_required))
            false
        } else {
            // The trimmed text is tested, so trailing spaces never reach the regex.
            if (isValidNameWithSpacesFormat(name)) {
                nameLayout?.isErrorEnabled = false
                true
            } else {
                nameLayout?.showError(context.getString(R.string.name_format_err))
                false
            }
        }
    }

    /**
     * The passport number is checked only for length 1 to 15 after trimming; after the empty
     * check, only the upper bound can fail.
     */
    fun validatePassportNumber(passportEditText: EditText?, passportLayout: TextInputLayout?, context: Context): Boolean {
        val passport = passportEditText?.text.toString().trim { it <= ' ' }
        return if (passport.isEmpty()) {
            passportLayout?.showError(context.getString(R.string.passport_required))
            false
        } else {
            if (isValidPassport(passport)) {
                passportLayout?.isErrorEnabled = false
                true
            } else {
                passportLayout?.showError(context.getString(R.string.passport_wrong))
                false
            }
        }
    }

    /**
     * The password is checked after trimming, so leading and trailing spaces do not count toward
     * the eight characters.
     */
    fun validatePassword(passwordEditText: EditText?, passwordLayout: TextInputLayout?, context: Context): Boolean {
        // Any character at or below a space is removed from both ends, not only the blank itself.
        val password = passwordEditText?.text.toString().trim { it <= ' ' }
        return if (password.isEmpty()) {
            passwordLayout?.showError(context.getString(R.string.checkout_password_required))
            false
        } else {
            if (isValidPasswordFormat(password)) {
                passwordLayout?.isErrorEnabled = false
                true
            } else {
                passwordLayout?.showError(context.getString(R.string.checkout_password_wrong))
                false
            }
        }
    }

    /**
     * The empty check uses the trimmed confirmation, but the equality test compares both fields'
     * text untrimmed. So "secret123 " and "secret123" count as different.
     */
    fun validatePasswordConfirmation(passwordConfirmationEditText: EditText?,
                                     passwordConfirmationLayout: TextInputLayout?, etPassword: EditText?, context: Context): Boolean {
        val passwordConfirmation = passwordConfirmationEditText?.text.toString().trim { it <= ' ' }
        return if (passwordConfirmation.isEmpty()) {
            passwordConfirmationLayout?.showError(context.getString(R.string.checkout_password_required))
            false
        } else {
            // The password is read from its EditText at this moment, so the current password is
            // always compared.
            if (etPassword?.text.toString() == passwordConfirmationEditText?.text.toString()) {
                passwordConfirmationLayout?.isErrorEnabled = false
                true
            } else {
                passwordConfirmationLayout?.showError(context.getString(R.string.password_confirmation_not_identical))
                false
            }
        }
    }

    /**
     * An empty field fails first. With a country picker, its full international number is parsed
     * with libphonenumber, using the picker's country as the default region, and must be a valid
     * number. Without a picker, any non-empty text is accepted. A parse error lands in the catch
     * and shows the same "wrong" message.
     */
    fun validatePhone(phonePrefixPicker: CountryCodePicker?, phoneEditText: EditText?,
                      phoneLayout: TextInputLayout?, context: Context, hideError: Boolean = true): Boolean {
        val phone = phoneEditText?.text.toString().trim { it <= ' ' }
        if (phone.isEmpty()) {
            phoneLayout?.showError(context.getString(R.string.checkout_phone_required))
            return false
        }
        try {
            val phoneUtil = PhoneNumberUtil.getInstance()
            // The picker's full number is built from the selected country code and the number it
            // holds, which is not the raw trimmed text read above.
            val testedPhone = phonePrefixPicker?.let {
                phoneUtil.parse(it.fullNumberWithPlus, it.defaultCountryNameCode)
            }
            // The picker test guards the call: with no picker, testedPhone is null and validity is
            // never checked.
            if (phonePrefixPicker != null && !phoneUtil.isValidNumber(testedPhone)) {
                phoneLayout?.showError(context.getString(R.string.checkout_phone_wrong))
                return false
            } else {
                // hideError=true turns error display off for the layout. false only clears the
                // message text and leaves error display enabled.
                if (hideError) phoneLayout?.isErrorEnabled = false else phoneLayout?.error = null
                return true
            }
        } catch (e: Exception) {
            // parse throws NumberParseException for text it cannot read as a number; any exception
            // here counts as an invalid phone.
            phoneLayout?.showError(context.getString(R.string.checkout_phone_wrong))
            return false
        }
    }

    /**
     * Runs the general phone check first, then requires the local number typed in the field to be
     * 9 or 10 characters long.
     */
    fun validateSTCPhone(phonePrefixPicker: CountryCodePicker?, phoneEditText: EditText?,
                         phoneLayout: TextInputLayout?, context: Context): Boolean {
        val phone = phoneEditText?.text.toString().trim { it <= ' ' }
        // If the general check fails, its error message stays on the layout and the length check
        // is skipped.
        if (validatePhone(phonePrefixPicker, phoneEditText, phoneLayout, context)) {
            // Example: "501234567" (9) and "0501234567" (10) pass the length rule, while an
            // 11-character number gets stc_number_wrong_length.
            return if (phone.length <= 10 && phone.length >= 9) {
                phoneLayout?.isErrorEnabled = false
                true
            } else {
                phoneLayout?.showError(context.getString(R.string.stc_number_wrong_length))
                false
            }
        }
        return false
    }

    /**
     * A website field must be non-empty and match Android's web URL pattern as a whole.
     */
    fun validateURL(websiteEditText: EditText?, websiteLayout: TextInputLayout?, context: Context): Boolean {
        val website = websiteEditText?.text.toString().trim { it <= ' ' }
        return if (website.isEmpty()) {
            websiteLayout?.showError(context.getString(R.string.field_required))
            false
        } else {
            if (isValidURL(website)) {
                websiteLayout?.isErrorEnabled = false
                true
            } else {
                websiteLayout?.showError(context.getString(R.string.invalid_url))
                false
            }
        }
    }

    /**
     * Accepts amounts within [min, max]. Values above maxIfNextAvailable are also rejected unless
     * they equal max exactly. Example with min 10, maxIfNextAvailable 400 and max 500: 5 and 600
     * get the range error, 450 gets the full-amount error, and 400 and 500 pass.
     */
    fun validateValueBoundaries(editText: EditText?,
                                editTextLayout: TextInputLayout?, context: Context,
                                min: Float, max: Float,
                                maxIfNextAvailable: Float,
                                cardNumber: Int): Boolean {
        // Empty text is reported as required. Text that is not a number gets the range error
        // before toFloat() is called on it.
        val value = editText?.text.toString().trim { it <= ' ' }
        // StringUtils.isEmpty sees the already-trimmed text, so whitespace-only input counts as
        // empty.
        if (StringUtils.isEmpty(value)) {
            editTextLayout?.showError(context.getString(R.string.field_required))
            return false
        } else if (value.toFloatOrNull() == null || value.toFloat() < min || value.toFloat() > max) {
            // Both bounds are shown through getTwoDecimalPrice under the English locale, so 10f
            // and 500f show as "10" and "500".
            editTextLayout?.showError(
                    String.format(
                            StringUtils.ENGLISH_LOCALE,
                            context.getString(R.string.margin_amount_error),
                            getTwoDecimalPrice(min),
                            getTwoDecimalPrice(max)
                    )
            )
            return false
        } else if (value.toFloat() <= max
                && value.toFloat() > maxIfNextAvailable
                && value.toFloat() != max) {
            // Only the open gap (maxIfNextAvailable, max) lands here; the earlier branch has
            // already ruled out values above max. The message lists min, the lower maximum and the
            // full maximum.
            editTextLayout?.showError(
                    String.format(
                            StringUtils.ENGLISH_LOCALE,
                            context.getString(R.string.max_full_amount_error),
                            getTwoDecimalPrice(min),
                            getTwoDecimalPrice(maxIfNextAvailable),
                            getTwoDecimalPrice(max)
                    )
            )
            return false
        } else {
            // The helper hint appears only for a partial amount, not for the full maximum.
            if (value.toFloat() != max) {
                // cardNumber is compared with 2 only; other values never show the hint.
                if (cardNumber == 2) {
                    editTextLayout?.helperText = context.getString(R.string.remaining_price_alert)
                    editTextLayout?.setHelperTextColor(
                            ContextCompat.getColorStateList(context, R.color.colorThird))
                }
            }
            // Both the message is cleared and error display is turned off, so a message left by an
            // earlier range failure disappears.
            editTextLayout?.error = null
            editTextLayout?.isErrorEnabled = false
            return true
        }
    }


    /**
     * General e-mail check with caller-chosen messages for the empty case and the bad-format case.
     * validateEmail(EditText?, TextInputLayout?, Context) supplies the checkout messages.
     */
    fun validateEmail(emailEditText: EditText?, emailLayout: TextInputLayout?, emptyEmailRes: Int,
                      wrongFormatRes: Int, context: Context): Boolean {
        val email = emailEditText?.text.toString().trim { it <= ' ' }
        return if (email.isEmpty()) {
            emailLayout?.showError(context.getString(emptyEmailRes))
            false
        } else {
            if (isValidEmailFormat(email)) {
                emailLayout?.isErrorEnabled = false
                true
            } else {
                emailLayout?.showError(context.getString(wrongFormatRes))
                false
            }
        }
    }

    @JvmStatic
    fun isValidEmailFormat(email: String?): Boolean {
        // Null is treated as invalid rather than passed to the matcher. Otherwise the whole string
        // must match Android's EMAIL_ADDRESS pattern.
        return if (email != null) {
            Patterns.EMAIL_ADDRESS.matcher(email).matches()
        } else {
            false
        }
    }
}
