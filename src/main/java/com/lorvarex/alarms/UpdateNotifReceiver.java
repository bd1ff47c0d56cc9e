/*
 * Handles a broadcast by logging an analytics event, keeping the context and intent in fields,
 * then asking MedEventLoader for future med events and closing the banner notifications when the
 * callback gets no events. The code here never shows or refreshes a notification; it can only
 * close one.
 */
package com.lorvarex.alarms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorvarex.b.c.ResultCallback;
import com.lorvarex.i.MedEventLoader;
import com.lorvarex.j.AnalyticsTracker;
import com.lorvarex.k.TimeUtils;
import com.lorvarex.mango.MangoApplication;
import com.lorvarex.models.FutureMedEvent;

import java.util.List;
import java.util.TimeZone;

import org.c.a.c_2;
import org.c.a.g;

/**
 * A BroadcastReceiver that makes sure the banner notification is still properly displayed, closing it when there
 * are no med events in the checked time window.
 */

public class UpdateNotifReceiver extends BroadcastReceiver {

    private static final String TAG = UpdateNotifReceiver.class.getSimpleName();

    protected Context receiverContext;
    protected Intent receiverIntent;

    @Override
    public void onReceive(Context context, Intent intent) {
        MangoApplication.getInstance().getAnalyticsTracker().trackEvent(AnalyticsTracker.AnalyticsEvent.RECEIVER_UPDATE_NOTIF_ON_RECEIVE);
        // Kept in a field because the anonymous callback reads it later, when the loader answers.
        receiverContext = context;
        receiverIntent = intent;

        updateReminderNotification();
    }

    protected void updateReminderNotification() {

        g zone = g.a(TimeZone.getDefault());
        c_2 interval = new c_2(TimeUtils.getCurrentTimeMillis(), zone);

        // 14400000 ms = 4 hours
        MedEventLoader.loadFutureMedEvents(interval.c(14400000L).q(), interval.q(),
                new ResultCallback<List<FutureMedEvent>>() {
                    @Override
                    public void callback(List<FutureMedEvent> topMedList) {
                        // Null and empty lists are treated the same, so either one closes the
                        // banner, while any non-empty list leaves it alone.
                        if (topMedList == null || topMedList.size() <=0 ) {
                            NotifUtility.closeBannerNotifications(receiverContext);
                        }
                    }
                });
    }
}
