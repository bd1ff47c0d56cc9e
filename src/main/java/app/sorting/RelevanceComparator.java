/*
 * Orders FactorRelevance objects by relevance count, with the second item passed first to
 * Util.compareNullable to reverse the order. Ties are broken by date, reversed the same way
 * through Util.compareDates.
 */
package app.sorting;

import com.lorvarex.domain.FactorRelevance;
import com.lorvarex.domain.User;
import com.lorvarex.util.Util;

import java.util.Comparator;

public final class RelevanceComparator implements Comparator {
    public static final RelevanceComparator INSTANCE = new RelevanceComparator();

    @Override
    final public int compare(Object obj, Object obj2) {
        FactorRelevance factorRelevance = (FactorRelevance) obj;
        FactorRelevance factorRelevance2 = (FactorRelevance) obj2;
        int baseValue = User.ZERO;
        // For example, two items with equal counts are ordered only by their dates, with the
        // second item's date passed first. Unequal counts never consult the dates.
        return factorRelevance.getRelevanceCount() == factorRelevance2.getRelevanceCount() ? Util.compareDates(factorRelevance2.getDate(), factorRelevance.getDate()) : Util.compareNullable(factorRelevance2.getRelevanceCount(), factorRelevance.getRelevanceCount());
    }
}
