/*
 * Developer screen: shows build and user identifiers in one HTML-formatted text view, and each
 * button, wired by the view binding, runs a single maintenance action against local storage,
 * replication, the session, shared preferences, or raffle-timing tasks. couchDB and serializer are
 * injected in onViewCreated, and the replication handlers rely on that having run. Most handlers
 * act directly on the UI thread; others hand work to Util.submitTask or MangoORM.transact, and the
 * raffle and points-correction buttons only open a SingleButtonDialog whose OK button runs the
 * chosen task.
 */
package com.lorvarex.ui.fragments;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.text.CommonUtils;
import app.ui.listeners2.ConfigRefreshTask;
import app.ui.listeners2.CorrectRecorderNamesTask;
import app.ui.listeners2.DailyExtraTask;
import app.ui.listeners2.FixOnboardingDaysTask;
import app.ui.listeners2.DevelopmentPlaceholderAction;
import app.ui.listeners2.DevelopmentPlaceholderTask;
import app.ui.listeners2.DevelopmentPlaceholderTask2;
import app.ui.listeners2.DevelopmentIdleTask;
import app.ui.listeners2.ReinitializeAppTask;
import app.ui.listeners2.ScheduleNextRaffleRetryTask;
import app.ui.listeners2.ScheduleNextRaffleTask;
import app.ui.listeners2.UpdateDevConfigTask;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lorvarex.MangoApp;
import com.lorvarex.R;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.domain.User;
import com.lorvarex.domain.interfaces.Schedulable;
import com.lorvarex.globals.Mango;
import com.lorvarex.initialization.MigrationTask;
import com.lorvarex.modals.SingleButtonDialog;
import com.lorvarex.nosql.couchbase.CouchDB;
import com.lorvarex.nosql.sqlite.SQLiteDB;
import com.lorvarex.persistence.sql.OccurrenceDataSource;
import com.lorvarex.serialization.Serializer;
import com.lorvarex.struct.EsiManager;
import com.lorvarex.struct.MedPharmacyDetail;
import com.lorvarex.struct.Session;
import com.lorvarex.struct.TakeTuple;
import com.lorvarex.ui.activities.MigrationActivity;
import com.lorvarex.util.DeviceUtil;
import com.lorvarex.util.FileUtil;
import com.lorvarex.util.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class DevelopmentFragment extends MainFragment {

    /**
     * Null until onViewCreated injects this fragment; only the pull and push replication handlers
     * read it.
     */
    @Inject
    public CouchDB couchDB;
    @Inject
    public Serializer serializer;

    /**
     * Filled once in onViewCreated and not refreshed afterwards.
     */
    @BindView(R.id.info) public TextView infoView;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_development;
    }

    @Override
    public String getTitle() {
        return getString(R.string.development_mode);
    }

    @Override
    public void onResume() {
        super.onResume();

        closeDrawer();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        MangoApp.instance.component.inject(this);

        StringBuilder info = new StringBuilder();
        // Positional specifiers %1$s through %10$s match, in order, the ten arguments passed to
        // String.format below. Adding a line means adding both a specifier and an argument.
        info.append("<b>%1$s</b><br/><br/><b>Branch:</b> %2$s<br/><b>Built:</b> %3$s<br/><b>Version:</b> %4$s" +
                "<br/><b>Version Code:</b> %5$s<br/><b>Apothecary Version:</b> %6$s<br/><b>User UUID:</b> %7$s" +
                "<br/><b>Adjust ID:</b> %8$s<br/><b>Analytic ID:</b> %9$s<br/><b>Apptimize IDs:</b> %10$s"
        );
        // The build time is a fixed epoch-millisecond constant rendered in the America/Los_Angeles
        // zone, so it does not follow the device's zone. Apptimize IDs are joined with ", ", so a
        // list of "a" and "b" shows "a, b".
        String text = String.format(info.toString(),
                getString(R.string.app_name),
                "master",
                new DateTime(1628275583313L).withZone(DateTimeZone.forID("America/Los_Angeles")).toString("MMM d h:mm a"),
                DeviceUtil.getVersionName(),
                DeviceUtil.getVersionCode(),
                MangoORM.getApothecary().getVersion(),
                MangoORM.getUser().getIden(),
                MangoORM.getUser().getAdjustId(),
                MangoORM.getUser().getAnalyticsId(),
                TextUtils.join(", ",MangoORM.getUser().getApptimizeIDs()));

        // Html.fromHtml turns the <b> and <br/> tags into bold spans and line breaks.
        infoView.setText(Html.fromHtml(text));
    }

    @OnClick public void crash() {
        // Throws a NullPointerException that is not caught here, so a click ends the app with a
        // real crash.
        throw null;
    }

    @OnClick public void onDBClick() {
        // requireNonNull fails with a NullPointerException before any query when the basket has no
        // database.
        SQLiteDB sqliteDB = MangoORM.basket().db;
        Objects.requireNonNull(sqliteDB);
        // Read every stored document back as a map
        List<Map> documents = new ArrayList<>();
        // Selects only the JSON column from every row of the Document table, with no filter or
        // ordering; each row is turned into a map through the database's own serializer.
        Cursor cursor = sqliteDB.database.query("Document", new String[]{"JSON"}, null, null, null, null, null);
        while (cursor.moveToNext()) {
            String json = cursor.getString(cursor.getColumnIndex("JSON"));
            documents.add(sqliteDB.serializer.deserializeType(json, SQLiteDB.mapTypeReference));
        }
        cursor.close();
        for (Map document : documents) {
            Arrays.toString(document.entrySet().toArray());
        }
    }

    @OnClick public void onUserClick() {
        SQLiteDB sqliteDB = MangoORM.basket().db;
        // The raw cast treats each stored User document as a map. When a "schedulables" entry
        // exists it must be a list, or the cast throws ClassCastException; each entry of that list
        // is serialized separately.
        for (Map<String, Object> user : (List<Map<String, Object>>) (List) sqliteDB.listDocuments(User.class)) {
            sqliteDB.serializer.serialize(user);
            if (user.containsKey("schedulables")) {
                for (Map schedulable : (List<Map>) user.get("schedulables")) {
                    sqliteDB.serializer.serialize(schedulable);
                }
            }
        }
    }

    @OnClick public void onTakesDB() {
        for (Schedulable schedulable : MangoORM.getUser().getSchedulables()) {
            // A null tuple means no takes were found for that schedulable, and it is skipped.
            TakeTuple takeTuple = OccurrenceDataSource.allTakes(schedulable.getIden());
            if (takeTuple != null) {
                schedulable.getName();
                takeTuple.getTakes();
                takeTuple.getMisses();
            }
        }
    }

    @OnClick public void tempAuth() {
        // Runs the shared ReinitializeAppTask instance through Util.submitTask rather than on this
        // thread.
        Util.submitTask(ReinitializeAppTask.instance);
    }

    @OnClick public void refillRowClick() {
        // Passes the time one month before now, in epoch milliseconds, as the point to check
        // refill schedule updates from.
        EsiManager.INSTANCE.checkForRefillScheduleUpdates(new DateTime().minusMonths(1).getMillis());
    }

    @OnClick public void resetApp() {
        ((ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE))
                .clearApplicationUserData();
    }

    @OnClick public void onPullReplicationClick() {
        // Both replication buttons do nothing at all when the token is missing or the device is
        // offline.
        if (!Session.isMissingDjangoToken() && Util.isNetworkConnected()) {
            couchDB.pullOnce(DevelopmentPlaceholderTask.instance,
                    DevelopmentPlaceholderAction.instance);
        }
    }

    @OnClick public void onPushReplicationClick() {
        if (!Session.isMissingDjangoToken() && Util.isNetworkConnected()) {
            couchDB.pushOnce(DevelopmentIdleTask.INSTANCE,
                    DevelopmentPlaceholderTask2.INSTANCE);
        }
    }

    @OnClick public void onRecalculateDerivedDataClick() {
        // The static flag is set before MigrationActivity starts, and the current activity is
        // finished so back navigation does not return here.
        MigrationTask.legacyDataMigrated = true;
        getActivity().startActivity(new Intent(getActivity(), MigrationActivity.class));
        getActivity().finish();
    }

    @OnClick public void onPrintRefillScheduleClick() {
        // Besides reading each name, this applies every detail to its med, so it also schedules
        // refills.
        for (MedPharmacyDetail medPharmacyDetail : MangoORM.getUser().getRefillScheduleResponse()) {
            medPharmacyDetail.getMedName();
            // Each detail goes in its own one-element list, so n details lead to n separate
            // updateRefillData calls.
            EsiManager.INSTANCE.updateRefillData(Collections.singletonList(medPharmacyDetail));
        }
    }

    @OnClick public void onAddPoints() {
        // Runs DailyExtraTask inside a MangoORM transaction.
        MangoORM.transact(DailyExtraTask.instance);
    }

    @OnClick public void wipeSymptomsAndFactors() {
        Session.wipeSymptomsAndFactors();
    }

    @OnClick public void onDayHourToHourMinute() {
        // Each raffle button only shows this dialog; nothing changes until OK runs the task given
        // to setOkButton.
        SingleButtonDialog dialog = new SingleButtonDialog<>(getActivity());
        dialog.setTitle("Raffle: Day/Hour -> Hour/Minute");
        dialog.setMessage("This sets the countdown timer to 5 seconds before it should transition from days/hours to hours/minutes.");
        dialog.setOkButton(ScheduleNextRaffleRetryTask.instance);
        dialog.show();
    }

    @OnClick public void onHourMinuteToMinuteSecond() {
        SingleButtonDialog dialog = new SingleButtonDialog<>(getActivity());
        dialog.setTitle("Raffle: Hour/Minute -> Minute/Second");
        dialog.setMessage("This sets the countdown timer to 5 seconds before it should transition from hours/minutes to minutes/seconds.");
        dialog.setOkButton(ScheduleNextRaffleTask.instance);
        dialog.show();
    }

    @OnClick public void onMinuteSecondToReadyToPlayStaleConfig() {
        SingleButtonDialog dialog = new SingleButtonDialog<>(getActivity());
        dialog.setTitle("Raffle: Minute/Second -> Ready To Play");
        dialog.setMessage("This sets the raffle time to 5 seconds before it should transition from the Countdown raffleState to the ReadyToPlay raffleState (triggered by countdown ending)");
        // Unlike the singleton tasks, this task and ConfigRefreshTask receive this fragment.
        dialog.setOkButton(new UpdateDevConfigTask(this));
        dialog.show();
    }

    @OnClick public void onMinuteSecondToReadyToPlayUpdatedConfig() {
        SingleButtonDialog dialog = new SingleButtonDialog<>(getActivity());
        dialog.setTitle("Raffle: Minute/Second -> Ready To Play");
        dialog.setMessage("This sets the raffle time to 5 seconds before it should transition from the Countdown raffleState to the ReadyToPlay raffleState (triggered by updated ClientConfig)");
        dialog.setOkButton(new ConfigRefreshTask(this));
        dialog.show();
    }

    @OnClick public void deleteToken() {
        // Writes empty contents over the local store file instead of deleting it.
        FileUtil.writeFile("com.lorvarex.persistence.file.LocalStore.json", "", MangoApp.instance);
    }

    @OnClick public void deleteTokenFromSharedPrefs() {
        // Two separate edits, each committed synchronously; the keys are set to empty strings, not
        // removed.
        Mango.getPrefs().edit().putString("token", "").commit();
        Mango.getPrefs().edit().putString("couchPassword", "").commit();
    }

    @OnClick public void onClearEncryptionKeyClick() {
        // Clears the session's encryption key by setting it to null.
        Session.setEncryptionKey(null);
    }

    @OnClick public void pollServer() {
        // getBaseActivity2 can be null, and polling is skipped in that case.
        if (this.getBaseActivity2() != null) {
            this.getBaseActivity2().startPolling();
        }
    }

    @OnClick public void resetRecorderName() {
        // Order is fixed: the name correction runs in a transaction, then data is refreshed, then
        // persisted to CBL.
        MangoORM.transact(CorrectRecorderNamesTask.instance);
        Mango.dataRefresh();
        Mango.persistToCBL();
    }

    @OnClick public void correctNegativeExtraPoints() {
        SingleButtonDialog dialog = new SingleButtonDialog<>(getActivity());
        dialog.setTitle("Correct Negative Extra Points");
        dialog.setMessage("This should fix points for Level 2 users in the \"Onboarding Refresh\" test who are experiencing incorrect points totals for certain days. \n NOTE: you must use this build: 2.6.10.20190131.0015.release-2.6.10 (107)");
        dialog.setOkButton(FixOnboardingDaysTask.instance);
        dialog.show();
    }

    @OnClick public void nonFatal() {
        // Records a non-fatal exception with Crashlytics; the app keeps running.
        CommonUtils.recordException("non-fatal!", FirebaseCrashlytics.getInstance());
    }
}
