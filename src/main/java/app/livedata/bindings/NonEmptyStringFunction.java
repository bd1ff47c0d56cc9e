/*
 * Returns true only for a non-null string whose length is above zero, so text of only spaces still
 * counts as non-empty.
 */
package app.livedata.bindings;

import androidx.arch.core.util.Function;

public final class NonEmptyStringFunction implements Function<String, Boolean> {
    public static final NonEmptyStringFunction instance = new NonEmptyStringFunction();
    @Override
    public final Boolean apply(String text) {
        return !(text == null || text.length() == 0);
    }
}
