/*
 * Maps a Joda LocalTime to text in the default locale's short time style; a null time throws
 * because the time is the receiver.
 */
package app.livedata.bindings;

import androidx.arch.core.util.Function;

import org.joda.time.LocalTime;
import org.joda.time.format.DateTimeFormat;

public final class TimeFormatFunction implements Function<LocalTime, String> {
    public static final TimeFormatFunction instance = new TimeFormatFunction();

    @Override public final String apply(LocalTime time) {
        return time.toString(DateTimeFormat.shortTime());
    }
}
