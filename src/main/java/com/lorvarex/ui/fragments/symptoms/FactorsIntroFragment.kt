/*
 * Shows a dialog that previews five randomly chosen entries from Session.factors as SVG images,
 * then hands the toggle and the two buttons to listener objects that each receive this fragment.
 * All view lookups go through inflatedView, and they happen only after super.onCreateDialog has
 * returned. Each time the dialog is created, a presentation event is logged.
 */
package com.lorvarex.ui.fragments.symptoms

import android.app.Dialog
import android.os.Bundle
import android.widget.Button
import android.widget.Switch
import app.symptom.action.FactorsIntroNotNowListener
import app.symptom.action.FactorsIntroToggleListener
import app.symptom.action.FactorsIntroYesListener
import com.lorvarex.R
import com.lorvarex.globals.enums.Event
import com.lorvarex.struct.Session
import com.lorvarex.struct.getSvg
import com.lorvarex.ui.fragments.dialog.BaseDialogFragment
import com.lorvarex.ui.views.SvgImageView
import java.util.Random

class FactorsIntroFragment : BaseDialogFragment() {

    /**
     * The layout id is held in this field and returned by the layoutId getter below.
     */
    val layoutRes = R.layout.fragment_symptom_factor_intro
    override val layoutId: Int get() {
        return layoutRes
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val factors = Session.factors
        val idxs = mutableSetOf<Int>()

        // Pick five distinct random factors to preview
        val rand = Random()
        // factors must hold at least five entries, and nextInt throws on an empty list. The set
        // discards repeats, so drawing continues until five distinct indexes are held.
        while (idxs.size < 5) {
            idxs.add((rand.nextInt(factors.size)))
        }

        // mutableSetOf keeps insertion order, so elementAt returns indexes in the order they were
        // drawn. For example, draws 3, 7, 3, 1, 9, 4 give {3, 7, 1, 9, 4}, so iv1 shows factors[3]
        // and iv5 shows factors[4].
        val res1 = factors[idxs.elementAt(0)].getSvg()
        // A factor with no SVG leaves its image view as the layout defines it.
        if (res1 != null) {
            inflatedView.findViewById<SvgImageView>(R.id.iv1).setWith(res1)
        }

        val res2 = factors[idxs.elementAt(1)].getSvg()
        if (res2 != null) {
            inflatedView.findViewById<SvgImageView>(R.id.iv2).setWith(res2)
        }

        val res3 = factors[idxs.elementAt(2)].getSvg()
        if (res3 != null) {
            inflatedView.findViewById<SvgImageView>(R.id.iv3).setWith(res3)
        }

        val res4 = factors[idxs.elementAt(3)].getSvg()
        if (res4 != null) {
            inflatedView.findViewById<SvgImageView>(R.id.iv4).setWith(res4)
        }

        val res5 = factors[idxs.elementAt(4)].getSvg()
        if (res5 != null) {
            inflatedView.findViewById<SvgImageView>(R.id.iv5).setWith(res5)
        }

        // Each listener is given this fragment, so its handler can act on the dialog.
        inflatedView.findViewById<Switch>(R.id.toggle).setOnClickListener(FactorsIntroToggleListener(this))
        inflatedView.findViewById<Button>(R.id.btnNo).setOnClickListener(FactorsIntroNotNowListener(this))
        inflatedView.findViewById<Button>(R.id.btnYes).setOnClickListener(FactorsIntroYesListener(this))

        // This runs on every onCreateDialog call, so a recreated dialog logs the event again.
        Event.log(Event.FactorIntroViewPresented)
        return dialog
    }

    companion object
}
