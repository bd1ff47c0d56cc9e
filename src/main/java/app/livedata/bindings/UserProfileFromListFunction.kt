/*
 * Returns the first element of the list cast to UserProfile, or null when the list is empty.
 */
package app.livedata.bindings

import androidx.arch.core.util.Function
import com.lorvarex.domain.UserProfile

object UserProfileFromListFunction : Function<Any, UserProfile?> {

    override fun apply(input: Any): UserProfile? {
        input as List<*>
        return input.firstOrNull() as UserProfile?
    }
}
