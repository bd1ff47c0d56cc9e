package com.lorvarex.ui.views.cards;

import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.lorvarex.R;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.globals.Mango;
import com.lorvarex.ui.activities.SurveyActivityTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

/** I2: skipping the survey from Today's card, once confirmed, sends a skipped response (SurveyDeclineCallback) and takes the survey off. */
@RunWith(RobolectricTestRunner.class)
public class SurveyCardViewTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.shared();
    }

    @Test
    public void skipSendsSkippedResponse() throws Exception {
        SurveyCardView card = SurveyActivityTest.surveyCard(SurveyActivityTest.homeWithSurvey());
        // The id is read first, because the wait below looks the survey up by it and the server
        // keys responses by it as a string.
        int id = card.survey.getId();
        card.findViewById(R.id.left_button_container).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SurveyActivityTest.await(() -> Mango.INSTANCE.getSurvey(id) == null);
        assertTrue(StandInServer.shared().user(MangoORM.getUser().getIden()).get("surveyResponses").get(String.valueOf(id)).get("declined").asBoolean());
    }
}
