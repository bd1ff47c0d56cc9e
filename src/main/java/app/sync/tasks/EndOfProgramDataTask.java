/*
 * Stores the end-of-program data captured at construction on the user from MangoORM.getUser() when
 * run, and does nothing else.
 */
package app.sync.tasks;

import com.lorvarex.domain.MangoORM;
import com.lorvarex.struct.EndOfProgramData;

public final class EndOfProgramDataTask implements Runnable {
    public final EndOfProgramData endOfProgramData;

    public EndOfProgramDataTask(EndOfProgramData endOfProgramData) {
        this.endOfProgramData = endOfProgramData;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MangoORM.getUser().setEndOfProgramData(this.endOfProgramData);
    }
}
