/*
 * Shared RxJava error consumer for the OTC detail screen: whatever the Throwable, it dismisses the
 * current dialog and moves on to the next one, and it reports nothing.
 */
package app.ui.listeners2;

import com.lorvarex.modals.DialogManager;
import com.lorvarex.ui.fragments.InboxOTCDetailFragment;

import io.reactivex.functions.Consumer;

public final class InboxOTCDetailErrorHandler implements Consumer {

    public static final InboxOTCDetailErrorHandler instance = new InboxOTCDetailErrorHandler();

    @Override
    public final void accept(Object obj) {
        Throwable error = (Throwable) obj;
        int defaultId = InboxOTCDetailFragment.defaultId;
        DialogManager.dismissAndShowNext();
    }
}
