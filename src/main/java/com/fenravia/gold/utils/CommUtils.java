package com.fenravia.gold.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.fenravia.gold.Contacts;
import com.google.gson.Gson;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Shared helpers: JSON request bodies, number and time formatting, phone check, MD5 and saving a
 * picture to the gallery.
 */
public class CommUtils {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Format of the date-time strings the server sends and the screens build, e.g.
     * "2020-05-01 10:00:00".
     */
    private static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private CommUtils() {
    }

    /**
     * The map as a JSON body ("application/json; charset=utf-8"), serialized with Gson. Nested
     * values (numbers, lists, beans) are written as JSON values.
     */
    public static RequestBody getRequestBody(Map<String, ?> map) {
        return RequestBody.create(JSON, new Gson().toJson(map));
    }

    /**
     * A JSON string already built by the caller (e.g. with Gson.toJson) as the body.
     */
    public static RequestBody getRequestBody(String json) {
        return RequestBody.create(JSON, json);
    }

    /**
     * The value rounded half up to scale decimals and always written with them, e.g.
     * limitDouble2(3.14159, 2) is "3.14", limitDouble2(2, 2) is "2.00" and limitDouble2(8.25, 1) is
     * "8.3".
     */
    public static String limitDouble2(double value, int scale) {
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Mobile number check, the same rule as Contacts.isPhone. Empty or null is not a phone number.
     */
    public static boolean isPhone(String mobile) {
        return !TextUtils.isEmpty(mobile) && Contacts.isPhone(mobile);
    }

    /**
     * 32-character lower-case hex MD5 of the UTF-8 bytes. The payment password is sent this way.
     */
    public static String md5Decode32(String text) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] digest = md5.digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder(32);
            for (byte b : digest) {
                int value = b & 0xFF;
                if (value < 0x10) {
                    hex.append('0');
                }
                hex.append(Integer.toHexString(value));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java and Android runtime provides MD5.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Milliseconds of a "yyyy-MM-dd HH:mm:ss" time in the device's time zone. Anything else, or
     * null, gives 0.
     */
    public static long getTime(String dateTime) {
        if (TextUtils.isEmpty(dateTime)) {
            return 0;
        }
        try {
            Date date = new SimpleDateFormat(DATE_TIME_PATTERN, Locale.CHINA).parse(dateTime);
            return date.getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * A "yyyy-MM-dd HH:mm:ss" time as a timestamp string cut to length digits: 13 gives
     * milliseconds, 10 seconds. Unparseable text gives "0".
     */
    public static String getTime(String dateTime, int length) {
        String millis = String.valueOf(getTime(dateTime));
        return millis.length() > length ? millis.substring(0, length) : millis;
    }

    /**
     * How long ago the time (milliseconds) was: "刚刚" under a minute, then minutes, hours and days
     * ago up to a week; older and future times show the date "yyyy-MM-dd". 0 (an unknown time)
     * gives "".
     */
    public static String getStandardDate(Context context, long time) {
        if (time <= 0) {
            return "";
        }
        long diff = System.currentTimeMillis() - time;
        if (diff < 0 || diff >= 7 * DAY) {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
        } else if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else {
            return diff / DAY + "天前";
        }
    }

    /**
     * Inserts the bitmap into the device's picture gallery (MediaStore). Throws when the gallery
     * refuses it or the bitmap is null, so the caller shows success only on a real save.
     */
    public static void saveImageToGallery(Context context, Bitmap bitmap) throws IOException {
        String uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                "gold_" + System.currentTimeMillis(), null);
        if (uri == null) {
            throw new IOException("The picture could not be saved to the gallery");
        }
    }
}
