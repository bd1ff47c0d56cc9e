/*
 * Archives the form's original med by copying the edited form values into it, marking it loaded
 * and archived with the current time as its edit time, and removing its future untaken doses. It
 * does nothing when there is no original med.
 */
package app.med.action

import com.lorvarex.domain.MangoORM
import com.lorvarex.nosql.DomainStatus
import com.lorvarex.ui.fragments.meds.MedFormFragment
import org.joda.time.DateTime

class ArchiveMedRunnable(
    private val medFormFragment: MedFormFragment): Runnable {

    override fun run(): Unit = with(medFormFragment){
        val now = DateTime()
        originalMed?.let {
            it.copyFrom(med)
            it.status = DomainStatus.Loaded
            it.archived = true
            it.edited = now
            MangoORM.getUser().removeFutureUntakenDosesForSchedulable(it)
        }

    }
}
