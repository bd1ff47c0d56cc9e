/*
 * Shared Runnable whose run method does nothing, for places that require a callback.
 */
package app.ui.listeners2;

public final class DevelopmentPlaceholderAction implements Runnable {

    public static final DevelopmentPlaceholderAction instance = new DevelopmentPlaceholderAction();

    @Override
    public final void run() {
    }
}
