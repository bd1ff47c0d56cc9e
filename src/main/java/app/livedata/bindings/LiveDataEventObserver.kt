package app.livedata.bindings

import androidx.lifecycle.Observer
import com.lorvarex.viewmodels.LiveDataEvent

class LiveDataEventObserver(private val liveDataEvent: LiveDataEvent<Any?>, private val observer: Observer<Any?>) : Observer<Any?> {
    /**
     * A null value never consumes the event. The compare-and-set lets only one delivery through,
     * even across wrappers that share this event.
     */
    override fun onChanged(value: Any?) {
        // forwards the value only while the event has not been handled yet
        if (value != null && liveDataEvent.handled.compareAndSet(false, true)) {
            observer.onChanged(value)
        }
    }
}
