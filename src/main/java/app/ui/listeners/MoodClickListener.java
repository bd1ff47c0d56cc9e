/*
 * Click handler for a mood image. It reports the number stored as the image view's tag to the
 * adapter listener's onPageClick.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.ImageView;

import com.lorvarex.ui.adapters.MoodsPagerAdapter;

public final class MoodClickListener implements View.OnClickListener {
    public final MoodsPagerAdapter adapter;
    public final ImageView imageView;


    @Override public final void onClick(View view) {
        MoodsPagerAdapter adapter = this.adapter;
        ImageView mood = this.imageView;
        // The tag is read on each click, and the cast requires it to hold an Integer; any other
        // type throws ClassCastException.
        adapter.listener.onPageClick((Integer) mood.getTag());
    }

    public MoodClickListener(MoodsPagerAdapter adapter, ImageView imageView) {
        this.adapter = adapter;
        this.imageView = imageView;
    }
}
