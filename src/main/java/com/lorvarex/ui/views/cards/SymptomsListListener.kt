/*
 * A callback that receives an updated list of Symptom values.
 */
package com.lorvarex.ui.views.cards

import com.lorvarex.struct.Symptom

interface SymptomsListListener {
    fun onSymptomsUpdated(symptoms: List<Symptom>)
}
