/*
 * Builds a bill list page by page, starting from today and walking back through earlier months. A
 * MonthInfo holds a window of days where visibleDays is days minus 4, floored at 1. Each refresh
 * either moves that window down within the month or, once it reaches day 1, steps to the previous
 * month. parseResponse appends the parsed BillItems and addMonthHeader appends a year/month item
 * into the same shared records list. monthsBack counts the month steps that isLastPage checks.
 */
package com.garrorix.wifi86.jedi.response;

import android.support.annotation.NonNull;

import app.json.JsonResponse;
import com.garrorix.wifi86.jedi.model.BillItem;
import org.brivefen.net.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BillPaging {

  public boolean loading;

  public boolean atBottom;

  /**
   * Incremented only by moveToPreviousMonth, never reset here, so a new BillPaging is needed to
   * start over.
   */
  public int monthsBack;

  public int year;

  public int month;

  public MonthInfo monthInfo;

  private final List<BillItem> records = new ArrayList<BillItem>();

  public BillPaging() {
    resetToToday();
  }

  /**
   * Appends without clearing, so items from successive pages accumulate after earlier headers; a
   * code other than 1 or a missing list adds nothing.
   */
  public BillPaging parseResponse(@NonNull JsonResponse response) {
    int resultCode = response.get("code").asInt();
    if (resultCode == 1 && response.has("list")) {
      for (JsonResponse line : response.get("list")) {
        BillItem item = new BillItem();
        item.parse(line);
        this.records.add(item);
      }
    }
    return this;
  }

  public void resetToToday() {
    final Date today = new Date();
    int year = DateUtils.getYear(today);
    int month = DateUtils.getMonth(today);
    int days = DateUtils.getDayOfMonth(today);
    this.year = year;
    this.month = month;
    this.monthInfo = new MonthInfo(days);
  }

  public int getMonthDays() {
    return this.monthInfo.days;
  }

  public int getVisibleDays() {
    return this.monthInfo.visibleDays;
  }

  public void refresh(boolean firstPage) {
    // Adds a record when the day count equals the full length of the stored month, or when the
    // caller says it is the first page.
    if (this.monthInfo.matchesMonth(this.year, this.month) || firstPage) {
      addMonthHeader();
    }
    // At visibleDays 1 the window has reached the start of the month, and shifting again would
    // give days 0, so the month changes instead.
    if (this.monthInfo.visibleDays == 1) {
      moveToPreviousMonth();
    } else {
      this.monthInfo.shiftToPreviousMonth();
    }
  }

  public void addMonthHeader() {
    BillItem item = new BillItem();
    item.year = this.year;
    item.month = this.month;
    this.records.add(item);
  }

  /**
   * Wraps month 1 to 12 of the previous year. The new MonthInfo starts at that month's last day,
   * e.g. from March of a leap year it gives February with days 29 and visibleDays 25.
   */
  public void moveToPreviousMonth() {
    this.monthsBack += 1;
    this.month -= 1;
    if (this.month == 0) {
      this.month = 12;
      this.year -= 1;
    }
    this.monthInfo = new MonthInfo(this.year, this.month);
  }

  public boolean isLastPage() {
    // True once it has stepped back 3 months or more.
    return this.monthsBack > 2;
  }

  @NonNull
  public List<BillItem> getRecords() {
    return this.records;
  }

  public static class MonthInfo {

    private static int WEEK_OFFSET = 5;

    // February is 0 here and resolved through the leap year check
    private static int[] DAYS_IN_MONTH =
      { 31, 0, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };

    public int days;

    public int visibleDays;

    /**
     * Expects month in 1..12, since it indexes the table at month - 1; matchesMonth has the same
     * range.
     */
    public MonthInfo(int year, int month) {
      this.days = DAYS_IN_MONTH[month - 1];
      if (this.days == 0) {
        this.days = isLeapYear(year) ? 29 : 28;
      }
      // days - 5 + 1 is days - 4, so the window spans five days, e.g. days 20 gives visibleDays
      // 16; a month end below 5 is floored to 1.
      this.visibleDays = this.days - WEEK_OFFSET + 1;
      this.visibleDays = this.visibleDays > 0 ? this.visibleDays : 1;
    }

    public MonthInfo(int days) {
      this.days = days;
      this.visibleDays = this.days - WEEK_OFFSET + 1;
      this.visibleDays = this.visibleDays > 0 ? this.visibleDays : 1;
    }

    public boolean matchesMonth(int year, int month) {
      if (month == 2) {
        return this.days == (isLeapYear(year) ? 29 : 28);
      } else {
        return this.days == DAYS_IN_MONTH[month - 1];
      }
    }

    /**
     * Moves the window to end just below its old start, e.g. days 20/visibleDays 16 becomes 15/11,
     * then 10/6, then 5/1.
     */
    public void shiftToPreviousMonth() {
      this.days = this.visibleDays - 1;
      this.visibleDays = this.days - WEEK_OFFSET + 1;
      this.visibleDays = this.visibleDays > 0 ? this.visibleDays : 1;
    }

    /**
     * Gregorian rule, e.g. 2000 is a leap year but 1900 is not.
     */
    private boolean isLeapYear(int year) {
      return
        year % 4 == 0 && year % 100 != 0 || year % 400 == 0;
    }
  }
}
