package androidx.core.app;

/**
 * The base of the app's queued background jobs (AlarmService, BannerService, StepsService,
 * StepsRecordingService, TaskService): a JobIntentService whose subclasses are enqueued through
 * {@link JobIntentService#enqueueWork} and implement onHandleWork.
 *
 * It lives in androidx.core.app to reach the package-private dequeueWork(). From Android O on, the
 * job engine's dequeueWork() throws a SecurityException when the system has already stopped the
 * job; the queue then ends as if it were empty instead of crashing the app.
 */
@SuppressWarnings("deprecation")
public abstract class MangoJobIntentService extends JobIntentService {
    @Override
    GenericWorkItem dequeueWork() {
        try {
            return super.dequeueWork();
        } catch (SecurityException e) {
            return null;
        }
    }
}
