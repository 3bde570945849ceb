package com.quavirex.clockster;

import android.content.Context;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;

/**
 * Despite its name, the month calendar shown on the face: 8 rows of 7 cells, row 0 the title
 * (month and year) in cell 0, row 1 the weekday names from Monday, rows 2 to 7 six weeks of day
 * numbers. Empty cells are "".
 */
public class WeatherProvider {

    // first day of the month last returned
    private final Calendar month = Calendar.getInstance();

    public WeatherProvider(Context context) {
        month.set(Calendar.DAY_OF_MONTH, 1);
    }

    public String[][] getMonthGrid() {
        month.setTimeInMillis(System.currentTimeMillis());
        month.set(Calendar.DAY_OF_MONTH, 1);
        return buildGrid();
    }

    public String[][] shiftMonth(int delta) {
        month.add(Calendar.MONTH, delta);
        return buildGrid();
    }

    private String[][] buildGrid() {
        String[][] grid = new String[8][7];
        for (String[] row : grid) {
            Arrays.fill(row, "");
        }
        grid[0][0] = new SimpleDateFormat("LLLL yyyy").format(month.getTime());
        String[] weekdays = new DateFormatSymbols().getShortWeekdays();
        for (int col = 0; col < 7; col++) {
            // Calendar.MONDAY is 2 ... SATURDAY 7, then SUNDAY 1
            grid[1][col] = weekdays[(col + 1) % 7 + 1];
        }
        int offset = (month.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int day = 1; day <= days; day++) {
            int cell = offset + day - 1;
            grid[2 + cell / 7][cell % 7] = String.valueOf(day);
        }
        return grid;
    }
}
