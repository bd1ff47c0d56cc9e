/*
 * Keeps only the resources whose name the local apothecary resolves. The matching names are saved
 * on the user, on PartnerProgramManager and for this program's activation code. The matching Drug
 * objects are stored under the program's token.
 */
package app.networking.callbacks

import com.lorvarex.domain.Drug
import com.lorvarex.domain.MangoORM
import com.lorvarex.domain.Program
import com.lorvarex.managers.PartnerProgramManager
import com.lorvarex.networking.responses.MedResourceResponse
import io.reactivex.functions.Consumer

/**
 * Matches the program's medication resources against the local apothecary.
 */
class MedResourceConsumer(private val program: Program): Consumer<List<MedResourceResponse>> {

    override fun accept(t: List<MedResourceResponse>) {
        val medNames = ArrayList<String>()
        val drugList = ArrayList<Drug>()
        t.forEach {resource ->
            //search database apothecary
            val drug = MangoORM.getApothecary()!!.getDrugByName(resource.name)
            // Unmatched resources are dropped, so an empty input or no matches publishes empty
            // lists.
            if(drug != null){
                medNames.add(resource.name)
                drugList.add(drug)
            }
        }

        //update manager
        MangoORM.transact(PrepopulateMedsTask(medNames))
        PartnerProgramManager.prepopulatedMeds.value = medNames
        PartnerProgramManager.getProgramMeds(program.activationCode).value = medNames

        //update program list
        program.token.let {
            val programDrugs = PartnerProgramManager.programDrugs
            // The shared map is changed in place, replacing only this token's entry, and is then
            // assigned to drugsByProgram again.
            programDrugs[it] =  drugList
            PartnerProgramManager.drugsByProgram.value = programDrugs
        }



    }
}
