/*
 * Stores the tapped row's layout position as the view model's selected item, then either logs an
 * analytics event and moves onboarding to the prescription screen, or passes the click to an
 * optional override callback.
 */
package app.ui.listeners

import android.view.View
import com.lorvarex.analytics.Analytics
import com.lorvarex.globals.enums.Event
import com.lorvarex.ui.activities.NuxActivity
import com.lorvarex.ui.adapters.HubPrescriptionListAdapter

class HubPrescriptionClickListener(
    private val adapter: HubPrescriptionListAdapter,
    private val viewHolder: HubPrescriptionListAdapter.ViewHolder
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        adapter.viewModel.selectedItem = viewHolder.getLayoutPosition()
        // Because isNux is compared with true, both false and null go to the override branch.
        if (adapter.isNux == true) {
            Analytics(Event.TcPrescriptionListMedTapped).withHubActivationCode(adapter.activationCode).capture()
            adapter.nuxDelegate?.navigateTo(NuxActivity.Screen.HUB_PRESCRIPTION)
        } else {
            adapter.onClickOverride?.onOverrideClick()
        }
    }
}
