/*
 * Holds no state; UserProfileFragment obtains it for the base fragment.
 */
package com.lorvarex.features.profile.viewmodels

import androidx.lifecycle.ViewModel

class UserProfileViewModel : ViewModel()
