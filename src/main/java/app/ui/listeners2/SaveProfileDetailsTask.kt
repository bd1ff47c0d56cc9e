/*
 * Copies the profile form's date of birth and gender onto the user object that MangoORM.getUser
 * returns. ProfileSubmitClickListener runs this inside MangoORM.transact.
 */
package app.ui.listeners2

import com.lorvarex.domain.MangoORM
import com.lorvarex.ui.fragments.ProfileFormFragment

class SaveProfileDetailsTask(profileFragment: ProfileFormFragment) : Runnable {
    private val profileFragment: ProfileFormFragment = profileFragment

    override fun run() {
        MangoORM.getUser().dob = profileFragment.dateOfBirth
        MangoORM.getUser().gender = profileFragment.gender
    }
}
