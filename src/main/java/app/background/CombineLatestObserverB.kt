/*
 * On any observed change it recombines the latest values of both sources through block and sets
 * the result on the mediator; the incoming value itself is not used.
 */
package app.background

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

class CombineLatestObserverB<A, B>(val result: MediatorLiveData<Any>,
                                   private val block: (A?, B?) -> Any?,
                                   val source1 : LiveData<A?>,
                                   val source2 : LiveData<B?>) : Observer<Any> {

    override fun onChanged(t: Any?) {
        result.setValue(block(source1.value, source2.value))
    }
}
