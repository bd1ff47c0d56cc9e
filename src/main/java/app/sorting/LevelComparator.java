/*
 * Orders Win objects by level through Util.compareNullable. Passing the second win's level first
 * makes the order the reverse of compareNullable's own.
 */
package app.sorting;

import com.lorvarex.domain.User;
import com.lorvarex.domain.Win;
import com.lorvarex.util.Util;

import java.util.Comparator;

public final class LevelComparator implements Comparator {
    public static final LevelComparator INSTANCE = new LevelComparator();

    @Override
    final public int compare(Object obj, Object obj2) {
        // A null element passes these casts but throws NullPointerException when getLevel is
        // called on it.
        Win win = (Win) obj;
        Win win2 = (Win) obj2;
        int baseValue = User.ZERO;
        return Util.compareNullable(win2.getLevel(), win.getLevel());
    }
}
