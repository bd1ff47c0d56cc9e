/*
 * Gathers partner-program data for every program of the stored user. Per-program LiveData from
 * PartnerProgramManager fill partnerProgramResponses and, through PhoneListObserver, the
 * phoneListItems mediator. Companion helpers turn message-type strings into MessageType, then into
 * status text and tracker items. latestMessageFor and latestMessage each derive a single message
 * from one of the manager's message lists.
 */
package com.lorvarex.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.livedata.bindings.PhoneListObserver
import com.lorvarex.globals.Const
import com.lorvarex.MangoApp
import com.lorvarex.R
import com.lorvarex.domain.MangoORM
import com.lorvarex.domain.Program
import com.lorvarex.managers.PartnerProgramManager
import com.lorvarex.networking.MangoApiClient
import com.lorvarex.networking.responses.PartnerProgramResponse
import com.lorvarex.networking.responses.StatusTrackerConfig
import com.lorvarex.struct.PartnerProgramMessage
import com.lorvarex.struct.StatusTrackerItem
import com.lorvarex.ui.adapters.PhoneListItem
import com.lorvarex.util.StringUtil
import java.util.Locale

class PartnerProgramViewModel(val apiClient: MangoApiClient = MangoApp.instance.component.apiClient): ViewModel () {
    
    /**
     * isHub decides which messages latestMessageFor accepts.
     */
    enum class MessageType(val isHub: Boolean) {
        FIRST_FILL(false),
        REFILL_OVERDUE(false),
        COVERAGE_DETERMINED(true),
        SENT_TO_PHARMACY(true),
        MEDS_SHIPPED(true),
        MEDS_DELIVERED(true),
        ENROLLMENT_RECEIVED(true),
        GENERAL_ERROR(false),
        OTHER(false)
        
    }
    
    class ProgramPhone(val program: Program, val programDisplayName: String, val phone: String)
    
    companion object {
        
        fun hubStatusText(type: String?): String {
            // Each non-hub type, and through OTHER any null or unknown string, gets the
            // enrollment-received text.
            return when (parseMessageType(type)) {
                MessageType.FIRST_FILL -> StringUtil.getString(R.string.hub_status_enrollment_received)
                MessageType.REFILL_OVERDUE -> StringUtil.getString(R.string.hub_status_enrollment_received)
                MessageType.COVERAGE_DETERMINED -> StringUtil.getString(R.string.hub_status_coverage_determined)
                MessageType.SENT_TO_PHARMACY -> StringUtil.getString(R.string.hub_status_to_pharmacy)
                MessageType.MEDS_SHIPPED -> StringUtil.getString(R.string.hub_status_meds_shipped)
                MessageType.MEDS_DELIVERED -> StringUtil.getString(R.string.hub_status_meds_delivered)
                MessageType.ENROLLMENT_RECEIVED -> StringUtil.getString(R.string.hub_status_enrollment_received)
                MessageType.GENERAL_ERROR, MessageType.OTHER -> StringUtil.getString(R.string.hub_status_enrollment_received)
            }
        }
    
        fun parseMessageType(typeAsString: String?): MessageType {
            var result : MessageType = MessageType.OTHER
            if (typeAsString.isNullOrBlank()) {
                return result
            }
            try {
                // Case-insensitive, so "meds_shipped" gives MEDS_SHIPPED; a null, blank or
                // unmatched string gives OTHER.
                result = MessageType.valueOf(typeAsString.uppercase(Locale.ROOT))
            } catch (e: IllegalArgumentException) {
                // Fail silently
            }
            return result
        }
        
        fun buildStatusTrackerItems(config: StatusTrackerConfig): List<StatusTrackerItem> {
            // Keeps milestone order, and each milestone yields zero or one item. When
            // tracksShipping is false, MEDS_SHIPPED and MEDS_DELIVERED milestones are dropped.
            return config.milestoneMessages.flatMap { milestoneMessage ->
                val statusTrackerItems: MutableList<StatusTrackerItem> = mutableListOf()
                run {
                    if (!config.tracksShipping) {
                        val messageType = parseMessageType(milestoneMessage.messageType)
                        if (messageType == MessageType.MEDS_SHIPPED || messageType == MessageType.MEDS_DELIVERED) {
                            // Leaves only the run block, so add is skipped for this milestone.
                            return@run
                        }
                    }
                    statusTrackerItems.add(StatusTrackerItem(hubStatusText(milestoneMessage.messageType), milestoneMessage.message))
                }
                
                return@flatMap statusTrackerItems
            }
        }
    }
    
    /**
     * Transformations.map is lazy, so partnerProgramResponses is only written while the matching
     * LiveData here is observed.
     */
    val programLiveDatas: MutableList<LiveData<*>> = mutableListOf()
    
    val phoneListItems: MediatorLiveData<List<PhoneListItem>> = MediatorLiveData()
    
    /**
     * Keyed by program token (filled by PhoneListObserver). The phone list follows HashMap
     * iteration order, not program order.
     */
    val programPhones : HashMap<String, ProgramPhone> = hashMapOf()
    
    val partnerProgramResponses: HashMap<String, PartnerProgramResponse> = hashMapOf()
    
    init {
        for (program in MangoORM.getUser().getPrograms()) {
            programLiveDatas.add(Transformations.map(PartnerProgramManager.getActivationCodeResponse(program.activationCode)) {
                // Keyed by programName. A null partnerProgram leaves any earlier entry in place,
                // and the lambda yields Unit, so the mapped LiveData carries no useful value.
                if (it?.partnerProgram != null) partnerProgramResponses[program.programName] = it.partnerProgram
            })
            // Each program's response becomes a source, so phone items only update while
            // phoneListItems is observed.
            phoneListItems.addSource(PartnerProgramManager.getActivationCodeResponse(program.activationCode), PhoneListObserver(this, program))
        }
    }
    
    fun latestMessageFor (activationCode: String): LiveData<PartnerProgramMessage> {
        // Each call builds a new mapped LiveData.
        return Transformations.map(PartnerProgramManager.programMessages) {
            // Gives the first hub-type status in programMessages order for this code, or null if
            // there is none.
            val filtered = it.filter { it.activationCode == activationCode && it.msgType != null && parseMessageType(it.msgType).isHub }
            filtered.firstOrNull()
        }
    }
    
    /**
     * Sorts by ascending id, then prefers the overdue message with the highest id. If there is
     * none, it takes the highest-id message, or null when the list is empty. For example, ids 3
     * (overdue), 5 and 9 give 3.
     */
    val latestMessage: LiveData<PartnerProgramMessage> = Transformations.map(PartnerProgramManager.filteredProgramMessages) {
        val sorted = it.sortedBy { it.id }
        val topOverdue = sorted.findLast { it.msgType == Const.TYPE_REFILL_OVERDUE }
        topOverdue ?: sorted.lastOrNull()
    }
}
