/*
 * Checks WeatherProvider's calendar grid for the current month and while paging with shiftMonth.
 * Its offsets add up from the month last shown, and getMonthGrid gives the current month again
 * afterwards. assertMonth rebuilds the expected 8×7 grid from LocalDate and the default locale's
 * month and weekday names.
 */
package com.quavirex.clockster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.DateFormatSymbols;
import java.time.LocalDate;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The month grid of the face's calendar. */
@RunWith(RobolectricTestRunner.class)
public class WeatherProviderTest {

    /** Title, Monday-first headers, then six weeks of unpadded days; every other cell "". */
    private static void assertMonth(String[][] grid, int year, int month) {
        assertEquals(8, grid.length);
        LocalDate first = LocalDate.of(year, month, 1);
        // This is the Monday-first column of the 1st: getValue is 1 for Monday and 7 for Sunday,
        // so a month starting on a Sunday has offset 6.
        int offset = first.getDayOfWeek().getValue() - 1;
        String[] weekdays = new DateFormatSymbols().getShortWeekdays();
        assertTrue(grid[0][0], grid[0][0].contains(new DateFormatSymbols().getMonths()[month - 1]));
        assertTrue(grid[0][0], grid[0][0].contains(String.valueOf(year)));
        for (String[] row : grid) {
            assertEquals(7, row.length);
        }
        for (int col = 0; col < 7; col++) {
            assertEquals(col == 0 ? grid[0][0] : "", grid[0][col]);
            // Short weekday names are indexed by Calendar constants, where Sunday is 1 and Monday
            // 2, so columns 0–5 map to Monday + col and column 6 to Sunday.
            assertEquals(weekdays[col == 6 ? Calendar.SUNDAY : Calendar.MONDAY + col], grid[1][col]);
        }
        for (int cell = 0; cell < 42; cell++) {
            // Cell 0 of row 2 gives day 1 − offset; with offset 6, a 31-day month ends at cell 36,
            // in row 2 + 5 = 7, the last row.
            int day = cell - offset + 1;
            String expected = day >= 1 && day <= first.lengthOfMonth() ? String.valueOf(day) : "";
            assertEquals(expected, grid[2 + cell / 7][cell % 7]);
        }
    }

    @Test
    public void pagesAcrossYearEnds() {
        WeatherProvider provider = new WeatherProvider(RuntimeEnvironment.getApplication());
        LocalDate today = LocalDate.now();
        assertMonth(provider.getMonthGrid(), today.getYear(), today.getMonthValue());
        int year = today.getYear();
        // From month m, adding 12 − m reaches December; +1 then crosses into January of the next
        // year, and −1 and −10 come back to December and February.
        assertMonth(provider.shiftMonth(12 - today.getMonthValue()), year, 12);
        assertMonth(provider.shiftMonth(1), year + 1, 1);
        assertMonth(provider.shiftMonth(-1), year, 12);
        assertMonth(provider.shiftMonth(-10), year, 2);
        // back on this month after paging
        assertMonth(provider.getMonthGrid(), today.getYear(), today.getMonthValue());
    }
}
