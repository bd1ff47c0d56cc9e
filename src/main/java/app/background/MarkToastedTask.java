/*
 * Runnable that, when run, marks the held Progress's target as toasted; running it again sets the
 * same value.
 */
package app.background;

import com.lorvarex.domain.Progress;

public final class MarkToastedTask implements Runnable {
    public final Progress progress;

    public MarkToastedTask(Progress progress) {
        this.progress = progress;
    }

    @Override public final void run() {
        progress.setTargetToasted(true);
    }
}
