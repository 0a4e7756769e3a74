package com.evmetro.znj.mine.settings.authentication.model;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Checks an 18-character resident ID number: 17 digits, a birth date (characters 7 to 14,
 * yyyyMMdd) that exists and is not in the future, and the check character (0-9 or X) that the
 * weighted sum of the 17 digits gives.
 */
public class CheckIdCard {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CHARS = "10X98765432";

    private final String number;

    public CheckIdCard(String number) {
        this.number = number;
    }

    public boolean validate() {
        if (number == null || !number.matches("\\d{17}[0-9X]")) {
            return false;
        }
        return isDateValid(number.substring(6, 14)) && number.charAt(17) == checkChar();
    }

    private static boolean isDateValid(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        format.setLenient(false);
        try {
            return !format.parse(date).after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }

    private char checkChar() {
        int sum = 0;
        for (int i = 0; i < WEIGHTS.length; i++) {
            sum += (number.charAt(i) - '0') * WEIGHTS[i];
        }
        return CHECK_CHARS.charAt(sum % 11);
    }
}
