/*
 * Receives close-day alarms, first rescheduling alarms through the base receiver, then loading
 * alerts and closing the stored day in the background. A static flag makes broadcasts that arrive
 * while a close is still running be ignored.
 */
package com.lorvarex.alarms;

import android.content.Context;
import android.content.Intent;

import com.lorvarex.b.c.AsyncTaskCompat;
import com.lorvarex.b.c.ResultCallback;
import com.lorvarex.i.AlertTask;
import com.lorvarex.i.PointStore;
import com.lorvarex.j.AnalyticsTracker;
import com.lorvarex.mango.MangoApplication;
import com.lorvarex.models.FutureMedEvent;
import com.lorvarex.models.PointRecord;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class CloseDayReceiver extends BaseAlarmReceiver {
    /**
     * Shared by all instances; set while a close is in progress and cleared on the main thread
     * when it finishes.
     */
    private static AtomicBoolean running = new AtomicBoolean(false);

    @Override
    public boolean shouldFire(Intent intent) { return true; }

    @Override
    public void onReceive(final Context context, Intent intent) {
        MangoApplication.getInstance().getAnalytics().track(AnalyticsTracker.AnalyticsEvent.RECEIVER_CLOSE_DAY_ON_RECEIVE);
        super.onReceive(context, intent);

        // Only broadcasts with the close-day action reach the close logic; others still reschedule
        // through the base receiver.
        if(intent.getAction().equals(AlarmScheduler.CLOSE_DAY_ACTION_STRING)) {
            if(!running.get()) {
                running.set(true);

                // The point id was put on the intent by AlarmScheduler.fireCloseTodayAlarm when
                // the alarm was set.
                final String dateString = intent.getStringExtra(AlarmScheduler.POINT_ID);
                // load alerts, then close the day of the stored point
                AlertTask.loadAlerts(new ResultCallback<List<FutureMedEvent>>(context) {
                    @Override
                    public void callback(List<FutureMedEvent> result) {
                        // The close starts only once the alert load has called back; loading the
                        // record and closing the day both run in the background.
                        new AsyncTaskCompat<Void, Void, Void>(null) {
                            @Override
                            protected Void executeInBackground(Void... params) {
                                PointRecord pointRecord = PointStore.load(dateString);
                                PointStore.closeDay(pointRecord);
                                return null;
                            }

                            @Override
                            protected void onPostExecute(Void result) {
                                running.set(false);
                            }
                        }.execute();
                    }
                });
            }
        }
    }
}
