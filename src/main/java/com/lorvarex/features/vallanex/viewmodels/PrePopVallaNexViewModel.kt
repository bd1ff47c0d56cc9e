/*
 * Holds the medication selector's greeting, subtitle and list adapter, and turns a tapped list
 * item into a selectedMed value for the fragment to observe. The greeting and subtitle are set
 * once in init, and the adapter starts empty with this view model as its item callback.
 */
package com.lorvarex.features.vallanex.viewmodels

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.lorvarex.R
import com.lorvarex.domain.MangoORM
import com.lorvarex.domain.Med
import com.lorvarex.domain.UserProfile
import com.lorvarex.features.vallanex.domain.MedScheduled
import com.lorvarex.features.vallanex.ui.adapters.MedListAdapter
import com.lorvarex.ui.adapters.BaseAdapter
import com.lorvarex.util.StringUtil

class PrePopVallaNexViewModel : ViewModel(), BaseAdapter.OnItemCallbackListener<MedScheduled> {

    val greeting = ObservableField<String>()
    val subtitle = ObservableField<String>()
    val selectedMed: MutableLiveData<Med> = MutableLiveData()
    lateinit var adapter: MedListAdapter

    init {
        val profiles = MangoORM.slowReadAll(UserProfile::class.java)
        val profile = profiles.firstOrNull()
        // Only the first stored profile counts; a missing or empty name leaves greeting unset, and
        // a name such as "Ann" becomes "Ann,".
        if (profile?.name != null && profile.name!!.isNotEmpty()) {
            greeting.set(profile.name + ",")
        }
        adapter = MedListAdapter(ArrayList(), this)
        subtitle.set(StringUtil.getString(R.string.select_your_initial_med))
    }

    override fun onItemClick(item: MedScheduled, position: Int) {
        // postValue may be called from any thread; observers receive the med on the main thread.
        selectedMed.postValue(item.med)
    }

    override fun onDismissClick(item: MedScheduled) {
    }
}
