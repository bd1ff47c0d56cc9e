/*
 * Shows a logo screen while a legacy data migration runs, and drives its progress through
 * background and UI-thread tasks. onCreate injects the database, inflates and binds the views and
 * fades the logo in. When a migration is needed or debug mode is on, it starts the migration
 * service (outside debug mode), a repeating one-second MigrationCompleter task and one delayed
 * MigrationStatusRunner. showMessages stores a list of title/body pairs, then shrinks and lifts
 * the logo and hands off to MigrationResetRunner. fadeOutMessage fades the message layout for one
 * step and hands off to MigrationStepPresenter, and onDestroy cancels the repeating task held in
 * progressTask.
 */
package com.lorvarex.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Pair;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.splash.MigrationCompleter;
import app.splash.MigrationResetRunner;
import app.splash.MigrationStatusRunner;
import app.splash.MigrationStepPresenter;

import com.lorvarex.MangoApp;
import com.lorvarex.R;
import com.lorvarex.initialization.MigrationTask;
import com.lorvarex.nosql.sqlite.SQLiteDB;
import com.lorvarex.notifications.TaskService;
import com.lorvarex.util.MeasureUtil;
import com.lorvarex.util.Util;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class MigrationActivity extends AppCompatActivity {

    /**
     * Each list holds one title/body pair, and Collections.singletonList makes it unmodifiable, so
     * adding or replacing entries throws UnsupportedOperationException.
     */
    public static List<Pair<String, String>> waitMessages = Collections.singletonList(
            new Pair<String, String>("Please Wait", "We're updating Acme Pills, this should only take a moment..."));
    /**
     * Same one-pair shape as waitMessages, so fadeOutMessage accepts only step index 0 for it.
     */
    public static List<Pair<String, String>> errorMessages = Collections.singletonList(
            new Pair<String, String>("An Error Occurred", "Please contact support at support@acme.example"));

    @BindView(R.id.textMigrationTitle)
    public TextView titleView;

    @BindView(R.id.linearMigrationLayout)
    public ViewGroup layout;

    @BindView(R.id.mangoLogoImageView)
    public ImageView logoView;

    @BindView(R.id.textMigrationInfo)
    public TextView infoView;

    /**
     * Set by the application component's inject call in onCreate and null before it, so nothing
     * may read it earlier.
     */
    @Inject
    public SQLiteDB database;

    /**
     * Set by showMessages; fadeOutMessage reads its size, so showMessages must run first.
     */
    public List<Pair<String, String>> messages;
    /**
     * Handle of the repeating MigrationCompleter task; it stays null when onCreate skips the
     * migration branch, which onDestroy checks.
     */
    public ScheduledFuture progressTask;

    /**
     * Valid steps run from 0 to messages.size() - 1, and a larger index returns without animating:
     * with one pair, stepIndex 1 gives 1 > 0 and stops. Otherwise the whole layout fades to alpha
     * 0 over 250 ms, and MigrationStepPresenter runs with the same index once the fade ends.
     */
    public final void fadeOutMessage (int stepIndex) {
        if (stepIndex > messages.size() - 1) {
            return;
        }

        layout
                .animate()
                .alpha(0)
                .setDuration(250)
                .withEndAction(new MigrationStepPresenter(this, stepIndex));
    }

    public final void showMessages (List<Pair<String, String>> messages) {
        this.messages = messages;

        // Lifts the logo by half the screen height less 60% of its own height: for a 2000 px
        // screen and a 300 px logo that is -(1000 - 180) = -820 px. getHeight returns 0 before
        // layout, so the logo must already be laid out.
        final float translateY = -((MeasureUtil.screenHeight / 2) - (logoView.getHeight() * 0.6f));

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)layout.getLayoutParams();
        // Places the message layout below the logo's unscaled height plus a 32 dp gap converted to
        // pixels.
        layoutParams.topMargin = logoView.getHeight() + MeasureUtil.dpToPx(32);

        // Scale, lift and the 500 ms duration run as one animation with FastOutSlowIn easing, and
        // MigrationResetRunner runs only once it ends.
        logoView
                .animate()
                .setInterpolator(new FastOutSlowInInterpolator())
                .scaleX(0.6f)
                .scaleY(0.6f)
                .translationYBy(translateY)
                .setDuration(500)
                .withEndAction(new MigrationResetRunner(this));
    }

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((MangoApp) this.getApplication()).component.inject(this);

        // The injection just above must come before database is read below. The no-title feature
        // is requested before setContentView because Android rejects window feature requests once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(2131492894);

        // Binding needs the content view inflated first; ButterKnife finds
        // MigrationActivity_ViewBinding by class name and fills the four view fields from the
        // decor view.
        ButterKnife.bind(this, this.getWindow().getDecorView());

        // Fades the logo in over 500 ms; showMessages later animates the same view's scale and
        // position.
        logoView.animate().alpha(1).setDuration(500).start();

        // In debug mode the progress and status tasks start without the migration service.
        // needsLegacyMigration is queried again inside, so on the non-debug path it runs twice.
        if (MigrationTask.debugMode || MigrationTask.needsLegacyMigration(database)) {
            // Start the migration task unless debug mode is on
            if (!MigrationTask.debugMode && MigrationTask.needsLegacyMigration(database)) {
                // The service gets an empty Intent, so it receives no extras from here.
                TaskService.startTask(this, new Intent());
            }

            // Runs every second until cancelled in onDestroy
            progressTask = Util.scheduler.scheduleWithFixedDelay(new MigrationCompleter(this), 1, 1, TimeUnit.SECONDS);

            // Posts MigrationStatusRunner to the UI thread with a delay argument of 2000,
            // independently of progressTask.
            Util.scheduleOnUiThread(new MigrationStatusRunner(this), this, 2000);
        }
    }

    @Override
    public void onDestroy () {
        super.onDestroy();

        // cancel(true) interrupts a run already in progress and stops further runs; the null check
        // covers launches that skipped the migration branch.
        if (progressTask != null)
            progressTask.cancel(true);
    }
}
