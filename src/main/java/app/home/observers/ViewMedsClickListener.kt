/*
 * On tap, records the view-meds analytics event tagged with the fragment's hub activation code,
 * then opens HubPrescriptionListFragment through the host activity's presentFragment.
 */
package app.home.observers

import android.view.View
import com.lorvarex.analytics.Analytics
import com.lorvarex.features.home.ui.fragments.StatusTrackerFragment
import com.lorvarex.globals.enums.Event
import com.lorvarex.ui.activities.BaseActivity
import com.lorvarex.ui.fragments.HubPrescriptionListFragment

internal class ViewMedsClickListener(private val fragment: StatusTrackerFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        // The analytics event is captured before navigating. The host activity must be a non-null
        // BaseActivity, or the cast and !! throw.
        Analytics(Event.TcCaseStatusTrackerViewMedsTapped)
            .withHubActivationCode(fragment.hubActivationCode)
            .capture()
        (fragment.activity as BaseActivity?)!!.presentFragment(HubPrescriptionListFragment())
    }
}
