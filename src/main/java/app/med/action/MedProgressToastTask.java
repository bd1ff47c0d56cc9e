/*
 * Marks the given Progress as target-toasted by calling setTargetToasted(true). It shows nothing
 * itself.
 */
package app.med.action;

import com.lorvarex.domain.Progress;

public final class MedProgressToastTask implements Runnable {
    public final Progress progress;

    public MedProgressToastTask(Progress progress) {
        this.progress = progress;
    }

    @Override
    public final void run() {
        this.progress.setTargetToasted(true);
    }
}
