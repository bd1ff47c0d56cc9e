package com.lorvarex.features.home.viewmodels

/**
 * Tab types of a partner program's treatment overview. The declaration order is the tab order, and
 * TreatmentOverviewCardListFragment switches on the ordinal. No tab type has an ISI link of its own.
 */
enum class TreatmentOverviewFragmentType(val title: String, val isiLink: String? = null) {
    STATUS("Status"),
    SAVINGS("Savings"),
    PRESCRIPTIONS("Prescriptions"),
    CHARTS("Charts"),
    INFO("Info"),
    ALERTS("Alerts");
}
