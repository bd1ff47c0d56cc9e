/*
 * Renders one medication row from a name or a Med. Rows for meds the user already tracks are
 * dimmed and marked with a check.
 */
package com.lorvarex.ui.nux

import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView

import com.lorvarex.R
import com.lorvarex.domain.MangoORM
import com.lorvarex.domain.Med
import com.lorvarex.extensions.boldFirstLine
import com.lorvarex.ui.views.IconView

/**
 * Manages rendering of a single pre-populated item for NUX.
 */
class PrePopItemView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

  fun addMedByName(medName: String) {
    // The name is looked up in the apothecary first, and the drug is wrapped in a new Med.
    // Otherwise the user's own med is used; if neither matches, the row is left unchanged.
    MangoORM.getApothecary().getDrugByName(medName)?.let { bindMed(Med(it)) } ?: MangoORM.getUser().getMedFromName(medName)?.let { bindMed(it) }
  }

  fun bindMed(med: Med) {
    // Tracking is checked by med.name, not by displayName.
    val alreadyAdded = MangoORM.getUser().hasMedByName(med.name)

    (findViewById<View>(R.id.icon) as IconView).bindItem(med, true)

    if (alreadyAdded) {
      val summary = SpannableString(resources.getString(R.string.YHasAlreadyBeenTracked, med.displayName))
      summary.boldFirstLine(summary.indexOf("\n"))
      findViewById<AppCompatTextView>(R.id.text).text = summary
      // Tracked rows drop to 65% opacity. The else branch restores full opacity, so a reused row
      // does not stay dimmed.
      findViewById<AppCompatTextView>(R.id.text).alpha = 0.65F
      findViewById<View>(R.id.icon).alpha = 0.65F
    } else {
      findViewById<AppCompatTextView>(R.id.text).text = med.displayName
      findViewById<AppCompatTextView>(R.id.text).alpha = 1.0F
      findViewById<View>(R.id.icon).alpha = 1.0F
    }
    // The check drawable sits at the end of the text only for tracked meds; 0 clears it.
    findViewById<AppCompatTextView>(R.id.text).setCompoundDrawablesWithIntrinsicBounds(0, 0, when (alreadyAdded) {
      true -> R.drawable.check_icon_mango
      false -> 0
    }, 0)
  }

  companion object
}
