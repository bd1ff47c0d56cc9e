/*
 * Points the inbox web view fragment's message at the bundled welcome page, which is loaded from
 * the app's assets folder through a file URL.
 */
package app.ui.listeners2;

import com.lorvarex.ui.fragments.InboxWebViewFragment;

public final class SetWelcomeMessageTask implements Runnable {

    public final InboxWebViewFragment fragment;

    public SetWelcomeMessageTask(InboxWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.message.setBodyURL("file:///android_asset/inbox/welcome_message.html");
    }
}
