/*
 * Page click listener that makes the clicked mood page the current item of the mood view's pager.
 */
package app.listeners.habits;

import com.lorvarex.ui.adapters.MoodsPagerAdapter;
import com.lorvarex.ui.views.habits.RecordMoodView;

public final class MoodPageClickListener implements MoodsPagerAdapter.PageClickListener {
    public final RecordMoodView view;

    @Override
    public final void onPageClick(int position) {
        this.view.pager.setCurrentItem(position);
    }

    public MoodPageClickListener(RecordMoodView view) {
        this.view = view;
    }
}
