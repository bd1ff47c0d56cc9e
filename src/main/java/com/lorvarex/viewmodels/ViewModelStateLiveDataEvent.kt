package com.lorvarex.viewmodels

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.livedata.bindings.LiveDataEventObserver
import app.livedata.bindings.StateEventDispatcher
import com.lorvarex.struct.Status
import com.lorvarex.struct.ViewModelState

class ViewModelStateLiveDataEvent: LiveDataEvent<ViewModelState?>() {

    // When we extend a java class we can have members that are not-null
    // at all times. We just need to be dilligient and make sure that is true
    // throughout the life of the object (no setting to null explicitly).
    // === DO NOT ====
    // value = ViewModelState(Status.Idle)
    // ===============
    init {
        postValue(ViewModelState(Status.Idle))
    }

    /**
     * Every callback is optional. The dispatcher constructor takes them in a different order
     * (loading, content, empty, error), so keep its arguments positional as written.
     */
    fun observeStatus(owner: LifecycleOwner, onEmpty: (() -> Unit)? = null, onError: ((ViewModelState?) -> Unit)? = null, onContent: (() -> Unit)? = null, onLoading: (() -> Unit)? = null) {
        with(StateEventDispatcher(this, onLoading, onContent, onEmpty, onError)) {
            val observer = LiveDataEventObserver(this@ViewModelStateLiveDataEvent as LiveDataEvent<Any?>, this as Observer<Any?>)
            observe(owner, observer)
        }
    }

    companion object{
        const val DEFAULT_FLAGS = 0
    }
}
