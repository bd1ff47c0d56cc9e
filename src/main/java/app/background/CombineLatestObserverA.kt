/*
 * Ignores the value it is handed and instead reads the current values of both sources, either of
 * which may be null, passes them to block and stores the result in the mediator.
 */
package app.background

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

class CombineLatestObserverA<A, B>(val result: MediatorLiveData<Any>,
                                   private val block: (A?, B?) -> Any?,
                                   val source1 : LiveData<A?>,
                                   val source2 : LiveData<B?>) : Observer<Any> {

    override fun onChanged(t: Any?) {
        result.setValue(block(source1.value, source2.value))
    }
}
