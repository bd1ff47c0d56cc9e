/*
 * Home card for chart data: four whole-number percentages, a month label and a header, plus the
 * shared fields with action narrowed to NavAction.
 */
package com.lorvarex.features.home.domain

data class ChartCard(
        val lifetimePercent: Int,
        val currentPercent: Int,
        val communityPercent: Int,
        val bestPercent: Int,
        val currentMonth: String,
        val header: CardHeader,
        override val referenceId: String?,
        override val cardType: CardType,
        override val priority: Int,
        override val action: NavAction?,
        override val dismissAction: Action? = null
) : CardTemplate()
