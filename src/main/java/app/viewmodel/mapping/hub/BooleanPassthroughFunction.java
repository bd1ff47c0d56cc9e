/*
 * Identity mapping for Boolean values through one shared instance, so null, true and false all
 * come back unchanged.
 */
package app.viewmodel.mapping.hub;

import androidx.arch.core.util.Function;

public final class BooleanPassthroughFunction implements Function<Boolean, Boolean> {

    public static final BooleanPassthroughFunction instance = new BooleanPassthroughFunction();

    @Override
    public final Boolean apply(Boolean bool) {
        return bool;
    }
}
