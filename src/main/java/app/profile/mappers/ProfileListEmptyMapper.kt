/*
 * Sets the view model's hasCards flag to whether the input list has any entries.
 */
package app.profile.mappers

import androidx.arch.core.util.Function
import com.lorvarex.features.profile.viewmodels.ProfileDetailViewModel

class ProfileListEmptyMapper(private val viewModel: ProfileDetailViewModel): Function<Any?, Any?> {

    override fun apply(input: Any?): Any {
        return input.let {
            // Input must be a non-null List; anything else makes this cast throw.
            val list = input as List<*>
            viewModel.hasCards.set(list.isNotEmpty())
        }
    }
}
