// Stand-in for Checkout.com Frames core (com.checkout, not served by any registry): makes the tokenising service. Tokens are made locally: the card is validated (Luhn number, expiry not past,
// CVV of 3-4 digits) and a token id is drawn from a random UUID; no network is used.
package com.checkout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.checkout.api.CheckoutApiService;
import com.checkout.tokenization.model.Card;
import com.checkout.tokenization.model.CardTokenRequest;
import com.checkout.tokenization.model.TokenDetails;

import java.util.Calendar;
import java.util.UUID;

public class CheckoutApiServiceFactory {

    public static CheckoutApiService create(String publicKey, Environment environment, Context context) {
        Handler main = new Handler(Looper.getMainLooper());
        return request -> {
            Card card = request.getCard();
            String number = card.getNumber() == null ? "" : card.getNumber().replaceAll("\\s", "");
            String error = validate(card, number);
            if (error != null) {
                main.post(() -> request.getOnFailure().invoke(error));
                return;
            }
            TokenDetails details = new TokenDetails("tok_" + UUID.randomUUID().toString().replace("-", ""),
                    card.getExpiryDate().getExpiryMonth(), card.getExpiryDate().getExpiryYear(), card.getName(),
                    number.substring(number.length() - 4), number.substring(0, 6), scheme(number),
                    // Credit or debit can't be told from the number alone.
                    "CREDIT");
            main.post(() -> request.getOnSuccess().invoke(details));
        };
    }

    private static String validate(Card card, String number) {
        if (!number.matches("[0-9]{12,19}") || !luhn(number)) return "Invalid card number";
        int month = card.getExpiryDate() == null ? 0 : card.getExpiryDate().getExpiryMonth();
        int year = card.getExpiryDate() == null ? 0 : card.getExpiryDate().getExpiryYear();
        if (year < 100) year += 2000; // the app passes the card's two-digit year
        Calendar now = Calendar.getInstance();
        int thisYear = now.get(Calendar.YEAR);
        if (month < 1 || month > 12 || year < thisYear || (year == thisYear && month < now.get(Calendar.MONTH) + 1)) {
            return "Invalid expiry date";
        }
        if (card.getCvv() == null || !card.getCvv().matches("[0-9]{3,4}")) return "Invalid CVV";
        return null;
    }

    private static boolean luhn(String number) {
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

    private static String scheme(String number) {
        if (number.startsWith("4")) return "Visa";
        if (number.matches("3[47].*")) return "American Express";
        int two = Integer.parseInt(number.substring(0, 2));
        int four = Integer.parseInt(number.substring(0, 4));
        if ((two >= 51 && two <= 55) || (four >= 2221 && four <= 2720)) return "Mastercard";
        return "Unknown";
    }
}
