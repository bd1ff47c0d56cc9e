/*
 * Checks that adding a second med produces a Drug-type inbox message and an Interaction toast.
 * Lisino is added first, its first message is awaited and the pending toasts are cleared. Then
 * ibupro is added and both effects are awaited. The timeout bounds the waits on AppStart.await.
 */
package com.lorvarex.ui.fragments.meds;

import static org.junit.Assert.assertTrue;

import com.lorvarex.AppStart;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.domain.Message;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.features.home.ui.activities.HomeActivityTest;
import com.lorvarex.globals.Const;
import com.lorvarex.globals.enums.MessageType;
import com.lorvarex.modals.DialogManager;
import com.lorvarex.modals.FancyToast;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/** K3: adding a second med the stand-in's rules pair with the first stores the interaction message in the inbox and toasts it. */
@RunWith(RobolectricTestRunner.class)
public class MedInteractionTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.shared();
    }

    /**
     * Returns the first inbox message of type Drug, or null when there is none, so callers compare
     * with null.
     */
    static Message drugMessage() {
        return MangoORM.getUser().getMessages().stream().filter(m -> m.getMessageType() == MessageType.Drug).findFirst().orElse(null);
    }

    @Test(timeout = 240_000)
    public void secondMedRaisesInteractionMessageAndToast() throws Exception {
        HomeActivity home = HomeActivityTest.startHome();
        MedFormFragmentTest.addMed(home, "lisino");
        // Waiting for any message before clearing keeps the first med's toasts out of the later
        // toast check.
        assertTrue(AppStart.await(() -> !MangoORM.getUser().getMessages().isEmpty())); // the first med's disclaimer
        FancyToast.Companion.getPendingToasts().clear();
        // No Drug message may exist before the second med is added, so a later one can only come
        // from the pair.
        assertTrue(drugMessage() == null);

        MedFormFragmentTest.addMed(home, "ibupro");
        assertTrue(AppStart.await(() -> drugMessage() != null));
        assertTrue(drugMessage().getBody().contains("can reduce the effect of"));
        // The Interaction toast may still be in FancyToast's pending list or already be
        // DialogManager's current one, and either place satisfies the wait. Because && binds
        // tighter than ||, the null check guards only the DialogManager getters.
        assertTrue(AppStart.await(() -> FancyToast.Companion.getPendingToasts().stream().anyMatch(t -> t.getTrackingTag() == Const.TrackingTag.Interaction)
                || DialogManager.INSTANCE.getCurrentToast() != null && DialogManager.INSTANCE.getCurrentToast().getTrackingTag() == Const.TrackingTag.Interaction));
    }
}
