/*
 * Error consumer for the support issue request that only calls DialogManager.dismissAndShowNext,
 * whatever the throwable. Unlike the other network handlers here, it shows no toast and logs no
 * event.
 */
package app.ui.listeners2;

import com.lorvarex.modals.DialogManager;
import com.lorvarex.ui.fragments.CreateSupportIssueFragment;

import io.reactivex.functions.Consumer;

/**
 * Support issue error
 **/
public final class SupportIssueErrorHandler implements Consumer<Throwable> {

    private final CreateSupportIssueFragment fragment;

    public SupportIssueErrorHandler(final CreateSupportIssueFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(final Throwable throwable) {
        DialogManager.dismissAndShowNext();
    }
}
