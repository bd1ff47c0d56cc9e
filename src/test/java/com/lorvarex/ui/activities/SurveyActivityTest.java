/*
 * Drives one survey from Today's card to submission. Home is rebuilt once the configured survey
 * has been fetched, and its survey card is found and tapped. Each SurveyActivity is built from the
 * intent that tap started. The test picks the first question's second choice, tears that activity
 * down and rebuilds it, and walks next, back and next again along the branch. It then fills the
 * text question, reaches the summary and submits. Finally the result is handed back to Home, and
 * the test checks the badge, the 10 extra points and the answers the server recorded.
 */
package com.lorvarex.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.lorvarex.R;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.features.home.domain.CardTemplate;
import com.lorvarex.features.home.domain.CardType;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.features.home.ui.activities.HomeActivityTest;
import com.lorvarex.features.home.ui.fragments.TodayFragment;
import com.lorvarex.features.home.ui.fragments.TodayFragmentTest;
import com.lorvarex.globals.Mango;
import com.lorvarex.globals.enums.BadgeIcon;
import com.lorvarex.networking.responses.Survey;
import com.lorvarex.networking.responses.SurveyChoice;
import com.lorvarex.networking.responses.SurveyQuestion;
import com.lorvarex.ui.views.cards.SurveyCardView;
import com.lorvarex.ui.views.surveys.SurveyMultipleChoiceView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.function.BooleanSupplier;

import standin.server.StandInServer;

/** I1: a survey named by the config is served, shown as a card on Today's list, whose tap opens it; it is taken down a branch to the summary and submitted. */
@RunWith(RobolectricTestRunner.class)
public class SurveyActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.shared();
    }

    /**
     * Each round sleeps 100 ms and idles the main looper so results posted to the main thread get
     * delivered, for at most 100 rounds. The closing assertion turns a condition that never became
     * true into a test failure rather than a silent return.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Home reopened, as on the user's next start, once the survey named by the config has been fetched: the fetch runs
     * in the background during start, so the first Today may have built its cards without it.
     */
    public static HomeActivity homeWithSurvey() throws Exception {
        HomeActivity first = HomeActivityTest.startHome();
        await(Mango.INSTANCE::hasSurvey);
        // A second HomeActivity, built from the first one's intent, builds its Today cards with
        // the survey already fetched. Idling the looper lets that finish before callers look the
        // card up.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, first.getIntent()).setup().get();
        ShadowLooper.idleMainLooper();
        return home;
    }

    /** The survey card on Today's list, laid out. */
    public static SurveyCardView surveyCard(HomeActivity home) {
        TodayFragment today = (TodayFragment) home.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
        List<CardTemplate> cards = today.getViewModel().getCardsAdapter().getCards();
        int position = -1;
        // Keeps the position of the last SURVEY card. The value -1 means none was found, which the
        // next assertion fails on.
        for (int i = 0; i < cards.size(); i++) if (cards.get(i).getCardType() == CardType.SURVEY) position = i;
        assertTrue(position >= 0);
        RecyclerView list = TodayFragmentTest.findRecycler(today.getView());
        // Measuring and laying the list out in a 1080 by 20000 box gives cards far down the list a
        // view holder. Without it, findViewHolderForAdapterPosition could return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        return (SurveyCardView) list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void choose(SurveyActivity survey, String text) {
        RecyclerView choices = survey.findViewById(R.id.survey_question_recycler_view);
        // Only children currently laid out are searched. Every choice whose text equals the given
        // one is clicked, and if none matches, nothing is.
        for (int i = 0; i < choices.getChildCount(); i++) {
            SurveyMultipleChoiceView choice = (SurveyMultipleChoiceView) choices.getChildAt(i);
            if (choice.getChoice().getText().equals(text)) choice.performClick();
        }
        ShadowLooper.idleMainLooper();
    }

    static void next(SurveyActivity survey) {
        survey.findViewById(R.id.next_button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void takesBranchingSurveyToTheEnd() throws Exception {
        HomeActivity home = homeWithSurvey();
        int extra = MangoORM.getUser().todayDay().getExtra();
        SurveyCardView card = surveyCard(home);
        Survey taken = card.survey;
        SurveyQuestion firstQuestion = taken.getQuestions().get(taken.getFirstQuestionId());
        // Index 1 is the second choice. Its next question id is what each next press below must
        // land on.
        SurveyChoice branch = firstQuestion.getChoices().get(1);
        // The right button starts SurveyActivity for a result. That captured intent builds both
        // survey activities and later carries the result back to Home.
        card.findViewById(R.id.right_button_container).performClick();
        ShadowActivity.IntentForResult take = Shadows.shadowOf(home).getNextStartedActivityForResult();
        assertEquals(SurveyActivity.class.getName(), take.intent.getComponent().getClassName());
        ActivityController<SurveyActivity> first = Robolectric.buildActivity(SurveyActivity.class, take.intent).setup();
        choose(first.get(), branch.getText());
        first.pause().stop().destroy();

        // The answer kept across the pause leads the reopened survey down the chosen branch; back and next keep to it.
        ActivityController<SurveyActivity> reopened = Robolectric.buildActivity(SurveyActivity.class, take.intent).setup();
        SurveyActivity survey = reopened.get();
        // Idling lets the rebuilt survey finish setting up before the first next press.
        ShadowLooper.idleMainLooper();
        next(survey);
        // The active question is read straight from the view model. After back and next, it must
        // again be the branch's next question.
        assertEquals(branch.getNextQuestionId(), survey.viewModel.activeQuestion.getId());
        survey.findViewById(R.id.back_button).performClick();
        ShadowLooper.idleMainLooper();
        next(survey);
        assertEquals(branch.getNextQuestionId(), survey.viewModel.activeQuestion.getId());
        ((EditText) survey.findViewById(R.id.survey_question_text_input)).setText("By myself");
        ShadowLooper.idleMainLooper();
        // With the text answer entered, this press leads to the summary, whose recycler view the
        // next line looks for.
        next(survey);
        assertNotNull(survey.getSupportFragmentManager().findFragmentById(R.id.survey_content).getView().findViewById(R.id.summary_recycler_view));
        Bundle kept = new Bundle(); // a rotation while the summary shows: the recreated survey is sent to the splash
        reopened.saveInstanceState(kept);
        // create(kept) rebuilds the activity from the saved bundle without starting it. The first
        // rebuilt activity, survey, stays in use for submitting.
        assertTrue(Robolectric.buildActivity(SurveyActivity.class, take.intent).create(kept).get().getRedirectedToSplash());
        // Next on the summary submits. The test then waits, about ten seconds at most, for the
        // activity to be finishing.
        next(survey);
        await(survey::isFinishing);

        // Robolectric does not pass results between activities by itself, so the survey's result
        // intent is handed to Home as RESULT_OK under the original intent.
        Shadows.shadowOf(home).receiveResult(take.intent, Activity.RESULT_OK, Shadows.shadowOf(survey).getResultIntent());
        await(() -> home.getSupportFragmentManager().findFragmentByTag("SurveyCompleteDialogFragment") != null);
        assertNull(Mango.INSTANCE.getSurvey(taken.getId()));
        assertTrue(MangoORM.getUser().todayDay().hasBadge(BadgeIcon.Survey));
        // The extra is compared with the value read before the card was tapped, so the survey adds
        // exactly 10.
        assertEquals(extra + 10, MangoORM.getUser().todayDay().getExtra());
        // The server's record keys surveyResponses by the survey id as a string. Comparing JSON
        // trees ignores key order and spacing. The expected answers are the first question's
        // choice, with the chosen choice id in an array, followed by the text answer under the
        // branch's next question id.
        JsonNode sent = StandInServer.shared().user(MangoORM.getUser().getIden()).get("surveyResponses").get(String.valueOf(taken.getId()));
        assertEquals(new ObjectMapper().readTree(String.format("[{\"type\":\"choice\",\"question_id\":\"%s\",\"skipped\":false,\"value\":[%d]},"
                + "{\"type\":\"text\",\"question_id\":\"%s\",\"skipped\":false,\"value\":\"By myself\"}]",
                firstQuestion.getId(), branch.getId(), branch.getNextQuestionId())), sent.get("answers"));
    }
}
