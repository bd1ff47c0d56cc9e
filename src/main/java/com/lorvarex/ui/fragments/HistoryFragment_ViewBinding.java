/*
 * Binds HistoryFragment's list and stat views from the inflated layout. It keeps a reference to
 * the fragment so that unbind can later clear those same fields. Each lookup fails if the view is
 * missing or has the wrong type.
 */
package com.lorvarex.ui.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvarex.R;

public class HistoryFragment_ViewBinding implements Unbinder {
    /**
     * Held only so that unbind can reach the fragment's fields. Unbind sets it to null, which
     * releases this binding's reference to the fragment.
     */
    private HistoryFragment target;

    @UiThread
    public HistoryFragment_ViewBinding(HistoryFragment target, View source) {
        this.target = target;
        target.daySumList = Utils.castView(Utils.findRequiredView(source, R.id.day_sum_list, "field 'daySumList'"), R.id.day_sum_list, "field 'daySumList'", RecyclerView.class);
        target.streakValue = Utils.castView(Utils.findRequiredView(source, R.id.streak_value, "field 'streakValue'"), R.id.streak_value, "field 'streakValue'", TextView.class);
        target.lifetimeValue = Utils.castView(Utils.findRequiredView(source, R.id.lifetime_percent_value, "field 'lifetimeValue'"), R.id.lifetime_percent_value, "field 'lifetimeValue'", TextView.class);
        target.currentValue = Utils.castView(Utils.findRequiredView(source, R.id.current_percent_value, "field 'currentValue'"), R.id.current_percent_value, "field 'currentValue'", TextView.class);
        target.careStreakLayout = Utils.castView(Utils.findRequiredView(source, R.id.care_streak_layout, "field 'careStreakLayout'"), R.id.care_streak_layout, "field 'careStreakLayout'", ViewGroup.class);
        target.careSteakValue = Utils.castView(Utils.findRequiredView(source, R.id.care_streak_value, "field 'careSteakValue'"), R.id.care_streak_value, "field 'careSteakValue'", TextView.class);
    }

    /**
     * Clears the bound fields so they no longer point at their views after unbind.
     */
    @Override
    public void unbind() {
        HistoryFragment target = this.target;
        // A second unbind call finds target already null and returns without touching the
        // fragment.
        if (target == null) return;
        this.target = null;

        // Each field nulled here is one assigned in the constructor, so the two lists must be kept
        // in step when views are added or removed.
        target.daySumList = null;
        target.streakValue = null;
        target.lifetimeValue = null;
        target.currentValue = null;
        target.careStreakLayout = null;
        target.careSteakValue = null;
    }
}
