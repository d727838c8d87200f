package ru.talneren.superdom.data.http.items;

import java.util.ArrayList;

/**
 * A year of the invoice calendar with its months.
 */
public class BillCalendarYearItem {

    public String year;
    public ArrayList<BillsCalendarMonthItem> monthItems;

    public BillCalendarYearItem(String year, ArrayList<BillsCalendarMonthItem> monthItems) {
        this.year = year;
        this.monthItems = monthItems;
    }
}
