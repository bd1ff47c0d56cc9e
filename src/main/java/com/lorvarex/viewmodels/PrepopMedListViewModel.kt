/*
 * Turns the partner program's prepopulated medication names into list items for a pick screen.
 * Each name becomes the user's own med flagged true or an apothecary drug wrapped in a new Med
 * flagged false, and names matching neither are dropped. An item click or completeWithoutMed
 * stores a med or null into nuxDelegate's state and then calls onComplete.
 */
package com.lorvarex.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.lorvarex.domain.MangoORM
import com.lorvarex.domain.Med
import com.lorvarex.managers.PartnerProgramManager
import com.lorvarex.struct.PrepopItem
import com.lorvarex.ui.adapters.BaseAdapter
import com.lorvarex.ui.nux.NuxDelegate

class PrepopMedListViewModel : ViewModel(), BaseAdapter.OnItemCallbackListener<PrepopItem> {

    var nuxDelegate : NuxDelegate? = null
    val meds : LiveData<List<PrepopItem>> =  Transformations.map(PartnerProgramManager.prepopulatedMeds) {
        val meds = mutableListOf<PrepopItem>()
        it?.forEach {
            when {
                // The user's own med is checked first, so a name that is both owned and in the
                // apothecary yields the user's Med with the flag true.
                MangoORM.getUser().hasMedByName(it) -> {
                    meds.add(PrepopItem(MangoORM.getUser().getMedFromName(it)!!, true))
                }
                // The non-null assertion throws if getApothecary returns null.
                MangoORM.getApothecary()!!.getDrugByName(it) != null -> {
                    meds.add(PrepopItem(Med(MangoORM.getApothecary().getDrugByName(it)), false))
                }
            }
        }
        meds
    }

    fun completeWithoutMed() {
        // If nuxDelegate or its state is null the assignment is skipped, yet onComplete still runs
        // whenever the delegate exists.
        nuxDelegate?.state?.selectedMed = null
        nuxDelegate?.onComplete()
    }

    override fun onDismissClick(value: PrepopItem) {
        val prepopItem = value as PrepopItem
    }

    override fun onItemClick(value: PrepopItem, position: Int) {
        val prepopItem = value as PrepopItem
        nuxDelegate?.state?.selectedMed = prepopItem.med
        nuxDelegate?.onComplete()
    }
}
