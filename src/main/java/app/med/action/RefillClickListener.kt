/*
 * On a refill click, a med with a positive full quantity gets a quantity-update dialog tagged
 * "refillButtonMedDetail". Any other med is opened in the med form in edit mode, tagged
 * "manualEditMedDetail".
 */
package app.med.action

import android.view.View
import com.lorvarex.ui.activities.BaseActivity
import com.lorvarex.ui.fragments.dialog.UpdateQuantityDialog
import com.lorvarex.ui.fragments.meds.MedDetailFragment
import com.lorvarex.ui.fragments.meds.MedFormFragment

class RefillClickListener(private val medDetailFragment: MedDetailFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A quantityWhenFull of 0 or less leads to the edit form instead of the refill dialog.
        if (medDetailFragment.med.quantityWhenFull > 0) {
            val updateQuantityDialog = UpdateQuantityDialog(medDetailFragment.requireContext(), medDetailFragment.med, "refillButtonMedDetail")
            updateQuantityDialog.show()
        } else {
            // The as? cast gives null for any activity that is not a BaseActivity, and the click
            // then does nothing.
            val base = medDetailFragment.getActivity() as? BaseActivity
            if (base != null) {
                val fragment = MedFormFragment.newInstance()
                fragment.editMed(medDetailFragment.med)
                fragment.medSource = "manualEditMedDetail"
                base.presentFragment(fragment)
            }
        }
    }
}
