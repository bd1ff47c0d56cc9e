/*
 * Builds the factor picker used when recording or editing a dose. bindReminder takes the dose from
 * the reminder, adapts the header area to the record type, fills a sticky-header RecyclerView with
 * grouped factor rows, preselects the sample's factors when editing, and wires the cancel, reset,
 * save and note listeners. Rows are Items: a HeaderItem for each group, and FactorItems built by
 * toFactorItems that each hold up to three factors. The note is entered through a text dialog that
 * calls onTextEntered, and validate checks the note text shown on screen.
 */
package com.lorvarex.ui.views.symptoms

import android.content.Context
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.brandongogetap.stickyheaders.StickyLayoutManager
import com.brandongogetap.stickyheaders.exposed.StickyHeader
import com.lorvarex.MangoApp
import com.lorvarex.R
import com.lorvarex.analytics.Analytics
import com.lorvarex.domain.Dose
import com.lorvarex.domain.MangoORM
import com.lorvarex.globals.enums.Event
import com.lorvarex.globals.enums.RecordType
import com.lorvarex.managers.EncryptionManager
import com.lorvarex.struct.Factor
import com.lorvarex.struct.Reminder
import com.lorvarex.struct.Session
import com.lorvarex.ui.adapters.FactorListAdapter
import com.lorvarex.ui.fragments.dialog.EditTextDialogFragment
import com.lorvarex.ui.views.RecordLayout
import com.lorvarex.ui.views.RecordViewListener
import com.lorvarex.util.DateUtil
import com.lorvarex.util.StringUtil
import app.ui.listeners3.FactorCancelClickListener
import app.ui.listeners3.FactorClearClickListener
import app.ui.listeners3.FactorNoteEditClickListener
import app.ui.listeners3.FactorSaveClickListener

class RecordFactorLayout(context: Context, attributeSet: AttributeSet) : LinearLayout (context, attributeSet), RecordLayout, EditTextDialogFragment.EditTextDialogListener
{

    lateinit var reminder : Reminder
    lateinit var factorListAdapter: FactorListAdapter
    lateinit var dose: Dose
    lateinit var listener: RecordViewListener
    lateinit var recordType: RecordType
    var note: String? = null
    private var originalNote: String? = null
    // This list is handed to the adapter, and bindReminder appends each group's header followed by
    // that group's factor rows.
    var items = mutableListOf<Item>()


    override fun bindReminder(reminder: Reminder, listener: RecordViewListener, recordType: RecordType) {
        this.reminder = reminder
        // Without a dose the method stops here, before the listener, record type, list and buttons
        // are set up.
        dose = reminder.dose?:return
        this.listener = listener
        this.recordType = recordType

        findViewById<TextView>(R.id.header_text_view).setText(R.string.what_are_your_current_factors)

        // A reminder shows only its formatted dose time in place of the scrollable container.
        // Other types show the container, and take-as-needed ones relabel save as logging a dose
        // and hide reset.
        if (recordType.isReminder) {
            findViewById<LinearLayout>(R.id.scrollable_container).visibility = View.GONE
            findViewById<TextView>(R.id.reminder_time_text_view).visibility = View.VISIBLE
            findViewById<TextView>(R.id.reminder_time_text_view).text = DateUtil.formatTime(dose.eventTime)
        }
        else {
            findViewById<LinearLayout>(R.id.scrollable_container).visibility = View.VISIBLE
            if(recordType.isTakeAsNeeded) {
                findViewById<Button>(R.id.save_button).text = StringUtil.getString(R.string.log_a_dose)
                findViewById<Button>(R.id.reset_button).visibility = View.GONE
            }
        }


        val categories = Session.factorCategories
        val factors = Session.factors
        val mostRelevantFactorKeys = MangoORM.getUser().mostRelevantFactorKeys
        // Recent factors come first under their own header, and keys that Session cannot resolve
        // to a factor are dropped.
        if ( mostRelevantFactorKeys.isNotEmpty() ) {
            val label = resources.getString(R.string.recent_header)
            items.add(HeaderItem(label))
            items.addAll(toFactorItems(mostRelevantFactorKeys.mapNotNull { Session.factorForKey(it) }))
        }
        // Categories keep Session's order, and a category with no matching factors gets no header.
        categories.forEach { category ->
            val categoryFactors = factors.filter { it.categoryId == category.id }
            if ( categoryFactors.isNotEmpty() ) {
                items.add(HeaderItem(category.label))
                items.addAll(toFactorItems(categoryFactors))
            }
        }
        factorListAdapter = FactorListAdapter()
        factorListAdapter.items = items
        findViewById<RecyclerView>(R.id.factor_recycler_view).adapter = factorListAdapter


        val factorKeys = dose.sample.factorKeys
        //Handle editing
        if (recordType.isEdit && factorKeys != null){
            val previouslySelectedFactors = factorKeys.mapNotNull { Session.factorForKey(it) }.toMutableList()

            factorListAdapter.selectedFactors = previouslySelectedFactors
        }

        // The manager takes the adapter so that rows implementing StickyHeader, here HeaderItem,
        // stay pinned at the top while scrolling.
        val layoutManager = StickyLayoutManager(context, factorListAdapter)
        findViewById<RecyclerView>(R.id.factor_recycler_view).layoutManager = layoutManager

        note = dose.sample.getDecryptedNote()
        if (!TextUtils.isEmpty(note)){
            findViewById<TextView>(R.id.notes_text).text = note
        }
        findViewById<TextView>(R.id.notes_text).movementMethod = ScrollingMovementMethod()


        // A missing note is stored as an empty string so that it compares equal to an empty entry
        // from the dialog.
        originalNote = note ?: ""
        findViewById<ImageView>(R.id.cancel_button).setOnClickListener(FactorCancelClickListener(this))
        findViewById<Button>(R.id.reset_button).setOnClickListener(FactorClearClickListener(this))
        findViewById<Button>(R.id.save_button).setOnClickListener(FactorSaveClickListener(this))

        findViewById<TextView>(R.id.notes_text).setOnClickListener(FactorNoteEditClickListener(this))

        Event.FactorRecordModalPresented.let {
            Event.log(it)
            Analytics(it).withRecommendedFactorKeys(mostRelevantFactorKeys)
                .captureWithoutKiss()
        }

    }

    fun validate(): Boolean {
        // This checks the text shown in the view rather than the note field.
        val note = findViewById<TextView>(R.id.notes_text).text.toString()
        // A non-empty note without an encryption key is refused with a short toast, and an empty
        // note always passes.
        if (!EncryptionManager.hasKey && note.isNotEmpty()) {
            Toast.makeText(MangoApp.instance, R.string.you_must_not_be_an_administrator_to_write_a_note, Toast.LENGTH_SHORT).show()
            return false
        }

        return true
    }


    // Splits the factors into rows of three; only the last row may be shorter.
    private fun toFactorItems(factorList: List<Factor>): List<FactorItem> {
        val allFactors = mutableListOf<FactorItem>()
        val unevenRows = factorList.chunked(3)

        // For example, seven factors chunk into rows of 3, 3 and 1, which gives two full
        // FactorItems and FactorItem(seventh, null, null). An empty list has no chunks and returns
        // an empty list here.
        val uneven = unevenRows.lastOrNull() ?: return allFactors
        unevenRows.dropLast(1).mapTo(allFactors) {
            FactorItem(it[0], it[1], it[2])
        }

        // chunked never yields an empty chunk, so the else branch only sees a full row of three.
        when (uneven.size) {
            1 -> allFactors.add(FactorItem(uneven[0], null, null))
            2 -> allFactors.add(FactorItem(uneven[0], uneven[1], null))
            else -> allFactors.add(FactorItem(uneven[0], uneven[1], uneven[2]))
        }
        return allFactors
    }


    // Called back by the note dialog; it stores the text and shows it in the notes view.
    override fun onTextEntered(note: String) {
        val noteUnchanged = recordType.isEdit && originalNote == note
        this.note = note
        findViewById<TextView>(R.id.notes_text).text = note
    }

    // A marker type that lets headers and factor rows share one adapter list.
    interface Item

    inner class HeaderItem(val text: String) : Item, StickyHeader
    // factor2 and factor3 are null only in the short final row of a group.
    inner class FactorItem(val factor1: Factor, val factor2: Factor?, val factor3: Factor?) : Item

    companion object {
        private const val DEFAULT_INDEX = 0
    }

}
