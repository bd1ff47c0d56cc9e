/*
 * Reports the form med's id, and whether it is a new med, to Mango.onMedAddedOrUpdated().
 */
package app.med.action

import com.lorvarex.globals.Mango
import com.lorvarex.ui.fragments.meds.MedFormFragment

internal class MedUpdateRunnable(private val medFormFragment: MedFormFragment) : Runnable {
    override fun run() = with(medFormFragment){
        Mango.onMedAddedOrUpdated(med.iden, isNewMed)
    }
}
