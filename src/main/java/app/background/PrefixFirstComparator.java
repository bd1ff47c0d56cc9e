/*
 * Orders string-keyed pairs so that keys starting with the given prefix come before all others,
 * and sorts each of the two groups by natural string order; the Double values play no part.
 */
package app.background;

import androidx.core.util.Pair;

import java.util.Comparator;

public final class PrefixFirstComparator implements Comparator<Pair<String, Double>> {
    public final String prefix;

    public PrefixFirstComparator(String prefix) {
        this.prefix = prefix;
    }

    /**
     * Example with prefix "ab": "abc" sorts before "abz", and "abz" before "b". Keys must be
     * non-null.
     */
    @Override public final int compare(Pair<String, Double> e1, Pair<String, Double> e2) {
        if (e1.first.startsWith(prefix) && e2.first.startsWith(prefix)) {
            return e1.first.compareTo(e2.first);
        }

        if (e1.first.startsWith(prefix)) {
            return -1;
        }

        if (e2.first.startsWith(prefix)) {
            return 1;
        }

        return e1.first.compareTo(e2.first);
    }
}
