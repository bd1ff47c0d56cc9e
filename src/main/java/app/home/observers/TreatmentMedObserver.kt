/*
 * Shows a confirmation dialog for each emitted Med. It is a two-button dialog whose positive
 * button runs MedDeleteRunnable with the fragment and that med.
 */
package app.home.observers

import androidx.lifecycle.Observer
import com.lorvarex.domain.Med
import com.lorvarex.features.home.ui.fragments.TreatmentOverviewCardListFragment
import com.lorvarex.modals.SingleButtonDialog
import com.lorvarex.modals.TwoButtonDialog

internal class TreatmentMedObserver(private val fragment: TreatmentOverviewCardListFragment) :
    Observer<Med> {

    override fun onChanged(med: Med) {
        // The title, message and positive button text are raw resource ids, and requireContext
        // needs the fragment to be attached.
        val builder: SingleButtonDialog<*> = TwoButtonDialog(fragment.requireContext())
        builder.builder.setTitle(2131820598)
        builder.builder.setMessage(2131820774)
        builder.setPositiveButtonRes(
            2131822449,
            MedDeleteRunnable(fragment, med)
        )
        builder.show()
    }
}
