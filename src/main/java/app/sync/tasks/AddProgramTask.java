/*
 * Adds the program captured at construction to the user returned by MangoORM.getUser() when the
 * task runs.
 */
package app.sync.tasks;

import com.lorvarex.domain.MangoORM;
import com.lorvarex.domain.Program;

public final class AddProgramTask implements Runnable {
    public final Program program;

    public AddProgramTask(Program program) {
        this.program = program;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MangoORM.getUser().addProgram(this.program);
    }
}
