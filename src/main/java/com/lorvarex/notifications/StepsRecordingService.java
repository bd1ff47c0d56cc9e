/*
 * Each work item registers the step listener through StepsManager with a null argument and ignores
 * the intent's contents.
 */
package com.lorvarex.notifications;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.MangoJobIntentService;

import com.lorvarex.util.StepsManager;

public class StepsRecordingService extends MangoJobIntentService {
    @Override
    public void onHandleWork(@NonNull Intent intent) {
        StepsManager.getInstance().registerStepListener(null);
    }
}
