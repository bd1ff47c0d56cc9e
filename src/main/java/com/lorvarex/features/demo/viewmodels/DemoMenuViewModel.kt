/*
 * Backs the demo screens. The email, demoBody and demoSummary values are a chain of LiveData
 * derived from the partner demo config. addMedication and addDemoMessage write demo records to the
 * user's data through MangoORM transactions. pageState starts at READY for the menu screen to
 * observe.
 */
package com.lorvarex.features.demo.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.demo.mappers.AddMessageTask
import app.demo.mappers.MedSetupTask
import app.demo.mappers.MedUpdateTask
import com.lorvarex.R
import com.lorvarex.domain.MangoORM
import com.lorvarex.domain.Med
import com.lorvarex.domain.Message
import com.lorvarex.globals.Mango
import com.lorvarex.globals.enums.MessageType
import com.lorvarex.globals.enums.PageState
import com.lorvarex.managers.PartnerProgramManager
import com.lorvarex.util.StringUtil
import com.lorvarex.util.Util
import org.joda.time.DateTime
import org.joda.time.LocalDate

class DemoMenuViewModel : ViewModel() {

    companion object {

        const val DEFAULT_VALUE = 0
    }

    /**
     * Yields null while the demo config is null; demoBody and demoSummary are rebuilt each time
     * this email changes.
     */
    val email = Transformations.map(PartnerProgramManager.demoConfig) {
        it?.contactEmail
    }
    val demoBody = Transformations.map(email) {
        StringUtil.getStringWithArgs(R.string.demo_body, it)
    }
    val demoSummary = Transformations.map(email) {
        StringUtil.getStringWithArgs(R.string.demo_summary_bp3, it)
    }
    var pageState: MutableLiveData<PageState> = MutableLiveData(PageState.READY)

    fun addMedication(med: Med, date: LocalDate, selectedForm: String?, hasPhysician: Boolean) {
        val user = MangoORM.getUser()
        val now = DateTime()

        val name = med.name
        // isNew is true only when none of the user's meds has exactly this name.
        val isNew = MangoORM.getUser().getMeds().firstOrNull { it.name == name }.let { it == null }

        // Next dose today at 8:00
        val next = now.withTime(8, 0, 0, 0)
        // The setup transaction runs before the update task is submitted and before the refresh,
        // so both can see the stored med.
        MangoORM.transact(
            MedSetupTask(
                med, date, now, next, selectedForm,
                isNew, user, hasPhysician
            )
        )
        Util.submitTask(MedUpdateTask(med, isNew))
        Mango.dataRefresh()
    }

    /**
     * Gives 0 when the user has no program marked as hub and 5 when at least one has that mark.
     */
    fun getHubStatus(): Int {
        val status = MangoORM.getUser().getPrograms()
            .firstOrNull { it.isHub }
        if (status == null) {
            return 0
        }
        return 5
    }

    fun addDemoMessage(smsCode: Int, title: String, date: DateTime) {
        val analyticsTag = ""

        val message = Message()
        message.mhMessageNo = smsCode
        message.messageType = MessageType.UnbrandedCampaign
        message.date = date
        message.title = title
        message.excerpt = StringUtil.getString(R.string.demo_no_first_name)
        message.body = StringUtil.getString(R.string.demo_summary)
        message.analyticsTag = analyticsTag
        // Demo messages are stored already marked as read.
        message.isRead = true

        MangoORM.transact(AddMessageTask(message))
    }
}
