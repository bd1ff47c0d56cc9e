/*
 * Serializable pairing of an optional program with a tab's fragment type.
 */
package com.lorvarex.features.home.viewmodels

import com.lorvarex.domain.Program
import java.io.Serializable

class TreatmentOverviewTab(
    val program: Program?,
    val treatmentOverviewFragmentType: TreatmentOverviewFragmentType
) : Serializable
