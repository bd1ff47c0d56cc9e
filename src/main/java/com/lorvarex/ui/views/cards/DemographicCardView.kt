package com.lorvarex.ui.views.cards

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import com.lorvarex.R
import com.lorvarex.domain.MangoORM

/**
 * The user profile's card of what the profile form saves: the date of birth and the gender. Each
 * line shows its label as a hint until the value is saved.
 */
class DemographicCardView(context: Context, attrs: AttributeSet) : BaseCardView(context, attrs) {

    override fun onFinishInflate() {
        super.onFinishInflate()
        findViewById<CardHeaderView>(R.id.card_header).setTitle(R.string.card_demographic)
    }

    /**
     * Reads the stored user each time, so a refresh shows what the form saved since.
     */
    override fun updateContent() {
        val user = MangoORM.getUser()
        // The same spelled-out month as the form, e.g. "March 5, 1980".
        findViewById<TextView>(R.id.birthDate).text = user.dob?.let {
            context.getString(R.string.card_demographic_birth_date, it.toString("MMMM d, yyyy"))
        }
        findViewById<TextView>(R.id.gender).text = user.gender?.let {
            context.getString(R.string.card_demographic_gender, context.getString(it.labelResource))
        }
    }
}
