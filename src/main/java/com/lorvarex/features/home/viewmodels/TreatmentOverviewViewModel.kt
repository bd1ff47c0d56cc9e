/*
 * Holds state shared by the treatment overview screen, most of it derived from programLiveData.
 * Each program update rebuilds tabList from the same six lazily created tabs in a fixed order, and
 * tabTitles maps them to their titles. badgeCount and headerTitle also follow the program, while
 * savingsCards mirrors the manager's savings cards.
 */
package com.lorvarex.features.home.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.lorvarex.domain.Program
import com.lorvarex.features.home.domain.TreatmentOverviewCard
import com.lorvarex.managers.PartnerProgramManager
import com.lorvarex.struct.savingscards.SavingsCard
import com.lorvarex.ui.adapters.BaseAdapter
import com.lorvarex.features.home.domain.CardTemplate

/**
 * Shared viewmodel for handling TreatmentOverviewTab interaction
 */
class TreatmentOverviewViewModel : ViewModel(), BaseAdapter.OnItemCallbackListener<CardTemplate> {

    var treatmentImage: TreatmentOverviewCard.TreatmentImage? = null
    val programLiveData = MutableLiveData<Program?>()
    /**
     * Starts as an empty list, so tabTitles has an empty list until the first program update.
     */
    val tabList = MediatorLiveData<List<TreatmentOverviewTab>>().apply {
        value = emptyList()
        addSource(programLiveData) {
            value = listOf(statusTab, copayTab, prescriptionTab, chartsTab, infoTab, alertsTab)
        }
    }
    val tabTitles: LiveData<List<String>> = Transformations.map(tabList) {
        it.map { tab -> tab.treatmentOverviewFragmentType.title }
    }
    /**
     * Each lazy tab captures programLiveData.value on first access. The first access happens
     * inside the first programLiveData update, so every tab keeps the program from that update
     * even after later ones.
     */
    val statusTab: TreatmentOverviewTab by lazy {
        TreatmentOverviewTab(programLiveData.value, TreatmentOverviewFragmentType.STATUS)
    }
    val copayTab: TreatmentOverviewTab by lazy {
        TreatmentOverviewTab(programLiveData.value, TreatmentOverviewFragmentType.SAVINGS)
    }
    val prescriptionTab: TreatmentOverviewTab by lazy {
        TreatmentOverviewTab(programLiveData.value, TreatmentOverviewFragmentType.PRESCRIPTIONS)
    }
    val chartsTab: TreatmentOverviewTab by lazy {
        TreatmentOverviewTab(programLiveData.value, TreatmentOverviewFragmentType.CHARTS)
    }
    val infoTab: TreatmentOverviewTab by lazy {
        TreatmentOverviewTab(programLiveData.value, TreatmentOverviewFragmentType.INFO)
    }
    val alertsTab: TreatmentOverviewTab by lazy {
        TreatmentOverviewTab(programLiveData.value, TreatmentOverviewFragmentType.ALERTS)
    }

    val savingsCards: LiveData<List<SavingsCard>>
    val badgeCount: MediatorLiveData<Int> = MediatorLiveData()

    val headerTitle: MediatorLiveData<String> = MediatorLiveData()

    companion object {
        // Index 0 is statusTab, the first entry tabList builds.
        const val INITIAL_TAB_INDEX = 0
    }

    init {
        savingsCards = Transformations.map(PartnerProgramManager.savingsCards) {
            it
        }
        // The med count is read once from the list's current value on each program change. A null
        // program or a list that has not loaded gives 0, and a later load of that list does not
        // update the badge.
        badgeCount.addSource(programLiveData) { program ->
            badgeCount.value = program?.let {
                PartnerProgramManager.getProgramMeds(it.activationCode).value?.size
            } ?: 0
        }
        // A null program sets the title to null.
        headerTitle.addSource(programLiveData) { program ->
            headerTitle.value = program?.programName
        }
    }

    override fun onItemClick(item: CardTemplate, type: Int) {

    }

    override fun onDismissClick(item: CardTemplate) {

    }
}
