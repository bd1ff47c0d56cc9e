package app.ui.listeners2;

import com.lorvarex.modals.DialogManager;

import io.reactivex.functions.Consumer;

/**
 * On error, only dismisses the current dialog. The error object is ignored.
 */
public final class SupportIssueErrorHandler2 implements Consumer {
    public static final SupportIssueErrorHandler2 instance = new SupportIssueErrorHandler2();

    @Override
    public final void accept(Object obj) {
        DialogManager.dismissAndShowNext();
    }
}
