/*
 * Exposes the first stored user profile and values derived from it as a chain of LiveData maps,
 * all fed by profiles. loadProfiles hands profiles to the ORM to fill, while ensureProfileExists
 * reads synchronously and creates a blank UserProfile when that read returns null or nothing.
 */
package com.lorvarex.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.lorvarex.R
import com.lorvarex.domain.MangoORM
import com.lorvarex.domain.UserProfile
import com.lorvarex.util.StringUtil

class CouchUserProfileViewModel: ViewModel() {
    val profiles: MutableLiveData<List<UserProfile>> = MutableLiveData()
    /**
     * An empty list gives null here, and that null flows on to userName and then to greeting and
     * hasName.
     */
    val userProfile: LiveData<UserProfile?> = Transformations.map(profiles) {
        it.firstOrNull()
    }
    
    val userName: LiveData<String?> = Transformations.map(userProfile) {
        it?.name
    }
    
    val greeting: LiveData<String?> = Transformations.map(userName) {
        // The name, which may be null, is passed with the hello title resource to StringUtil.
        StringUtil.getStringWithArgs(R.string.copay_nux_title_hello, it)
    }
    
    val hasName: LiveData<Boolean?> = Transformations.map(userName) {
        // True only for a non-null, non-empty name, so a profile with a blank-string name still
        // counts as having one.
        !it.isNullOrEmpty()
    }
    
    init {
        // Seeds an empty list so the map chain emits a null profile before any load.
        this.profiles.setValue(emptyList())
    }
    
    fun loadProfiles () {
        MangoORM.readAll(UserProfile::class.java, profiles)
    }
    
    fun ensureProfileExists () {
        val slowProfiles = MangoORM.slowReadAll(UserProfile::class.java)
        if (slowProfiles == null || slowProfiles.isEmpty()) {
            MangoORM.create(UserProfile())
        }
    }

}
