/*
 * Maps a string to the range_min_five_plus_d resource text, formatted through
 * StringUtil.getStringWithArgs with that string as its argument.
 */
package app.livedata.bindings;

import androidx.arch.core.util.Function;

import com.lorvarex.R;
import com.lorvarex.util.StringUtil;

public final class FormatStringFunction implements Function<String, String> {
    public static final FormatStringFunction instance = new FormatStringFunction();

    @Override public final String apply(String text) {
        return StringUtil.getStringWithArgs(R.string.range_min_five_plus_d, text);
    }
}
