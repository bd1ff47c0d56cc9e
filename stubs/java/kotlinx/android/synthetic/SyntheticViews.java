/*
 * Part of the stand-in for the view accessors that Kotlin Android Extensions (a Gradle-only
 * compiler plugin, no Maven artifact) generated from res/layout. The per-layout accessors in main/
 * look views up through this, as the plugin's code did: by id, in the fragment's view.
 */
package kotlinx.android.synthetic;

import android.view.View;

import androidx.fragment.app.Fragment;

public final class SyntheticViews {
    private SyntheticViews() {
    }

    /** The view with this id in the fragment's view, or null while the fragment has no view. */
    public static <T extends View> T find(Fragment fragment, int id) {
        View view = fragment.getView();
        return view == null ? null : view.<T>findViewById(id);
    }
}
