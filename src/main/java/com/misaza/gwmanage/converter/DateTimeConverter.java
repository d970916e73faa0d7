/*
 * Keeps only the receive times inside a window that ends now: one hour or one minute, depending on
 * the flag.
 */
package com.misaza.gwmanage.converter;

import cn.hutool.core.date.DateTime;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据压力统计：只保留最近一小时（hour 为 true）或最近一分钟内的接收时刻
 */
public class DateTimeConverter {

    public static List<DateTime> convert(List<DateTime> times, boolean hour) {
        // For example, at 12:00:30 with hour false, from is 11:59:30; the test is strictly
        // greater, so a time of exactly 11:59:30 is dropped.
        long from = System.currentTimeMillis() - (hour ? 3600 * 1000L : 60 * 1000L);
        List<DateTime> kept = new ArrayList<>();
        for (DateTime time : times) {
            if (time.getTime() > from) {
                kept.add(time);
            }
        }
        return kept;
    }
}
