/*
 * Butter Knife binding for HabitDetailFragment: the constructor finds each view by id in the
 * inflated layout, checks its class and writes it into the fragment's public field. A missing id
 * or a view of the wrong class fails at once, with a message naming the field. The habit, adapter
 * and stepsEnabled fields are not touched by either method.
 */
package com.lorvarex.ui.fragments.habits;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.lorvarex.R;

/**
 * Binds the four required views. The tabs id fills the tabLayout field. unbind clears the four fields.
 */
public class HabitDetailFragment_ViewBinding implements Unbinder {
    /**
     * Fragment that receives the views; it stays referenced after unbind.
     */
    private HabitDetailFragment target;

    @UiThread
    public HabitDetailFragment_ViewBinding(HabitDetailFragment target, View source) {
        this.target = target;
        target.habitLabelView = Utils.castView(Utils.findRequiredView(source, R.id.habitLabelView, "field " +
                "'habitLabelView'"), R.id.habitLabelView, "field 'habitLabelView'", TextView.class);
        target.habitInfoView = Utils.castView(Utils.findRequiredView(source, R.id.habitInfoView, "field " +
                "'habitInfoView'"), R.id.habitInfoView, "field 'habitInfoView'", TextView.class);
        target.pager = Utils.castView(Utils.findRequiredView(source, R.id.pager, "field 'pager'"), R.id.pager, "field " +
                "'pager'", ViewPager.class);
        target.tabLayout = Utils.castView(Utils.findRequiredView(source, R.id.tabs, "field 'tabLayout'"), R.id
                .tabs, "field 'tabLayout'", TabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Each call simply writes null into the four fields again, so repeated calls have the same
        // effect as one.
        target.habitLabelView = null;
        target.habitInfoView = null;
        target.pager = null;
        target.tabLayout = null;
    }
}
