/*
 * Holds a Calendar set to the given Date, moves it by whole days and reads the year, month and day
 * back in the old java.util.Date getter form.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;

/** Date arithmetic with java.util.Date's getters (year - 1900, month 0-11, day of month). */
public final class DateCalculator {
    /**
     * Calendar.getInstance uses the default time zone and locale, so the day fields follow the
     * device's zone.
     */
    private final Calendar cal = Calendar.getInstance();

    public DateCalculator(Date d) {
        this.cal.setTime(d);
    }

    public void addDays(int n) {
        // Calendar.add carries over into month and year, so adding 1 to the last day of month 0
        // gives month 1, day 1.
        this.cal.add(Calendar.DAY_OF_MONTH, n);
    }

    public int getYear() {
        // Subtracting 1900 matches the offset used by Date.getYear.
        return this.cal.get(Calendar.YEAR) - 1900;
    }

    public int getMonth() {
        return this.cal.get(Calendar.MONTH);
    }

    public int getDay() {
        return this.cal.get(Calendar.DAY_OF_MONTH);
    }
}
