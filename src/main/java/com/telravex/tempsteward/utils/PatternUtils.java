package com.telravex.tempsteward.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Input checks for phone numbers, ID card numbers, e-mail addresses and digit-only codes.
 */
public class PatternUtils {

    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean verifyPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    /**
     * An 18-character resident ID number: 17 digits, a valid birth date, and the ISO 7064 check
     * character (a digit or X).
     */
    public static boolean verifyIdCard(String idCard) {
        if (idCard == null || !idCard.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        if (getBirthday(idCard) == null) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return Character.toUpperCase(idCard.charAt(17)) == ID_CHECK_CODES[sum % 11];
    }

    public static boolean verifyEmail(String email) {
        return email != null && email.matches("[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)+");
    }

    /**
     * True when the holder of the ID number has had an 18th birthday by today.
     */
    public static boolean isAdult(String idCard) {
        Date birthday = getBirthday(idCard);
        if (birthday == null) {
            return false;
        }
        Calendar adultDay = Calendar.getInstance();
        adultDay.setTime(birthday);
        adultDay.add(Calendar.YEAR, 18);
        return !adultDay.after(Calendar.getInstance());
    }

    /**
     * Digits only; an empty text also passes.
     */
    public static boolean verifyNumber(String text) {
        return text != null && text.matches("\\d*");
    }

    private static Date getBirthday(String idCard) {
        if (idCard == null || idCard.length() < 14) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        format.setLenient(false);
        try {
            return format.parse(idCard.substring(6, 14));
        } catch (ParseException e) {
            return null;
        }
    }
}
