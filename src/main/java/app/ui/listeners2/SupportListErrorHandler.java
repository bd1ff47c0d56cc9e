package app.ui.listeners2;

import com.lorvarex.modals.DialogManager;

import io.reactivex.functions.Consumer;

/**
 * Error callback that ignores the error value and only dismisses the current dialog.
 */
public final class SupportListErrorHandler implements Consumer {
    public static final SupportListErrorHandler instance = new SupportListErrorHandler();

    @Override
    public final void accept(Object obj) {
        DialogManager.dismissAndShowNext();
    }
}
