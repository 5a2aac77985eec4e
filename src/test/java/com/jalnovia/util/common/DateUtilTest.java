/*
 * Checks DateUtil's text-based date handling: the current time, the first and last moments of a
 * year or month, shifting, comparison, validation, and conversion between Date and the yyyy-MM-dd
 * and yyyy-MM-dd HH:mm:ss forms. Date-only inputs are expected to act as midnight and unparsable
 * text to give null. Shifts must leave the caller's Date and Calendar untouched. One test also
 * parses from four threads at once to catch shared-state corruption.
 */
package com.jalnovia.util.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;

public class DateUtilTest {

    /**
     * One day in milliseconds (86,400,000), the expected offset when shifting now by one day.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    @Test
    public void givesCurrentTimeAndDate() {
        assertTrue(DateUtil.now().matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
        assertTrue(DateUtil.getCurrentDate().matches("\\d{4}-\\d{2}-\\d{2}"));
    }

    @Test
    public void givesFirstAndLastDays() {
        // The first argument picks the period, 1 for the year and 2 for the month, so 2022-05-17
        // maps to 2022-01-01 00:00:00.
        assertEquals("2022-01-01 00:00:00", DateUtil.getFirstDay(1, "2022-05-17"));
        assertEquals("2022-12-31 23:59:59", DateUtil.getLastDay(1, "2022-05-17 08:30:00"));
        assertEquals("2022-02-01 00:00:00", DateUtil.getMonthFirstDay("2022-02-10 08:00:00"));
        // 2024 is a leap year, so February ends on the 29th; the date-only input is widened to a
        // time ending 23:59:59.
        assertEquals("2024-02-29 23:59:59", DateUtil.getMonthLastDay("2024-02-10"));
        Calendar day = Calendar.getInstance();
        day.set(2023, Calendar.APRIL, 30);
        assertEquals("2023-04-01 00:00:00", DateUtil.getFirstDay(2, day));
        assertEquals("2023-04-30 23:59:59", DateUtil.getLastDay(2, day));
        assertNull(DateUtil.getFirstDay(1, "not a date"));
        // A period code other than 1 or 2, such as 3, gives null, just like unparsable text.
        assertNull(DateUtil.getLastDay(3, "2022-05-17"));
    }

    @Test
    public void shiftsTime() {
        // 1 day, 1 hour, 1 minute and 1 second added to 2022-01-31 23:00:00 total 25:01:01, which
        // crosses into February and lands on 2022-02-02 00:01:01.
        assertEquals("2022-02-02 00:01:01", DateUtil.add("2022-01-31 23:00:00", 1, 1, 1, 1));
        assertEquals("2022-01-03 00:00:00", DateUtil.addDays("2022-01-01 00:00:00", 2));
        assertEquals("2021-12-31 23:00:00", DateUtil.addHours("2022-01-01 00:00:00", -1));
        assertEquals("2022-01-01 01:30:00", DateUtil.addMinutes("2022-01-01 00:00:00", 90));
        // addDate adds years, months and days: 2022-03-15 plus 1 year is 2023-03-15, plus 2 months
        // is 2023-05-15, and plus 3 days is 2023-05-18.
        assertEquals("2023-05-18 10:00:00", DateUtil.addDate("2022-03-15 10:00:00", 1, 2, 3));
        assertEquals("2022-01-02 00:00:00", DateUtil.addDays("2022-01-01", 1));
        assertEquals("2023-01-01 00:00:00", DateUtil.addDate("2022-01-01", 1, 0, 0));
    }

    @Test
    public void shiftingLeavesArgumentsUnchanged() {
        // The shifted text must change while the passed Date and Calendar keep their instant, so
        // shifting may not mutate its argument.
        Date date = DateUtil.parseDate("2022-01-01");
        assertEquals("2022-01-02 00:00:00", DateUtil.addDays(date, 1));
        assertEquals("2022-01-01", DateUtil.parseDate(date));
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        assertEquals("2023-01-01 00:00:00", DateUtil.addDate(calendar, 1, 0, 0));
        assertEquals(date, calendar.getTime());
    }

    @Test
    public void emptyTimeTextShiftsNow() {
        long shifted = DateUtil.parseDateTime(DateUtil.addDays("", 1)).getTime();
        // Empty time text stands for the current moment; the 5 second slack covers the gap between
        // the call and the clock read, plus milliseconds dropped by the seconds-only format.
        assertTrue(Math.abs(shifted - System.currentTimeMillis() - DAY) < 5000);
    }

    @Test
    public void comparesTimes() {
        // compTime returns 1, -1 or 0 for later, earlier or equal, and also accepts date-only
        // texts.
        assertEquals(1, DateUtil.compTime("2022-01-02 00:00:00", "2022-01-01 23:59:59"));
        assertEquals(-1, DateUtil.compTime("2022-01-01 00:00:00", "2022-01-01 00:00:01"));
        assertEquals(0, DateUtil.compTime("2022-01-01 00:00:00", "2022-01-01 00:00:00"));
        assertEquals(1, DateUtil.compTime("2022-01-02", "2022-01-01"));
    }

    @Test
    public void parsesFromSeveralThreads() throws InterruptedException {
        final AtomicBoolean wrong = new AtomicBoolean();
        Thread[] threads = new Thread[4];
        for (int t = 0; t < threads.length; t++) {
            // Each thread gets its own timestamp, for example t=1 gives 2021-02-11 01:00:00, so a
            // value leaking between threads breaks the round trip.
            final String text = "202" + t + "-0" + (t + 1) + "-1" + t + " 0" + t + ":00:00";
            threads[t] = new Thread() {
                public void run() {
                    for (int i = 0; i < 2000; i++) {
                        try {
                            if (!text.equals(DateUtil.parseDateTime(DateUtil.parseDateTime(text)))) wrong.set(true);
                        } catch (RuntimeException e) {
                            wrong.set(true);
                        }
                    }
                }
            };
            threads[t].start();
        }
        // All four threads are joined before the flag is read, so every round trip has finished.
        for (Thread thread : threads) thread.join();
        assertFalse(wrong.get());
    }

    @Test
    public void checksAndConvertsDateTexts() {
        assertTrue(DateUtil.isDate("2022-03-04"));
        assertTrue(DateUtil.isDateTime("2022-03-04 05:06:07"));
        // isDateTime needs the time part, so a bare date is rejected.
        assertFalse(DateUtil.isDateTime("2022-03-04"));
        // format widens a date-only text to midnight and passes a full timestamp through
        // unchanged.
        assertEquals("2022-03-04 00:00:00", DateUtil.format("2022-03-04"));
        assertEquals("2022-03-04 05:06:07", DateUtil.format("2022-03-04 05:06:07"));
        assertEquals("2022-03-04 00:00:00", DateUtil.formatDate("2022-03-04"));
        assertEquals("2022-03-04 05:06:07", DateUtil.formatDateTime("2022-03-04 05:06:07"));
        assertEquals("2022-03-04", DateUtil.parseDate(DateUtil.parseDate("2022-03-04")));
        assertEquals("2022-03-04 05:06:07", DateUtil.parseDateTime(DateUtil.parseDateTime("2022-03-04 05:06:07")));
        assertEquals("2022-03-04", DateUtil.transDatetimeToDate("2022-03-04 05:06:07"));
    }

    @Test
    public void badDateTextsGiveNull() {
        assertFalse(DateUtil.isDate("soon"));
        assertNull(DateUtil.parseDate(""));
        assertNull(DateUtil.parseDate("soon"));
        assertNull(DateUtil.parseDateTime("2022-03-04"));
        assertNull(DateUtil.formatDate("soon"));
        assertNull(DateUtil.formatDateTime("2022-03-04"));
        assertNull(DateUtil.transDatetimeToDate("2022-03-04"));
        // A null Date formats to an empty string, not null.
        assertEquals("", DateUtil.parseDate((Date) null));
    }
}
