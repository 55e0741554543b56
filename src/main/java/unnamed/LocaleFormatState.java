/*
 * Holds month-selection state for a date picker bounded by a year range, using a calendar model
 * chosen by API level. The selected month starts inside the range or falls back to today's month,
 * and updateTime only ever moves it to months inside the range.
 */
package unnamed;

import android.os.Build;

import java.util.Locale;

public abstract class LocaleFormatState {
    public final YearRange bounds;
    public final Locale locale;
    public final CalendarModelBase formatter;
    public final MutableValue startState;
    public final MutableValue selectedState;

    public LocaleFormatState(Long initialMillis, YearRange yearRange, DateFilter dateFilter, Locale locale) {
        this.bounds = yearRange;
        this.locale = locale;
        // API 26 and above use ModernCalendarModel, where java.time is available; older devices
        // use LegacyCalendarModel.
        this.formatter = Build.VERSION.SDK_INT >= 26 ? new ModernCalendarModel(locale) : new LegacyCalendarModel(locale);
        this.startState = CommonUtils.stateOf(dateFilter);
        MonthInfo month = initialMillis == null ? this.formatter.getMonthOf(this.formatter.getToday()) : this.formatter.getMonth(initialMillis);
        // Outside the allowed years the current month is shown instead
        this.selectedState = CommonUtils.stateOf(!yearRange.contains(month.year) ? this.formatter.getMonthOf(this.formatter.getToday()) : month);
    }

    public final void updateTime(long millis) {
        MonthInfo month = this.formatter.getMonth(millis);
        // A month whose year is outside the bounds is ignored, and the current selection stays as
        // it is.
        if (this.bounds.contains(month.year)) {
            this.selectedState.setValue(month);
        }
    }
}
