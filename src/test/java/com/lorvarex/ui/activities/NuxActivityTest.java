package com.lorvarex.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvarex.MangoApp;
import com.lorvarex.R;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.globals.enums.BadgeIcon;
import com.lorvarex.globals.enums.Role;
import com.lorvarex.mango.databinding.ActivityHomeBinding;
import com.lorvarex.persistence.sql.DaySumDataSource;
import com.lorvarex.struct.NuxState;
import com.lorvarex.struct.Session;
import com.lorvarex.ui.activities.NuxActivity.Screen;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/** Onboarding from the app's start (SplashActivity opens NuxActivity), through NuxActivity's screens, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class NuxActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.shared();
    }

    /** A fresh install: the session store is read again from the (emptied) files, as a new process would. */
    @Before
    public void freshInstall() {
        Session.reloadLocalStore();
    }

    /** Stops this test's sync and lets the stopped pulls' callbacks (a store transaction) end while this app still runs. */
    @After
    public void stopSync() throws InterruptedException {
        com.couchbase.lite.Database db = MangoApp.instance.component.getCouchDb().database;
        MangoApp.instance.component.getCouchDb().stopReplications();
        for (int i = 0; i < 50 && db != null && !db.getAllReplications().isEmpty(); i++) settle(100);
        settle(1000);
    }

    static void settle(int ms) throws InterruptedException {
        for (int i = 0; i < ms / 100; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    private static Intent nextStarted(Activity from) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            settle(100);
            next = Shadows.shadowOf(from).getNextStartedActivity();
        }
        return next;
    }

    /** Starts the launcher as Android does (with the given intent extras) and the NuxActivity it opens. */
    public static NuxActivity startNux(Intent splashIntent) throws Exception {
        Intent next = nextStarted(Robolectric.buildActivity(SplashActivity.class, splashIntent).setup().get());
        assertEquals(NuxActivity.class.getName(), next.getComponent().getClassName());
        NuxActivity nux = Robolectric.buildActivity(NuxActivity.class, next).setup().get();
        return nux;
    }

    static void tap(NuxActivity nux, int id) throws InterruptedException {
        nux.findViewById(id).performClick();
        settle(300);
    }

    static void menu(NuxActivity nux, int id, int ms) throws InterruptedException {
        Shadows.shadowOf(nux).clickMenuItem(id);
        settle(ms);
    }

    /** B1, B2: the welcome's "get started" asks for an activation code; "no code" goes on to the general flow's med search. */
    @Test
    public void welcomeThenNoCodeOpensMedSearch() throws Exception {
        NuxActivity nux = startNux(new Intent());
        assertEquals(Screen.CONFETTI, nux.getNuxState().getScreen());
        tap(nux, R.id.button_get_started);
        assertEquals(Screen.SALUTATION, nux.getNuxState().getScreen());
        tap(nux, R.id.noCode);
        assertEquals(Screen.GEN_MED_PICKER, nux.getNuxState().getScreen());
        assertNotNull(nux.getSupportFragmentManager().findFragmentByTag("GEN_MED_PICKER").getView());
    }

    /** B3: empty code, no network and an unknown code each toast and stay; a code the server knows is claimed and goes on. */
    @Test
    public void activationCodeToastsThenClaims() throws Exception {
        NuxActivity nux = startNux(new Intent());
        tap(nux, R.id.button_get_started);
        tap(nux, R.id.yesCode);
        assertEquals(Screen.ACTIVATION_FORM, nux.getNuxState().getScreen());
        menu(nux, R.id.action_next, 300);
        assertEquals(nux.getString(R.string.missing_activation_code), ShadowToast.getTextOfLatestToast());

        EditText code = nux.findViewById(R.id.inputActivationCode);
        code.setText("NOSUCH1");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        menu(nux, R.id.action_next, 300);
        assertEquals(nux.getString(R.string.error_and_offline), ShadowToast.getTextOfLatestToast());
        Shadows.shadowOf(cm).setActiveNetworkInfo(online);

        menu(nux, R.id.action_next, 2000);
        assertEquals("Invalid activation code.", ShadowToast.getTextOfLatestToast());
        assertEquals(Screen.ACTIVATION_FORM, nux.getNuxState().getScreen());

        code.setText("ESI2024");
        menu(nux, R.id.action_next, 3000);
        assertEquals(Screen.GEN_MED_PICKER, nux.getNuxState().getScreen());
        assertEquals("ESI2024", nux.getNuxState().getActivationCode());
        assertTrue(MangoORM.getUser().getActivationCodes().contains("ESI2024"));
        assertEquals(MangoORM.getUser().getIden(), StandInServer.shared().claims.get("ESI2024").get("username").asText());
    }

    /** B4: the first med is found in the drug list, saved from the form, and onboarding ends on Home with the badge and points. */
    @Test
    public void firstMedThenHome() throws Exception {
        NuxActivity nux = firstMed();
        tap(nux, R.id.doneCta);
        Intent home = Shadows.shadowOf(nux).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(MangoORM.getUser().hasBadge(BadgeIcon.FirstMed));
        assertTrue(DaySumDataSource.pointTotal() > 0);
        assertTrue(!NuxState.shouldShowNux());
    }

    /** The first med, then "add more": the Home it opens, its add menu and overlay shown (a fresh install's Home: one a test class). */
    static ActivityHomeBinding addMoreHome() throws Exception {
        NuxActivity nux = firstMed();
        tap(nux, R.id.addMoreCta);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, Shadows.shadowOf(nux).getNextStartedActivity()).setup().get();
        settle(500);
        ActivityHomeBinding home = DataBindingUtil.findBinding(activity.findViewById(R.id.nav_view));
        home.executePendingBindings();
        assertEquals(View.VISIBLE, home.containerCallTodoctor.getVisibility());
        assertEquals(View.VISIBLE, home.overlay.getVisibility());
        return home;
    }

    /** Onboarding from the launcher to its next steps, with a first med (ATORVASTATIN) found in the drug list and saved. */
    static NuxActivity firstMed() throws Exception {
        NuxActivity nux = startNux(new Intent());
        tap(nux, R.id.button_get_started);
        tap(nux, R.id.noCode);
        tap(nux, R.id.edit_text_search_med);
        ((EditText) nux.findViewById(R.id.edit_text_search_med)).setText("ATORVASTATIN");
        settle(1500);
        RecyclerView found = nux.findViewById(R.id.med_list);
        found.getChildAt(0).performClick();
        settle(1000);
        assertEquals(Screen.GEN_MED_FORM, nux.getNuxState().getScreen());
        menu(nux, R.id.button_save, 500); // the daily schedule is proposed
        menu(nux, R.id.button_save, 500); // the schedule is taken: the med's details
        menu(nux, R.id.button_save, 1500); // saved
        assertEquals(Screen.ADDED_MED_LIST, nux.getNuxState().getScreen());
        assertEquals("ATORVASTATIN", MangoORM.getUser().getMedNames().get(0));
        tap(nux, R.id.link_nux_add_different_med);
        assertEquals(Screen.NEXT_STEPS, nux.getNuxState().getScreen());
        return nux;
    }

    /** A3, B16: a demo activation code handed to the launcher is claimed there; onboarding opens on the demo summary, whose button ends on Home. */
    @Test
    public void demoCodeFromSplashShowsDemoSummary() throws Exception {
        NuxActivity nux = startNux(new Intent().putExtra("demo_ac", "DEMO2024"));
        assertEquals(Role.DEMO, Session.getRole());
        assertEquals(Screen.DEMO_SUMMARY, nux.getNuxState().getScreen());
        assertEquals("DEMO2024", nux.getNuxState().getActivationCode());
        View summary = nux.getSupportFragmentManager().findFragmentByTag("DEMO_SUMMARY").getView();
        firstButton(summary).performClick();
        settle(500);
        Intent home = Shadows.shadowOf(nux).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
    }

    /** Enters an activation code from the welcome screen. */
    static void activate(NuxActivity nux, String code) throws InterruptedException {
        tap(nux, R.id.button_get_started);
        tap(nux, R.id.yesCode);
        ((EditText) nux.findViewById(R.id.inputActivationCode)).setText(code);
        menu(nux, R.id.action_next, 3000);
    }

    /** The texts a view tree shows, one string. */
    public static String texts(View view) {
        if (view instanceof android.widget.TextView) return ((android.widget.TextView) view).getText() + "\n";
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        return out.toString();
    }

    private static View firstButton(View view) {
        if (view instanceof Button) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View b = firstButton(((ViewGroup) view).getChildAt(i));
                if (b != null) return b;
            }
        return null;
    }
}
