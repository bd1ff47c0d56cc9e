package app.livedata.bindings

import androidx.lifecycle.Observer
import com.lorvarex.viewmodels.LiveDataEvent

class LiveDataEventObserver<T>(private val liveDataEvent: LiveDataEvent<T>, private val observer: Observer<T>) : Observer<T> {
    /**
     * A null value never consumes the event. The compare-and-set lets only one delivery through,
     * even across wrappers that share this event.
     */
    override fun onChanged(value: T) {
        // forwards the value only while the event has not been handled yet
        if (value != null && liveDataEvent.handled.compareAndSet(false, true)) {
            observer.onChanged(value)
        }
    }
}
