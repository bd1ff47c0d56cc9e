/*
 * Forwards a string key to PartnerProgramManager.getPatientDetails and returns its result
 * unchanged.
 */
package app.viewmodel.mapping.hub

import androidx.arch.core.util.Function
import com.lorvarex.managers.PartnerProgramManager

object PartnerProgramFinder : Function<String, Any?> {

	override fun apply(input: String): Any? {
		return PartnerProgramManager.getPatientDetails(input)
	}
}
