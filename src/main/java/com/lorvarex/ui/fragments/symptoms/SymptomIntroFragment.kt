/*
 * Shows the symptom intro as a dialog. Creating the dialog logs a presented event, starts a
 * background poll task when the session has no symptoms or no factors, and wires the continue and
 * not-now buttons to listener classes that receive this fragment.
 */
package com.lorvarex.ui.fragments.symptoms

import android.app.Dialog
import android.os.Bundle
import android.widget.Button

import androidx.appcompat.widget.AppCompatTextView

import app.symptom.action.SymptomIntroContinueListener
import app.symptom.action.SymptomIntroNotNowListener
import app.symptom.action.SymptomIntroPollRunnable

import com.lorvarex.MangoApp
import com.lorvarex.R
import com.lorvarex.globals.enums.Event
import com.lorvarex.struct.Session
import com.lorvarex.ui.fragments.dialog.BaseDialogFragment
import com.lorvarex.util.Util

class SymptomIntroFragment : BaseDialogFragment() {

    val apiClient by lazy { MangoApp.instance.component.apiClient }
    override val layoutId = R.layout.symptom_new_intro_fragment

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        Event.log(Event.SymptomIntroViewPresented)

        // The poll is submitted when either session list is empty; when both lists have entries,
        // no task is started.
        if (Session.symptoms.isEmpty() || Session.factors.isEmpty()) {
            val poller = SymptomIntroPollRunnable(this)
            Util.submitTask(poller)
        }

        inflatedView.findViewById<Button>(R.id.symptom_intro_continue).setOnClickListener(SymptomIntroContinueListener(this))
        inflatedView.findViewById<AppCompatTextView>(R.id.symptom_intro_not_now).setOnClickListener(SymptomIntroNotNowListener(this))
        return dialog
    }

    companion object
}
