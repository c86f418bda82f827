package com.garrorix.wifi86.jedi.response;

import static org.junit.Assert.assertEquals;

import com.garrorix.wifi86.jedi.model.BillItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The bill windows: five days at a time going back from today, over at most three months. */
public class BillPagingTest {

    /** The windows (year-month:startday-endday) the bill screen asks for, page after page, and the month headers. */
    private static List<String> windows(int year, int month, int day, List<String> headers) {
        BillPaging paging = new BillPaging();
        paging.year = year;
        paging.month = month;
        // MonthInfo takes today's day of the month.
        paging.monthInfo = new BillPaging.MonthInfo(day);
        List<String> windows = new ArrayList<>();
        // Only the first refresh is called with true.
        for (boolean first = true; !paging.isLastPage(); first = false) {
            // Each window reads year-month:firstday-lastday.
            windows.add(paging.year + "-" + paging.month + ":" + paging.getVisibleDays() + "-" + paging.getMonthDays());
            paging.refresh(first);
        }
        for (BillItem header : paging.getRecords()) {
            headers.add(header.year + "-" + header.month);
        }
        return windows;
    }

    @Test
    public void windowsGoBackFiveDaysAtATimeOverThreeMonths() {
        List<String> headers = new ArrayList<>();
        // From 12 March 2024 the windows step back five days; a month's last window can be short
        // (1-2), and each earlier month starts again from its last day (29 in February 2024, 31 in
        // January) until three months are covered.
        assertEquals(Arrays.asList("2024-3:8-12", "2024-3:3-7", "2024-3:1-2",
                "2024-2:25-29", "2024-2:20-24", "2024-2:15-19", "2024-2:10-14", "2024-2:5-9", "2024-2:1-4",
                "2024-1:27-31", "2024-1:22-26", "2024-1:17-21", "2024-1:12-16", "2024-1:7-11", "2024-1:2-6", "2024-1:1-1"),
                windows(2024, 3, 12, headers));
        assertEquals(Arrays.asList("2024-3", "2024-2", "2024-1"), headers);

        headers.clear();
        // Going back over the new year lowers the year with the month: 2026-1 then 2025-12, ending
        // with 2025-11:1-5.
        List<String> overNewYear = windows(2026, 1, 3, headers);
        assertEquals("2026-1:1-3", overNewYear.get(0));
        assertEquals("2025-12:27-31", overNewYear.get(1));
        assertEquals("2025-11:1-5", overNewYear.get(overNewYear.size() - 1));
        assertEquals(Arrays.asList("2026-1", "2025-12", "2025-11"), headers);
    }
}
