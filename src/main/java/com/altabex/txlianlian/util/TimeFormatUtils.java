package com.altabex.txlianlian.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time stamps and repeat days as text.
 */
public class TimeFormatUtils {

    private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * A time stamp (a number or its text; seconds when it has 10 digits or fewer, else milliseconds)
     * as "yyyy-MM-dd HH:mm:ss". Text that is not a number is returned as it is, null as "".
     */
    public static String formatTime(Object time) {
        if (time == null) return "";
        long value;
        if (time instanceof Number) {
            value = ((Number) time).longValue();
        } else {
            String text = time.toString().trim();
            try {
                value = Long.parseLong(text);
            } catch (NumberFormatException e) {
                return text;
            }
        }
        if (Math.abs(value) < 100000000000L) value *= 1000L;
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(value));
    }

    /**
     * A seven-character day mask, Sunday first ('1' = on), as text: every day, weekdays, weekend or the days.
     */
    public static String formatRepeatDays(Context context, String days) {
        if (days == null || days.length() < 7) return "";
        if (days.startsWith("1111111")) return "每天";
        if (days.startsWith("0111110")) return "工作日";
        if (days.startsWith("1000001")) return "周末";
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < 7; i++) {
            if (days.charAt(i) == '1') {
                if (builder.length() > 0) builder.append(' ');
                builder.append(WEEK_DAYS[i]);
            }
        }
        return builder.length() == 0 ? "仅一次" : builder.toString();
    }
}
