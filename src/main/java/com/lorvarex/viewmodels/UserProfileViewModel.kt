/*
 * Holds a list of user profiles and derives the first one as the current profile.
 * ensureUserProfileExists creates a blank UserProfile when storage holds none.
 */
package com.lorvarex.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.lorvarex.domain.MangoORM
import com.lorvarex.domain.UserProfile

class UserProfileViewModel : ViewModel() {

    val userProfiles: MutableLiveData<List<UserProfile>> = MutableLiveData<List<UserProfile>>().apply {
        value = emptyList()
    }

    /**
     * Emits null while the list is empty, which is its starting state.
     */
    val userProfile: LiveData<UserProfile?> = Transformations.map(userProfiles, {
        it.firstOrNull()
    })

    fun ensureUserProfileExists() {
        val profiles = MangoORM.slowReadAll(UserProfile::class.java)
        // A null result and an empty result both count as no profile.
        if (profiles == null || profiles.isEmpty()) {
            MangoORM.create(UserProfile())
        }
    }
}
