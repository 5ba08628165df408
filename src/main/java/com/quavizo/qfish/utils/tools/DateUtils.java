package com.quavizo.qfish.utils.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    // 今天的日期, 如 2024-05-01
    public static String formatData() {
        return formatData(System.currentTimeMillis());
    }

    // 毫秒转日期 yyyy-MM-dd
    public static String formatData(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }

    // 毫秒转时分 HH:mm
    public static String formatHour(long time) {
        return new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(time));
    }

    /**
     * The order number starts with its creation time, yyyyMMddHHmmss, followed by 4 digits. The
     * result is that time as "yyyy-MM-dd HH:mm", or "" when the number does not start with one.
     */
    public static String formatOrder(String order_sn) {
        if (order_sn == null || order_sn.length() < 14) {
            return "";
        }
        try {
            Date date = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).parse(order_sn.substring(0, 14));
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
        } catch (ParseException e) {
            return "";
        }
    }
}
