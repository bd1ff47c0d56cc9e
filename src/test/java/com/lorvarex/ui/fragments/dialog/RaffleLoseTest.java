package com.lorvarex.ui.fragments.dialog;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import com.lorvarex.AppStart;
import com.lorvarex.MangoApp;
import com.lorvarex.R;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.domain.UserPointsTest;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.ui.activities.SplashActivity;
import com.lorvarex.ui.fragments.Screens;
import com.lorvarex.ui.fragments.meds.MedFormFragmentTest;
import com.lorvarex.util.ScheduledTasks;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import standin.server.StandInServer;

/** P2: a draw without a win (the stand-in's chance is nil) leads from the raffle to the summary of the level's draws, a row per vendor. */
@RunWith(RobolectricTestRunner.class)
public class RaffleLoseTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.shared();
    }

    @Test(timeout = 240_000)
    public void losingDrawShowsTheSummary() throws Exception {
        HomeActivity home = UserPointsTest.week(); // level 2: the raffle is open to the user
        ScheduledTasks.remainingSeconds = 0;
        // the raffle notification's tap
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(MangoApp.instance, SplashActivity.class).putExtra("notification_type", "raffle")).setup().get();
        AppStart.await(() -> Shadows.shadowOf(splash).peekNextStartedActivity() != null);
        HomeActivity raffleHome = Robolectric.buildActivity(HomeActivity.class, Shadows.shadowOf(splash).getNextStartedActivity()).setup().get();
        RafflePlayDialogFragment raffle = MedFormFragmentTest.shown(raffleHome, RafflePlayDialogFragment.class);

        AppStart.await(() -> raffle.getWins() != null);
        for (int i = 0; i < 3; i++) raffle.getInflatedView().findViewById(R.id.play_raffle_paper_iv).performClick();
        assertTrue(MangoORM.getUser().getUnclaimedWins().isEmpty());
        Screens.tapOn(raffle.getInflatedView().findViewById(R.id.txt_bottom)); // the summary line the user sees takes the tap
        RaffleSummaryDialogFragment summary = MedFormFragmentTest.shown(raffleHome, RaffleSummaryDialogFragment.class);
        ViewGroup levels = summary.getInflatedView().findViewById(R.id.summary_levels_ll);
        assertTrue(AppStart.await(() -> levels.getChildCount() == 2)); // a row per vendor of the level's gifts
    }
}
