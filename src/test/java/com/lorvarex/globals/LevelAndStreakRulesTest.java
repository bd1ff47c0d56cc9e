package com.lorvarex.globals;

import static org.junit.Assert.assertEquals;

import com.lorvarex.AppStart;
import com.lorvarex.persistence.sql.DaySumDataSource;
import com.lorvarex.struct.DaySummary;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** J4, J2 rules on their edges: the level for a point total, the med streak over the day summaries. */
@RunWith(RobolectricTestRunner.class)
public class LevelAndStreakRulesTest {
    @Test
    public void levelsStartAtTheirThresholds() {
        int[][] cases = {{0, 1}, {49, 1}, {50, 2}, {99, 2}, {100, 3}, {249, 3}, {250, 4}, {4999, 7}, {5000, 8}, {1_000_000, 8}};
        for (int[] c : cases) assertEquals("points " + c[0], c[1], MangoLookup.getLevelForPoints(c[0]).getLevel());
    }

    static DaySummary sum(int daysAgo, int takes, int misses) {
        DaySummary s = new DaySummary(new LocalDate().minusDays(daysAgo));
        s.setMedTakes(takes);
        s.setMedMisses(misses);
        return s;
    }

    /** The streak runs back from yesterday to the last day with a miss; days without takes neither count nor break it; today is left out. */
    @Test
    public void medStreakStopsAtTheLastMiss() throws Exception {
        AppStart.fresh();
        DaySumDataSource.wipe();
        DaySumDataSource.INSTANCE.update(List.of(sum(6, 2, 0), sum(5, 1, 1), sum(4, 2, 0), sum(3, 0, 0), sum(2, 1, 0), sum(1, 2, 0), sum(0, 2, 0)));
        assertEquals(3, DaySumDataSource.INSTANCE.medStreak());
        DaySumDataSource.INSTANCE.update(sum(1, 0, 1));
        assertEquals(0, DaySumDataSource.INSTANCE.medStreak());
        DaySumDataSource.wipe();
        DaySumDataSource.INSTANCE.update(List.of(sum(3, 1, 0), sum(2, 1, 0)));
        assertEquals(2, DaySumDataSource.INSTANCE.medStreak()); // no miss at all: from the first day
    }
}
