/*
 * Shared Runnable whose run method does nothing, for places that require a callback.
 */
package app.ui.listeners2;

public final class DevelopmentPlaceholderTask implements Runnable {

    public static final DevelopmentPlaceholderTask instance = new DevelopmentPlaceholderTask();

    @Override
    public final void run() {
    }
}
