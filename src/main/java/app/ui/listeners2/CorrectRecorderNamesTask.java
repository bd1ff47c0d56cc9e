/*
 * Shared stateless task that, when run, asks the current user from MangoORM to correct its
 * recorder names.
 */
package app.ui.listeners2;

import com.lorvarex.domain.MangoORM;

public final class CorrectRecorderNamesTask implements Runnable {

    public static final CorrectRecorderNamesTask instance = new CorrectRecorderNamesTask();

    @Override
    public final void run() {
        MangoORM.getUser().correctRecorderNames();
    }
}
