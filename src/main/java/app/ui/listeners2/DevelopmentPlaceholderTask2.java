package app.ui.listeners2;

/**
 * Shared singleton Runnable; running it has no effect at all.
 */
public final class DevelopmentPlaceholderTask2 implements Runnable {
    public static final DevelopmentPlaceholderTask2 INSTANCE = new DevelopmentPlaceholderTask2();

    @Override
    public final void run() {
    }
}
