package com.lorvarex.managers;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.lorvarex.AppStart;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.features.home.domain.CardSimpleItem;
import com.lorvarex.features.home.domain.CardTemplate;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.features.home.ui.activities.HomeActivityTest;
import com.lorvarex.features.home.ui.fragments.TodayFragment;
import com.lorvarex.globals.Mango;
import com.lorvarex.networking.translation.Transform;
import com.lorvarex.ui.fragments.meds.MedFormFragmentTest;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.server.StandInServer;

/** Q1: a program message the server adds later reaches Today when it resumes. */
@RunWith(RobolectricTestRunner.class)
public class ProgramRefreshTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.shared();
    }

    @Test(timeout = 240_000)
    public void todayResumeShowsANewProgramMessage() throws Exception {
        HomeActivityTest.startHome();
        assertNotNull(Transform.handleActivation(Mango.INSTANCE.getApiClient().activateCode("HUB2024").blockingFirst()));
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        MedFormFragmentTest.settle();
        // The list reference is taken once and polled both before and after the resume.
        List<CardTemplate> cards = MedFormFragmentTest.shown(home.get(), TodayFragment.class).getViewModel().getCardsAdapter().getCards();
        assertTrue(AppStart.await(() -> shows(cards, "We received your enrollment.")));

        // The server user's programMessages node is changed in place, so the server's next reply
        // for this user includes the new entry.
        ArrayNode messages = (ArrayNode) StandInServer.shared().user(MangoORM.getUser().getIden()).get("programMessages");
        // Copying the first message keeps its other fields, and the new id 9001 and new body make
        // it a distinct message.
        messages.add(((ObjectNode) messages.get(0).deepCopy()).put("id", 9001).put("msgBody", "Your medication has shipped."));
        // Pausing and then resuming is what makes Today fetch again.
        home.pause().resume();
        assertTrue(AppStart.await(() -> shows(cards, "Your medication has shipped.")));
    }

    /**
     * Only CardSimpleItem cards are checked, and a match needs the exact description text.
     */
    private static boolean shows(List<CardTemplate> cards, String text) {
        for (CardTemplate card : cards)
            if (card instanceof CardSimpleItem && text.equals(((CardSimpleItem) card).getCardItem().getDescription())) return true;
        return false;
    }
}
