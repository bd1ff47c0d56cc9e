/*
 * Error callback that ignores the error value and only dismisses the current dialog so the next
 * one can show.
 */
package app.ui.listeners2;

import com.lorvarex.modals.DialogManager;

import io.reactivex.functions.Consumer;

public final class SupportReplyErrorHandler implements Consumer {
    public static final SupportReplyErrorHandler instance = new SupportReplyErrorHandler();

    @Override
    public final void accept(Object obj) {
        DialogManager.dismissAndShowNext();
    }
}
