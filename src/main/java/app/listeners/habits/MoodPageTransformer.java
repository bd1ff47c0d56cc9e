/*
 * Stateless page transformer, shared through INSTANCE, that scales each mood page equally on both
 * axes, largest at position 2 and shrinking toward 0 and 4.
 */
package app.listeners.habits;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class MoodPageTransformer implements ViewPager.PageTransformer {
    public static final MoodPageTransformer INSTANCE = new MoodPageTransformer();

    @Override
    public final void transformPage(View view, float position) {
        float clamped = Math.max(Math.min(4.0f, position), 0.0f);
        // Clamped to 0..4 and mirrored about 2: position 2 gives scale 1.0, 0 or 4 about 0.695.
        float scale = (1.0f / ((float) ((clamped < 2.0f ? 4.0f - clamped : clamped) - 0.25d))) + 0.42857f;
        // Example: positions 1 and 3 both give 1 / 2.75 + 0.42857, about 0.792.
        view.setScaleX(scale);
        view.setScaleY(scale);
    }
}
