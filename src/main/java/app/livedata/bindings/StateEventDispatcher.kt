/*
 * Routes a view model state change to one of four optional callbacks, chosen by its status.
 */
package app.livedata.bindings

import androidx.lifecycle.Observer
import com.lorvarex.struct.Status
import com.lorvarex.struct.ViewModelState
import com.lorvarex.viewmodels.ViewModelStateLiveDataEvent

class StateEventDispatcher(val event: ViewModelStateLiveDataEvent,
						   val onLoading: (() -> Unit)?,
						   val onContent: (() -> Unit)?,
						   val onEmpty: (() -> Unit)?,
						   val onError: ((ViewModelState?) -> Unit)?) : Observer<ViewModelState?> {

	override fun onChanged(state: ViewModelState?) {
		// Branches on the dispatcher's own event value, not on the state argument. A null status
		// or an absent callback does nothing, and only onError receives the state.
		when (event.value?.status) {
			Status.Loading -> onLoading?.invoke()
			Status.Success -> onContent?.invoke()
			Status.Idle    -> onEmpty?.invoke()
			Status.Error   -> onError?.invoke(event.value)
			else -> {}
		}
	}
}
