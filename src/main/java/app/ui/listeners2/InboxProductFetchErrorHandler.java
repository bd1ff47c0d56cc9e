/*
 * Shared RxJava error consumer for product fetches on the inbox product screen: whatever the
 * error, it only dismisses the current dialog and advances to the next one.
 */
package app.ui.listeners2;

import com.lorvarex.modals.DialogManager;
import com.lorvarex.ui.fragments.InboxProductFragment;

import io.reactivex.functions.Consumer;

public final class InboxProductFetchErrorHandler implements Consumer {

    public static final InboxProductFetchErrorHandler instance = new InboxProductFetchErrorHandler();

    @Override
    public final void accept(Object obj) {
        Throwable error = (Throwable) obj;
        int defaultValue = InboxProductFragment.defaultValue;
        DialogManager.dismissAndShowNext();
    }
}
