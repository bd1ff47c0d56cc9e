package app.listeners.cards;

import com.lorvarex.domain.Progress;

/**
 * Runnable that marks a check-in progress target as toasted
 */
public final class ToastedTargetRunnable implements Runnable {

    public final Progress progress;

    public ToastedTargetRunnable(Progress progress) {
        this.progress = progress;
    }

    /**
     * The set flag stops CheckInSnoozeClickListener from showing the completed toast again for
     * this progress.
     */
    @Override
    public final void run() {
        this.progress.setTargetToasted(true);
    }
}
