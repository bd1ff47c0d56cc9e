/*
 * Maps a Boolean input onto the view model's hasPrescriptions flag.
 */
package app.profile.mappers

import androidx.arch.core.util.Function
import com.lorvarex.features.profile.viewmodels.ProfileDetailViewModel

class ProfileFlagMapper(private val viewModel: ProfileDetailViewModel): Function<Any?, Any?> {

    override fun apply(input: Any?): Any {
        return input.let {
            // Input must be a non-null Boolean; anything else makes this cast throw.
            val hasPrescriptions = input as Boolean
            viewModel.hasPrescriptions.set(hasPrescriptions)
        }
    }
}
