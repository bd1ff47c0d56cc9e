/*
 * Turns medicine names into prepopulated items. A name the user already has gives that med marked
 * true. A name known to the apothecary gives a new Med marked false. Other names are dropped, and
 * a null list gives an empty list.
 */
package app.livedata.bindings

import androidx.arch.core.util.Function
import com.lorvarex.domain.MangoORM
import com.lorvarex.domain.Med
import com.lorvarex.struct.PrepopItem

object PrepopItemsFunction : Function<Any, List<PrepopItem>> {

    override fun apply(input: Any?): List<PrepopItem> {
        input as List<String>?

        return mutableListOf<PrepopItem>().apply {
            input?.forEach { medName ->
                when {
                    MangoORM.getUser().hasMedByName(medName) -> add(PrepopItem(MangoORM.getUser().getMedFromName(medName)!!, true))

                    MangoORM.getApothecary()!!.getDrugByName(medName) != null ->
                        add(PrepopItem(Med(MangoORM.getApothecary().getDrugByName(medName)), false))
                }
            }
        }
    }
}
