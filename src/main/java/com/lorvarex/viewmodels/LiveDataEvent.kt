package com.lorvarex.viewmodels

import androidx.lifecycle.MutableLiveData
import java.util.concurrent.atomic.AtomicBoolean

/** LiveDataEvent is a class inheriting from the MutableLiveData
 * class from Android's Architecture Components. A consumer can atomically set the value of this object to prevent
 * the subsequent attempts to access it by concurrent observers
<p>
 *
 * The basic usage of this class is:
 *
 *  1 Create an instance of LiveDataEvent by giving it a type, ie the bean you're looking to send as an
 * event back to your activity, ie. `val publicEvent: LiveDataEvent<String> = LiveDataEvent()`
 *
 *  2 Set the publicEvent from your view model, ie, `publicEvent.value = "New Event String"`
 *
 *  3 Observe updates to your LiveDataEvent from wherever you want:
 *     ```
        myViewModel.publicEvent.observe(this, Observer<String> {
            it?.let {
                myViewModel.publicEvent.handled.compareAndSet(false, true)
                // do work with only one observer
            }
        })
     ```
 *
 */
open class LiveDataEvent<T>: MutableLiveData<T> () {
    
    companion object {
        const val DEFAULT_VERSION = 0
    }
    
    /**
     * Reset to false on every new value. An observer claims the event with compareAndSet(false,
     * true), and only the first caller succeeds.
     */
    var handled: AtomicBoolean
    
    init {
        handled = AtomicBoolean(false)
    }
    
    /**
     * The reset happens before super.setValue, so observers dispatched synchronously already see
     * false.
     */
    override fun setValue(value: T) {
        this.handled.set(false)
        super.setValue(value)
    }
    
    /**
     * The reset happens when the value is posted, before it is delivered on the main thread.
     */
    public override fun postValue(value: T) {
        this.handled.set(false)
        super.postValue(value)
    }
    
}
