// Stand-in for the OPPWA-style card payment SDK (com.zentero.mobile.connect, not served by any registry): a card payment; the constructor validates the number (Luhn), holder, expiry and CVV and throws PaymentException if any is bad.
package com.zentero.mobile.connect.payment.card;

import com.zentero.mobile.connect.exception.PaymentError;
import com.zentero.mobile.connect.exception.PaymentException;

import java.util.Calendar;

public class CardPaymentParams extends BaseCardPaymentParams {
    private final String number;
    private final String holder;
    private final String expiryMonth;
    private final String expiryYear;

    /** Spaces in the number (as typed in the card field) are dropped. expiryYear has four digits. */
    public CardPaymentParams(String checkoutId, String paymentBrand, String number, String holder,
                             String expiryMonth, String expiryYear, String cvv) throws PaymentException {
        super(checkoutId, paymentBrand, cvv);
        this.number = number == null ? null : number.replaceAll("\\s", "");
        this.holder = holder;
        this.expiryMonth = expiryMonth;
        this.expiryYear = expiryYear;
        if (!isNumberValid(this.number, true)) throw invalid("Invalid card number");
        if (!isHolderValid(holder)) throw invalid("Invalid card holder");
        if (!isExpiryMonthValid(expiryMonth) || !isExpiryYearValid(expiryYear) || isExpired(expiryMonth, expiryYear)) {
            throw invalid("Invalid expiry date");
        }
        int cvvLength = "AMEX".equalsIgnoreCase(paymentBrand) ? 4 : 3;
        if (!isCvvValid(cvv) || cvv.length() != cvvLength) throw invalid("Invalid CVV");
    }

    private static PaymentException invalid(String message) {
        return new PaymentException(new PaymentError(message));
    }

    /** 12 to 19 ASCII digits, passing the Luhn check when luhnCheck is set. */
    public static boolean isNumberValid(String number, boolean luhnCheck) {
        if (number == null || !number.matches("[0-9]{12,19}")) return false;
        if (!luhnCheck) return true;
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit *= 2;
                if (digit > 9) digit -= 9;
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }

    /** 2 to 128 characters of letters, spaces, dots, apostrophes and hyphens, with at least one letter. */
    public static boolean isHolderValid(String holder) {
        return holder != null && holder.trim().length() >= 2 && holder.matches("[\\p{L} .'-]{2,128}") && holder.matches(".*\\p{L}.*");
    }

    /** "1" to "12", optionally zero-padded. */
    public static boolean isExpiryMonthValid(String month) {
        return month != null && month.matches("0?[1-9]|1[0-2]");
    }

    /** Four digits. */
    public static boolean isExpiryYearValid(String year) {
        return year != null && year.matches("[0-9]{4}");
    }

    private static boolean isExpired(String month, String year) {
        Calendar now = Calendar.getInstance();
        int y = Integer.parseInt(year);
        int m = Integer.parseInt(month);
        int thisYear = now.get(Calendar.YEAR);
        return y < thisYear || (y == thisYear && m < now.get(Calendar.MONTH) + 1);
    }

    public String getNumber() {
        return number;
    }

    public String getHolder() {
        return holder;
    }

    public String getExpiryMonth() {
        return expiryMonth;
    }

    public String getExpiryYear() {
        return expiryYear;
    }
}
