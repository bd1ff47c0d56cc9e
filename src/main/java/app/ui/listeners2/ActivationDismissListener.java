/*
 * Runs after the activation dialog closes: it rebuilds the hosting activity's views, then opens
 * NuxActivity and finishes the current activity when the response handler chose an onboarding
 * flow.
 */
package app.ui.listeners2;

import android.content.Intent;

import com.lorvarex.ui.activities.NuxActivity;
import com.lorvarex.ui.fragments.ActivationDialogFragment;
import com.lorvarex.ui.fragments.ActivationFragment;

/**
 * Activation dismissal
 **/
public final class ActivationDismissListener
        implements ActivationDialogFragment.ActivationDialogDismissedListener {

    private final ActivationFragment fragment;
    /**
     * Fixed at construction by ActivationResponseHandler; it is true for hub, custom scheduling
     * and copay programs and false otherwise.
     */
    private final boolean navigateToNux;

    public ActivationDismissListener(final ActivationFragment fragment, final boolean navigateToNux) {
        this.fragment = fragment;
        this.navigateToNux = navigateToNux;
    }

    @Override
    public final void onDismissed() {
        fragment.getBaseActivity().initViews();
        if (navigateToNux) {
            fragment.startActivity(new Intent(fragment.getActivity(), NuxActivity.class));
            fragment.getActivity().finish();
        }
    }
}
