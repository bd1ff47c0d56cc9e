/*
 * Maps a user profile to its name, and passes null through so that an absent profile yields a null
 * name.
 */
package app.livedata.bindings;

import androidx.arch.core.util.Function;

import com.lorvarex.domain.UserProfile;

public final class UserNameFunction implements Function<UserProfile, String> {
    public static final UserNameFunction instance = new UserNameFunction();

    @Override
    public final String apply(UserProfile profile) {
        return (profile == null) ? null : profile.getName();
    }
}
