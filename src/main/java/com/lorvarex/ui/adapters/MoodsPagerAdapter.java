/*
 * Pages through every MoodType as a square image, drawn grey except for the selected position.
 * Inflated views are kept in a SparseArray keyed by position: instantiateItem adds them and
 * destroyItem drops them. setSelectedPosition can then recolour only the pages that currently
 * exist, and pages built later pick up the selection when they are instantiated.
 */
package com.lorvarex.ui.adapters;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import app.text.CommonUtils;
import app.ui.listeners.MoodClickListener;

import com.lorvarex.R;
import com.lorvarex.globals.enums.MoodType;

public class MoodsPagerAdapter extends PagerAdapter {

    public SparseArray<ImageView> views;
    public PageClickListener listener;
    /**
     * Used as both the width and the height of each mood image, so pages are square.
     */
    public int size;
    public MoodType[] moodTypes;
    /**
     * Position 2 is selected before any call to setSelectedPosition.
     */
    public int selectedPosition = 2;

    public MoodsPagerAdapter(int size, PageClickListener listener) {
        this.size = size;
        this.listener = listener;
        moodTypes = MoodType.values();
        views = new SparseArray<ImageView>();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        // Dropping the entry keeps setSelectedPosition from touching a view the pager has removed.
        views.remove(position);
    }

    @Override
    public int getCount() {
        return moodTypes == null ? 0 : moodTypes.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        MoodType type = moodTypes[position];
        ImageView view = (ImageView) CommonUtils.inflateView(container, R.layout.image_mood, container, false);
        view.getLayoutParams().height = size;
        view.getLayoutParams().width = size;
        view.setOnClickListener(new MoodClickListener(this, view));
        // The tag carries the page position on the view itself.
        view.setTag(position);
        views.put(position, view);
        // Only the selected position is drawn in colour here.
        view.setImageResource(position == selectedPosition ? type.getColorImage() : type.getGreyImage());
        container.addView(view);
        return view;
    }

    public void setSelectedPosition(int position) {
        // Selecting the current position again does nothing.
        if (selectedPosition == position) {
            return;
        }
        // Either page may not be inflated yet; it then gets the right image in instantiateItem.
        // Example: moving from 2 to 4 greys page 2 and colours page 4, each only if it is present
        // in views.
        if (views.get(selectedPosition) != null) {
            views.get(selectedPosition).setImageResource(moodTypes[selectedPosition].getGreyImage());
        }
        if (views.get(position) != null) {
            views.get(position).setImageResource(moodTypes[position].getColorImage());
        }
        selectedPosition = position;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public interface PageClickListener {
        public void onPageClick(int position);
    }
}
