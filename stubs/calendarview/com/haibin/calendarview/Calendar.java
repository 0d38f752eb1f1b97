/* Stand-in for haibin CalendarView 3.x (com.haibin.calendarview, not served by a registry): only the members the app calls. */
package com.haibin.calendarview;

import java.io.Serializable;

/** A day: year, month (1-12) and day of month. */
public class Calendar implements Serializable {
    private int year;
    private int month;
    private int day;

    public Calendar() {
    }

    public Calendar(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Calendar && ((Calendar) o).year == year && ((Calendar) o).month == month && ((Calendar) o).day == day;
    }

    @Override
    public int hashCode() {
        return (year * 100 + month) * 100 + day;
    }

    @Override
    public String toString() {
        return year + (month < 10 ? "0" : "") + month + (day < 10 ? "0" : "") + day;
    }
}
