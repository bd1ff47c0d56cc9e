/*
 * Keeps the mood pager's adapter told which page is selected, and gives a newly selected page a
 * short nudge before a bounce. Both scroll and select callbacks push the position into the
 * adapter, so its selection follows a drag as well as a settled page. On selection, unless the
 * owning RecordMoodView has skipAnimation set, the page's view is moved down 4 dp over 50 ms and
 * then handed to MoodBounceRunnable. The flag is cleared after every selection, so setting it
 * suppresses only the next selection's nudge.
 */
package com.lorvarex.ui.views.habits;

import android.view.animation.LinearInterpolator;

import androidx.viewpager.widget.ViewPager;

import app.ui.listeners.MoodBounceRunnable;

import com.lorvarex.ui.adapters.MoodsPagerAdapter;
import com.lorvarex.util.MeasureUtil;

public class MoodPageChangeListener implements ViewPager.OnPageChangeListener {
    public final MoodsPagerAdapter adapter;
    public final  RecordMoodView view;

    public MoodPageChangeListener(RecordMoodView v, MoodsPagerAdapter ad) {
        view = v;
        adapter = ad;
    }

    @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // During a drag the pager reports the first visible page here, so the adapter's selection
        // changes as the pages move and not only once they settle.
        adapter.setSelectedPosition(position);
    }

    @Override public void onPageSelected(int position) {
        adapter.setSelectedPosition(position);
        // RecordMoodView starts with this flag true, so its first selection is shown without the
        // nudge.
        if (view.skipAnimation) {
            // do nothing
        } else {
            MoodsPagerAdapter moodsAdapter = adapter;
            // Pages whose view the adapter does not hold are skipped, so the animation never
            // starts on a null view.
            if (moodsAdapter.views.get(position) != null) {
                int translation = MeasureUtil.dpToPx(4);
                try {
                    moodsAdapter.views.get(position)
                        .animate()
                        .setInterpolator(new LinearInterpolator())
                        .translationY(translation)
                        .setDuration(50)
                        .withEndAction(new MoodBounceRunnable(moodsAdapter, position, translation));
                } catch (Exception e) {
                    // a failed animation is ignored
                }
            }
        }
        // Cleared on both branches, so the flag lasts for exactly one selection.
        view.skipAnimation = false;
    }

    @Override public void onPageScrollStateChanged(int state) {

    }
}
