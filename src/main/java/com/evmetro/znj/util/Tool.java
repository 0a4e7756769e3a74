package com.evmetro.znj.util;

import android.widget.EditText;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money arithmetic in BigDecimal (half-up rounding), money and phone texts, and input checks.
 */
public class Tool {

    /**
     * a + b rounded to the given number of decimals.
     */
    public static double add(double a, double b, int scale) {
        return BigDecimal.valueOf(a).add(BigDecimal.valueOf(b)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * a × b rounded to the given number of decimals.
     */
    public static double multiply(double a, double b, int scale) {
        return BigDecimal.valueOf(a).multiply(BigDecimal.valueOf(b)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * The amount with two decimals, e.g. 12.5 gives "12.50".
     */
    public static String getString(double amount) {
        return BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * The amount in the text with two decimals, or as a whole number when it has no cents, e.g.
     * "12.5" gives "12.50" and "12.0" gives "12".
     */
    public static String keepString2Int(String amount) {
        BigDecimal value = new BigDecimal(amount).setScale(2, RoundingMode.HALF_UP);
        if (value.compareTo(value.setScale(0, RoundingMode.DOWN)) == 0) {
            return value.setScale(0, RoundingMode.DOWN).toPlainString();
        }
        return value.toPlainString();
    }

    /**
     * Keeps an amount being typed into the edit text well formed: at most the given number of
     * decimals, "0" put before a leading ".", and no digit after a leading "0" (e.g. "05" becomes
     * "0"). The cursor goes to the end of a changed text.
     */
    public static void editZeroLimit(CharSequence s, int decimals, EditText editText) {
        String text = s.toString();
        int dot = text.indexOf('.');
        if (dot >= 0 && text.length() - 1 - dot > decimals) {
            text = text.substring(0, dot + 1 + decimals);
        } else if (text.startsWith(".")) {
            text = "0" + text;
        } else if (text.startsWith("0") && text.length() > 1 && text.charAt(1) != '.') {
            text = "0";
        }
        if (!text.equals(s.toString())) {
            editText.setText(text);
            editText.setSelection(text.length());
        }
    }

    /**
     * The phone number with its middle digits hidden, e.g. "13812345678" gives "138****5678".
     * Null or a text shorter than 7 characters is returned as it is.
     */
    public static String getPhone(String phone) {
        if (phone == null || phone.length() < 7) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /**
     * Whether the password holds both a letter and a digit.
     */
    public static boolean isHasTChar(String password) {
        boolean hasLetter = false;
        boolean hasDigit = false;
        for (char c : password.toCharArray()) {
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                hasLetter = true;
            } else if (c >= '0' && c <= '9') {
                hasDigit = true;
            }
        }
        return hasLetter && hasDigit;
    }

    /**
     * The text with everything but Chinese characters removed.
     */
    public static String filterCharByZw(String text) {
        return text.replaceAll("[^\\u4e00-\\u9fa5]", "");
    }
}
