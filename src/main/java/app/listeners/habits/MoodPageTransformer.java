package app.listeners.habits;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class MoodPageTransformer implements ViewPager.PageTransformer {
    public static final MoodPageTransformer INSTANCE = new MoodPageTransformer();

    @Override
    public final void transformPage(View view, float f) {
        float max = Math.max(Math.min(4.0f, f), 0.0f);
        // Clamped to 0..4 and mirrored about 2: f=2 gives scale 1.0, f=0 or 4 about 0.695.
        float min = (1.0f / ((float) ((max < 2.0f ? 4.0f - max : max) - 0.25d))) + 0.42857f;
        view.setScaleX(min);
        view.setScaleY(min);
    }
}
