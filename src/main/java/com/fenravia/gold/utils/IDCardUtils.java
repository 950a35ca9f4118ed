package com.fenravia.gold.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Check of an 18-digit mainland China resident ID number (GB 11643): a province code, a real
 * birth date (yyyyMMdd, from 1900 up to today), a three-digit sequence and the check character
 * (digit or X, either case) computed with the ISO 7064 MOD 11-2 weights.
 */
public class IDCardUtils {

    /**
     * Weights of the first 17 digits for the check character.
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * Check character for each remainder 0 to 10 of the weighted sum divided by 11.
     */
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
    /**
     * The first two digits: provinces, autonomous regions, municipalities, Taiwan, Hong Kong, Macau
     * and overseas.
     */
    private static final String[] PROVINCE_CODES = {
            "11", "12", "13", "14", "15",
            "21", "22", "23",
            "31", "32", "33", "34", "35", "36", "37",
            "41", "42", "43", "44", "45", "46",
            "50", "51", "52", "53", "54",
            "61", "62", "63", "64", "65",
            "71", "81", "82", "91"};

    private IDCardUtils() {
    }

    /**
     * True when id is a valid 18-digit ID number. Surrounding spaces count as wrong. The
     * ParseException is declared for callers: an impossible birth date (e.g. month 13) is
     * reported as false rather than thrown.
     */
    public static boolean IDCardValidate(String id) throws ParseException {
        if (id == null || !id.matches("^\\d{17}[0-9Xx]$")) {
            return false;
        }
        if (!isProvinceCode(id.substring(0, 2))) {
            return false;
        }
        if (!isBirthDate(id.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        return Character.toUpperCase(id.charAt(17)) == CHECK_CODES[sum % 11];
    }

    private static boolean isProvinceCode(String code) {
        for (String province : PROVINCE_CODES) {
            if (province.equals(code)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isBirthDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        format.setLenient(false);
        Date birth;
        try {
            birth = format.parse(yyyyMMdd);
        } catch (ParseException e) {
            return false;
        }
        return Integer.parseInt(yyyyMMdd.substring(0, 4)) >= 1900 && !birth.after(new Date());
    }
}
