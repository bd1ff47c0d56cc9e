/*
 * Wires DevelopmentFragment's layout: stores the info TextView in its field and gives 24 views
 * each a debouncing click listener that calls one no-argument handler on the fragment. Views are
 * looked up one after another, so a missing id throws IllegalStateException partway through, after
 * the earlier listeners have already been attached. No other view is kept in a field, and unbind
 * leaves every field and listener in place.
 */
package com.lorvarex.ui.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvarex.R;

public class DevelopmentFragment_ViewBinding implements Unbinder {
  @UiThread
  public DevelopmentFragment_ViewBinding(DevelopmentFragment target, View source) {
    // castView throws if the info view is not a TextView; the quoted field name goes into that
    // error message.
    target.infoView = Utils.castView(Utils.findRequiredView(source, R.id.info, "field 'infoView'"), R.id.info, "field 'infoView'", TextView.class);
    // One local is reused for every button: each lookup reassigns it just before its listener is
    // set, so each listener lands on the view found right above it.
    View view;
    view = Utils.findRequiredView(source, R.id.clear_encryption_key, "method 'onClearEncryptionKeyClick'");
    // ButterKnife's debouncing listener ignores a click that arrives before the previous click's
    // handling has been re-enabled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearEncryptionKeyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.db, "method 'onDBClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDBClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.user, "method 'onUserClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.takes_db, "method 'onTakesDB'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTakesDB();
      }
    });
    view = Utils.findRequiredView(source, R.id.refill_row, "method 'refillRowClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refillRowClick();
      }
    });
    // Reset wipes all app data as soon as it is tapped; the handler shows no confirmation.
    view = Utils.findRequiredView(source, R.id.reset_app, "method 'resetApp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetApp();
      }
    });
    view = Utils.findRequiredView(source, R.id.poll_server, "method 'pollServer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pollServer();
      }
    });
    // The pull and push listeners call handlers that skip replication while offline or without a
    // token.
    view = Utils.findRequiredView(source, R.id.pull_replication, "method 'onPullReplicationClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPullReplicationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.push_replication, "method 'onPushReplicationClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPushReplicationClick();
      }
    });
    // Recalculate finishes the current activity, so no later click reaches this binding's target
    // after it.
    view = Utils.findRequiredView(source, R.id.recalculate, "method 'onRecalculateDerivedDataClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecalculateDerivedDataClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.print_refill_schedule, "method 'onPrintRefillScheduleClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrintRefillScheduleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_points, "method 'onAddPoints'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddPoints();
      }
    });
    // The four raffle bindings below open confirmation dialogs rather than acting directly.
    view = Utils.findRequiredView(source, R.id.day_hour_to_hour_minute, "method 'onDayHourToHourMinute'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDayHourToHourMinute();
      }
    });
    view = Utils.findRequiredView(source, R.id.hour_minute_to_minute_second, "method 'onHourMinuteToMinuteSecond'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHourMinuteToMinuteSecond();
      }
    });
    // The updated-config id is looked up before the stale-config id; the order only changes which
    // missing id is reported first.
    view = Utils.findRequiredView(source, R.id.minute_second_to_ready_to_play_updated_config, "method 'onMinuteSecondToReadyToPlayUpdatedConfig'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMinuteSecondToReadyToPlayUpdatedConfig();
      }
    });
    view = Utils.findRequiredView(source, R.id.minute_second_to_ready_to_play_stale_config, "method 'onMinuteSecondToReadyToPlayStaleConfig'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMinuteSecondToReadyToPlayStaleConfig();
      }
    });
    // delete_token and delete_token_from_shared_prefs are separate ids that blank two different
    // stores.
    view = Utils.findRequiredView(source, R.id.delete_token, "method 'deleteToken'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteToken();
      }
    });
    view = Utils.findRequiredView(source, R.id.temp_auth, "method 'tempAuth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tempAuth();
      }
    });
    view = Utils.findRequiredView(source, R.id.wipe_symptoms_and_factors, "method 'wipeSymptomsAndFactors'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wipeSymptomsAndFactors();
      }
    });
    view = Utils.findRequiredView(source, R.id.reset_recorder_name, "method 'resetRecorderName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetRecorderName();
      }
    });
    view = Utils.findRequiredView(source, R.id.correct_negative_extra_points, "method 'correctNegativeExtraPoints'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.correctNegativeExtraPoints();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_token_from_shared_prefs, "method 'deleteTokenFromSharedPrefs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteTokenFromSharedPrefs();
      }
    });
    // This click ends in an uncaught NullPointerException thrown from inside doClick.
    view = Utils.findRequiredView(source, R.id.crash, "method 'crash'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.crash();
      }
    });
    // Unlike the crash button, this only records a non-fatal report.
    view = Utils.findRequiredView(source, R.id.non_fatal, "method 'nonFatal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nonFatal();
      }
    });
  }

  /**
   * Leaves the target's fields and listeners in place.
   */
  @Override
  public void unbind() {
  }
}
