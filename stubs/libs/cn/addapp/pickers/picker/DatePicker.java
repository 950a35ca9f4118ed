/*
 * Stand-in for android-pickers (cn.addapp.pickers)'s DatePicker (not served by any registry
 * here): only the members this app calls (year-month-day mode).
 */
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/**
 * Year / month / day picker limited to a date range. The result is reported as strings, month
 * and day zero-padded ("2000", "01", "10").
 */
public class DatePicker extends WheelPicker {

    /**
     * Result callback.
     */
    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    private int startYear;
    private int startMonth;
    private int startDay;
    private int endYear;
    private int endMonth;
    private int endDay;
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;
    private OnYearMonthDayPickListener onDatePickListener;

    private Wheel yearWheel;
    private Wheel monthWheel;
    private Wheel dayWheel;

    public DatePicker(Activity activity) {
        super(activity);
    }

    public void setRangeStart(int startYear, int startMonth, int startDay) {
        this.startYear = startYear;
        this.startMonth = startMonth;
        this.startDay = startDay;
    }

    public void setRangeEnd(int endYear, int endMonth, int endDay) {
        this.endYear = endYear;
        this.endMonth = endMonth;
        this.endDay = endDay;
    }

    public void setSelectedItem(int year, int month, int day) {
        this.selectedYear = year;
        this.selectedMonth = month;
        this.selectedDay = day;
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        this.onDatePickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        yearWheel = new Wheel();
        monthWheel = new Wheel();
        dayWheel = new Wheel();
        List<String> years = new ArrayList<>();
        for (int y = startYear; y <= endYear; y++) {
            years.add(String.valueOf(y));
        }
        yearWheel.setItems(years, selectedYear - startYear);
        fillMonths(selectedMonth);
        fillDays(selectedDay);
        yearWheel.setOnChange(new Runnable() {
            @Override
            public void run() {
                fillMonths(currentMonth());
                fillDays(currentDay());
            }
        });
        monthWheel.setOnChange(new Runnable() {
            @Override
            public void run() {
                fillDays(currentDay());
            }
        });
        return makeRow(yearWheel, monthWheel, dayWheel);
    }

    private int currentYear() {
        return Integer.parseInt(yearWheel.getSelectedItem());
    }

    private int currentMonth() {
        return Integer.parseInt(monthWheel.getSelectedItem());
    }

    private int currentDay() {
        return Integer.parseInt(dayWheel.getSelectedItem());
    }

    private int firstMonth(int year) {
        return year == startYear ? startMonth : 1;
    }

    private int firstDay(int year, int month) {
        return year == startYear && month == startMonth ? startDay : 1;
    }

    /**
     * Months of the current year within the range; keeps {@code month} when still valid, else
     * selects the nearest end.
     */
    private void fillMonths(int month) {
        int year = currentYear();
        int first = firstMonth(year);
        int last = year == endYear ? endMonth : 12;
        List<String> months = new ArrayList<>();
        for (int m = first; m <= last; m++) {
            months.add(pad(m));
        }
        monthWheel.setItems(months, month - first);
    }

    /**
     * Days of the current month within the range; keeps {@code day} when still valid, else
     * selects the nearest end.
     */
    private void fillDays(int day) {
        int year = currentYear();
        int month = currentMonth();
        int first = firstDay(year, month);
        int last = new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        if (year == endYear && month == endMonth) {
            last = Math.min(last, endDay);
        }
        List<String> days = new ArrayList<>();
        for (int d = first; d <= last; d++) {
            days.add(pad(d));
        }
        dayWheel.setItems(days, day - first);
    }

    private static String pad(int value) {
        return String.format(Locale.US, "%02d", value);
    }

    @Override
    protected void onSubmit() {
        onDatePickListener.onDatePicked(String.valueOf(currentYear()), pad(currentMonth()), pad(currentDay()));
    }
}
