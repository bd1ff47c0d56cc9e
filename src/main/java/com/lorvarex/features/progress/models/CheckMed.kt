/*
 * Holds bindable selection state for one medication: it is checked by default, with a numeric
 * quantity and its text kept as separate observable fields, plus an optional dose.
 */
package com.lorvarex.features.progress.models

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableDouble
import androidx.databinding.ObservableField
import com.lorvarex.domain.Dose
import com.lorvarex.domain.Med

data class CheckMed(
        val med: Med,
        val isChecked: ObservableBoolean = ObservableBoolean(true),
        val quantity: ObservableDouble = ObservableDouble(0.0),
        val quantityText: ObservableField<String> = ObservableField(""),
        val dose: Dose? = null
)
