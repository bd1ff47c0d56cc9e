/*
 * Stores whether the broadcast was MY_PACKAGE_REPLACED into MigrationTask.migrationFailed, then
 * starts TaskService with an empty intent.
 */
package com.lorvarex.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorvarex.initialization.MigrationTask;

public class MigrationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String message = "onReceive " + intent;

        // Overwritten on every broadcast, so any other action sets the flag to false.
        MigrationTask.migrationFailed = Intent.ACTION_MY_PACKAGE_REPLACED.equals(intent.getAction());

        TaskService.startTask(context, new Intent());
    }
}
