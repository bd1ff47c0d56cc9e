/*
 * Runnable that stores the held long as the Progress's actual value after widening it to double,
 * so longs above 2^53 can lose precision.
 */
package app.background;

import com.lorvarex.domain.Progress;

public final class SetActualTask implements Runnable {
    public final Progress progress;
    public final long actual;

    public SetActualTask(Progress progress, long actual) {
        this.progress = progress;
        this.actual = actual;
    }

    @Override public final void run() {
        progress.setActual((double)actual);
    }
}
