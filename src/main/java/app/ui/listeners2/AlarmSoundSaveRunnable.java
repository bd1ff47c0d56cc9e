/*
 * Sets the stored user's alarm sound to the value captured at construction; nothing is written
 * until run() is called.
 */
package app.ui.listeners2;

import com.lorvarex.domain.MangoORM;
import com.lorvarex.globals.enums.AlarmSound;

/**
 * Alarm sound save
 **/
public final class AlarmSoundSaveRunnable implements Runnable {

    private final AlarmSound alarmSound;

    public AlarmSoundSaveRunnable(final AlarmSound alarmSound) {
        this.alarmSound = alarmSound;
    }

    @Override
    public final void run() {
        MangoORM.getUser().setSoundName(alarmSound);
    }
}
