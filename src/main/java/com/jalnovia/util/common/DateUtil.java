/*
 * Formats, parses and shifts dates held as strings in two fixed patterns, "yyyy-MM-dd HH:mm:ss"
 * and "yyyy-MM-dd". Each pattern lives in a per-thread SimpleDateFormat, since that class keeps
 * mutable parse state and must not be shared between threads. String inputs are usually normalised
 * through format() and then handed to the Date or Calendar overloads that do the arithmetic.
 * Results are mostly full date-time strings, and unparsable input gives null or the current time
 * rather than an exception.
 */
package com.jalnovia.util.common;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {
    // 日期格式，精确到秒：yyyy-MM-dd HH:mm:ss
    private static ThreadLocal<DateFormat> format = ThreadLocal.withInitial(() -> new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
    // 日期格式，精确到日：yyyy-MM-dd
    private static ThreadLocal<DateFormat> dateFormat = ThreadLocal.withInitial(() -> new SimpleDateFormat("yyyy-MM-dd"));

    /**
     * 获取当前日期的默认格式
     * @return 当前日期默认格式‘yyyy-MM-dd HH:mm:ss’
     */
    public static String now() {
        return format.get().format(new Date());
    }

    public static String getCurrentDate() {
        return dateFormat.get().format(new Date());
    }

    /**
     * 返回某一时间点的第一天的时间
     * @param type 1,按年第一天;2,按月第一天;
     */
    public static String getFirstDay(int type, String date) {
        // Returns null when the text matches neither pattern; null text also ends here, because
        // isDateTime and isDate catch every exception.
        Calendar day = Calendar.getInstance();
        if (isDateTime(date)) {
            try {
                day.setTime(format.get().parse(date));
            } catch (ParseException e) {
                return null;
            }
        } else if (isDate(date)) {
            try {
                day.setTime(dateFormat.get().parse(date));
            } catch (ParseException e) {
                return null;
            }
        } else {
            return null;
        }
        return getFirstDay(type, day);
    }

    /**
     * 返回某一时间点的第一天的时间
     * @param type 1,按年第一天;2,按月第一天;
     */
    public static String getFirstDay(int type, Calendar date) {
        // Starts from the current instant and overwrites year, month, day, hour, minute and
        // second; leftover milliseconds are dropped by the output pattern. For example, 2022-02-15
        // 10:30:00 gives "2022-02-01 00:00:00" with type 2 and "2022-01-01 00:00:00" with type 1,
        // and any other type gives null.
        Calendar day = Calendar.getInstance();
        switch (type) {
            case 1:
                day.set(Calendar.YEAR, date.get(Calendar.YEAR));
                day.set(Calendar.MONTH, Calendar.JANUARY);
                day.set(Calendar.DAY_OF_MONTH, 1);
                day.set(Calendar.HOUR_OF_DAY, 0);
                day.set(Calendar.MINUTE, 0);
                day.set(Calendar.SECOND, 0);
                break;
            case 2:
                day.set(Calendar.YEAR, date.get(Calendar.YEAR));
                day.set(Calendar.MONTH, date.get(Calendar.MONTH));
                day.set(Calendar.DAY_OF_MONTH, 1);
                day.set(Calendar.HOUR_OF_DAY, 0);
                day.set(Calendar.MINUTE, 0);
                day.set(Calendar.SECOND, 0);
                break;
            default:
                return null;
        }
        return format.get().format(day.getTime());
    }

    /**
     * 返回给定时间的月的第一天时间
     */
    public static String getMonthFirstDay(String date) { //返回式格式：2022-02-01 00:00:00
        return getFirstDay(2, date);
    }

    /**
     * 返回当前日期的月的第一天的时间
     */
    public static String getMonthFirstDay() {
        return getMonthFirstDay(now());
    }

    /**
     * 返回某一时间点的最后一天时间
     * @param type 1,按年最后一天;2,按月最后一天;
     */
    public static String getLastDay(int type, String date) {
        Calendar day = Calendar.getInstance();
        if (isDateTime(date)) {
            try {
                day.setTime(format.get().parse(date));
            } catch (ParseException e) {
                return null;
            }
        } else if (isDate(date)) {
            try {
                day.setTime(dateFormat.get().parse(date));
            } catch (ParseException e) {
                return null;
            }
        } else {
            return null;
        }
        return getLastDay(type, day);
    }

    /**
     * Type 1 pins December 31 23:59:59 of the given year. Type 2 takes the day count from the
     * input calendar's own month, so 2024-02-10 gives "2024-02-29 23:59:59" and 2023-02-10 gives
     * "2023-02-28 23:59:59". Other types return null.
     */
    public static String getLastDay(int type, Calendar date) {
        Calendar day = Calendar.getInstance();
        switch (type) {
            case 1:
                day.set(Calendar.YEAR, date.get(Calendar.YEAR));
                day.set(Calendar.MONTH, Calendar.DECEMBER);
                day.set(Calendar.DAY_OF_MONTH, 31);
                day.set(Calendar.HOUR_OF_DAY, 23);
                day.set(Calendar.MINUTE, 59);
                day.set(Calendar.SECOND, 59);
                break;
            case 2:
                day.set(Calendar.YEAR, date.get(Calendar.YEAR));
                day.set(Calendar.MONTH, date.get(Calendar.MONTH));
                day.set(Calendar.DAY_OF_MONTH, date.getActualMaximum(Calendar.DAY_OF_MONTH));
                day.set(Calendar.HOUR_OF_DAY, 23);
                day.set(Calendar.MINUTE, 59);
                day.set(Calendar.SECOND, 59);
                break;
            default:
                return null;

        }
        return format.get().format(day.getTime());
    }

    /**
     * 返回给定时间的月的最后一天时间
     */
    public static String getMonthLastDay(String date) {
        return getLastDay(2, date);
    }

    /**
     * 返回当前时间的月的最后一天时间
     */
    public static String getMonthLastDay() {
        return getMonthLastDay(now());
    }

    /**
     * Both strings are normalised through format(), so text in neither pattern is compared as the
     * current moment. Returns 1 when oldTime is later, -1 when it is earlier and 0 when the two
     * are equal to the second. For example, oldTime "2022-02-02" against newTime "2022-02-01
     * 12:00:00" gives 1.
     */
    public static int compTime(String oldTime, String newTime) {
        Date oldTimeDate = null;
        Date newTimeDate = null;
        try {
            oldTimeDate = format.get().parse(format(oldTime));
        } catch (ParseException e) {
            oldTimeDate = new Date();
        }
        try {
            newTimeDate = format.get().parse(format(newTime));
        } catch (ParseException e) {
            newTimeDate = new Date();
        }
        long result = oldTimeDate.getTime() - newTimeDate.getTime();
        return result > 0 ? 1 : (result < 0 ? -1 : 0);
    }

    public static String addDays(String date, long days) {
        return add(date, days, 0, 0, 0);
    }

    public static String addDays(Calendar date, long days) {
        return add(date, days, 0, 0, 0);
    }

    public static String addDays(Date date, long days) {
        return add(date, days, 0, 0, 0);
    }

    public static String addDays(long days) {
        return add(new Date(), days, 0, 0, 0);
    }

    public static String addHours(String date, long hours) {
        return add(date, 0, hours, 0, 0);
    }

    public static String addHours(Calendar date, long hours) {
        return add(date, 0, hours, 0, 0);
    }

    public static String addHours(Date date, long hours) {
        return add(date, 0, hours, 0, 0);
    }

    public static String addHours(long hours) {
        return add(new Date(), 0, hours, 0, 0);
    }

    public static String addMinutes(String date, long minutes) {
        return add(date, 0, 0, minutes, 0);
    }

    public static String addMinutes(Calendar date, long minutes) {
        return add(date, 0, 0, minutes, 0);
    }

    public static String addMinutes(Date date, long minutes) {
        return add(date, 0, 0, minutes, 0);
    }

    public static String addMinutes(long minutes) {
        return add(new Date(), 0, 0, minutes, 0);
    }

    public static String add(String date, long days, long hours, long minutes, long seconds) {
        Date initDate = null;
        // Empty input means now; format() then turns a date-only value into midnight of that day
        // before parsing, so "2022-02-01" plus 2 hours gives "2022-02-01 02:00:00".
        if (StringUtil.isEmpty(date)) date = now();
        try {
            initDate = format.get().parse(format(date));
        } catch (ParseException e) {
            initDate = new Date();
        }
        return add(initDate, days, hours, minutes, seconds);
    }

    public static String add(Calendar date, long days, long hours, long minutes, long seconds) {
        // A null calendar means now; otherwise only its instant is taken, and the result is
        // printed in the formatter's zone, not the calendar's.
        Date initDate = date == null ? new Date() : new Date(date.getTimeInMillis());
        return add(initDate, days, hours, minutes, seconds);
    }

    public static String add(Date date, long days, long hours, long minutes, long seconds) {
        if (date == null) {
            date = new Date();
        }
        // Adds fixed spans of milliseconds, with a day counted as 86,400,000 ms, rather than
        // calendar fields. Every count is a long, so the products are computed in long and large
        // spans do not wrap at int range.
        date = new Date(date.getTime() + days * 24 * 60 * 60 * 1000 + hours * 60 * 60 * 1000 + minutes * 60 * 1000 + seconds * 1000);
        return format.get().format(date);
    }

    public static String add(long days, long hours, long minutes, long seconds) {
        return add(new Date(), days, hours, minutes, seconds);
    }

    public static String addDate(String date, int years, int months, int days) {
        Date initDate = null;
        if (StringUtil.isEmpty(date)) date = now();
        try {
            initDate = format.get().parse(format(date));
        } catch (ParseException e) {
            initDate = new Date();
        }
        return addDate(initDate, years, months, days);
    }

    public static String addDate(Calendar date, int years, int months, int days) {
        // Works on a clone so the caller's calendar is left unchanged. Each set relies on the
        // lenient calendar rolling overflow into the next field, so months past December move into
        // the next year and day counts beyond the year carry across year ends.
        Calendar calendar = date == null ? Calendar.getInstance() : (Calendar) date.clone();
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + years);
        // Month arithmetic keeps the day of month, so 2022-01-31 plus one month reads as February
        // 31 and rolls forward to 2022-03-03.
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + months);
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + days);
        return format.get().format(calendar.getTime());
    }

    public static String addDate(Date date, int years, int months, int days) {
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            // A null date leaves the calendar at the current time.
            calendar.setTime(date);
        }
        return addDate(calendar, years, months, days);
    }

    /**
     * 格式化日期字符串为默认日期格式
     */
    public static String formatDateTime(String datetime) {
        try {
            // Parses and re-prints, so valid text comes back padded to the canonical form, e.g.
            // "2022-2-1 1:2:3" becomes "2022-02-01 01:02:03"; text the parser rejects gives null.
            return format.get().format(format.get().parse(datetime));
        } catch (ParseException e) {
            return null;
        }
    }

    public static String formatDate(String date) {
        try {
            // Reads only the leading yyyy-MM-dd part and prints it with the full pattern, so
            // "2022-02-01" gives "2022-02-01 00:00:00".
            return format.get().format(dateFormat.get().parse(date));
        } catch (ParseException e) {
            return null;
        }
    }

    public static String format(String date) {
        // The date-time pattern is checked first because the date-only parser also accepts a full
        // date-time string by reading just its leading date, which would drop the time of day.
        // Text that matches neither pattern, null included, yields the current time rather than
        // null.
        if (isDateTime(date)) {
            return formatDateTime(date);
        } else if (isDate(date)) {
            return formatDate(date);
        }
        return now();
    }

    /**
     * 判断字符串是否为默认日期格式
     */
    public static boolean isDateTime(String datetime) {
        try {
            // Catching Exception rather than ParseException makes null input return false; the
            // parse needs only a matching prefix, so trailing text after the seconds still passes.
            format.get().parse(datetime);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 判断字符串是否为精确到日的日期格式
     */
    public static boolean isDate(String date) {
        try {
            // Any string starting with a valid yyyy-MM-dd passes, a full date-time string
            // included.
            dateFormat.get().parse(date);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 将精确到日的日期转换为字符串形式，格式为yyyy-MM-dd
     */
    public static String parseDate(Date date) {
        // A null date gives an empty string, whereas the String overloads below give null for
        // empty or unparsable text.
        if (date == null) return "";
        return dateFormat.get().format(date);
    }

    /**
     * 将精确到日的日期字符串解析成日期，格式为yyyy-MM-dd
     */
    public static Date parseDate(String dateStr) {
        if (StringUtil.isEmpty(dateStr)) {
            return null;
        }
        try {
            return dateFormat.get().parse(dateStr);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 将精确到时分秒的日期转换为字符串形式，格式为yyyy-MM-dd HH:mm:ss
     */
    public static String parseDateTime(Date date) {
        if (date == null) return "";
        return format.get().format(date);
    }

    /**
     * 将精确到时分秒的日期字符串解析成日期，格式为yyyy-MM-dd HH:mm:ss
     */
    public static Date parseDateTime(String dateTimeStr) {
        if (StringUtil.isEmpty(dateTimeStr)) {
            return null;
        }
        try {
            return format.get().parse(dateTimeStr);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String transDatetimeToDate(String datetimeStr) {
        Date datetime = null;
        try {
            // Only full date-time text is accepted here; a date-only string fails the parse and
            // yields null.
            datetime = format.get().parse(datetimeStr);
        } catch (ParseException e) {
            return null;
        }
        return dateFormat.get().format(datetime);
    }
}
