package app.background;

import androidx.core.util.Pair;

import java.util.Comparator;

public final class ScoreDescendingComparator implements Comparator<Pair<String, Double>> {
    public static final ScoreDescendingComparator INSTANCE = new ScoreDescendingComparator();

    @Override public final int compare(Pair<String, Double> e1, Pair<String, Double> e2) {
        // Reverse the order, which gets us a descending sort.
        return -Double.compare(e1.second, e2.second);
    }
}
