/*
 * Base ViewModel with an error-callback interface and an empty, overridable cleanup hook; the
 * constructor's API client is not stored.
 */
package com.lorvarex.viewmodels

import androidx.lifecycle.ViewModel
import com.lorvarex.MangoApp
import com.lorvarex.networking.MangoApiClient

open class BaseViewModel(apiClient: MangoApiClient = MangoApp.instance.component.apiClient): ViewModel() {
    
    interface ApiListener {
        fun onError (statusCode: Int? = null)
    }
    
    open fun clearResources () {}
}
