/*
 * Maps a Joda LocalDate to text in the default locale's long date style; a null date throws
 * because the date is the receiver.
 */
package app.livedata.bindings;

import androidx.arch.core.util.Function;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;

public final class DateFormatFunction implements Function<LocalDate, String> {
    public static final DateFormatFunction instance = new DateFormatFunction();

    @Override public final String apply(LocalDate date) {
        return date.toString(DateTimeFormat.longDate());
    }
}
