package com.lorvarex.notifications;

import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;

/**
 * Test shadow of the job scheduler that JobIntentService.enqueueWork reaches: keeps each enqueued work intent,
 * which Robolectric's own shadow drops, so a test can hand it to the job service as Android would.
 */
@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
public class QueuedWork extends ShadowJobScheduler.ShadowJobSchedulerImpl {
    static final List<JobWorkItem> work = new ArrayList<>();
    static final List<JobInfo> jobs = new ArrayList<>();

    @Implementation
    @Override
    public int enqueue(JobInfo job, JobWorkItem item) {
        jobs.add(job);
        work.add(item);
        return super.enqueue(job, item);
    }

    /** Removes and returns the first work enqueued for the given job service. */
    public static Intent take(Class<?> service) {
        for (int i = 0; i < jobs.size(); i++) {
            if (jobs.get(i).getService().getClassName().equals(service.getName())) {
                jobs.remove(i);
                return work.remove(i).getIntent();
            }
        }
        return null;
    }
}
