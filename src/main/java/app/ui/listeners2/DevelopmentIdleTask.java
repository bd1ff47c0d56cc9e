package app.ui.listeners2;

/**
 * Shared singleton Runnable whose run method does nothing.
 */
public final class DevelopmentIdleTask implements Runnable {
    public static final DevelopmentIdleTask INSTANCE = new DevelopmentIdleTask();

    @Override
    public final void run() {
    }
}
