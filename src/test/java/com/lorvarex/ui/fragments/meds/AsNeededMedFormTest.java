package com.lorvarex.ui.fragments.meds;

import static org.junit.Assert.assertEquals;

import android.app.AlarmManager;
import android.content.Context;

import com.lorvarex.MangoApp;
import com.lorvarex.domain.Med;
import com.lorvarex.domain.interfaces.SchedulableKt;
import com.lorvarex.features.home.ui.activities.HomeActivityTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlarmManager;

import standin.server.StandInServer;

/** D1 on a fresh install (a class of its own: the app's user outlives a test in its JVM), so ASPIRIN's is the only reminder. */
@RunWith(RobolectricTestRunner.class)
public class AsNeededMedFormTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.shared();
    }

    /** D1: ASPIRIN, a drug taken as needed, added with a daily reminder, is scheduled by it: its reminder is set for its time. */
    @Test
    public void asNeededDrugAddedDailyIsReminded() throws Exception {
        Med aspirin = MedFormFragmentTest.addMed(HomeActivityTest.startHome(), "ASPIRIN", 1);
        assertEquals(false, aspirin.isTakeAsNeeded());
        assertEquals(1, SchedulableKt.getOccurrencesPerPeriod(aspirin));
        assertEquals(1, aspirin.getAlarms().size()); // stored with its alarm, as the synced med carries it
        boolean set = false;
        for (ShadowAlarmManager.ScheduledAlarm alarm : Shadows.shadowOf((AlarmManager) MangoApp.instance.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms())
            set |= alarm.getTriggerAtMs() == SchedulableKt.nextOccurrence(aspirin).getMillis();
        assertEquals(true, set);
    }
}
