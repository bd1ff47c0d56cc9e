/*
 * Binds a chart card object to a layout of four pie charts and two text labels. The constructor
 * resolves views into a slot array through mapBindings and hands them to the parent. It then
 * clears their layout tags and calls invalidateAll so that the first pass binds everything.
 * setVariable stores the card and sets bit 0x1, while invalidateAll sets bit 0x2. executeBindings
 * takes and clears those bits under the instance lock, reads the card's percents and texts, and
 * pushes them to the views, so the views are written only there and never in the setter.
 */
package com.lorvarex.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ViewCardCommunityChartsBindingImpl extends ViewCardCommunityChartsBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These are views that carry an id but no binding expression; mapBindings puts each one in
        // the slot given by its value (7 and 8 here), after the slots filled from layout tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131296424, 7);
        sViewsWithIds.put(2131297060, 8);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ViewCardCommunityChartsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the length of the slot array: slot 0 for the root, the tagged views, and slots 7
        // and 8 for the two id-only views above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private ViewCardCommunityChartsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[7]
            , (com.lorvarex.ui.views.PieView) bindings[6]
            , (com.lorvarex.ui.views.PieView) bindings[3]
            , (com.lorvarex.ui.views.PieView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.lorvarex.ui.views.PieView) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[1]
            );
        // Clearing the tags removes the markers mapBindings used to find the bound views, so the
        // tags are free for other use once lookup is done.
        this.chartOne.setTag(null);
        this.chartTwo.setTag(null);
        this.chartThree.setTag(null);
        this.labelOne.setTag(null);
        this.chartFour.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.labelTwo.setTag(null);
        // Stores this binding on the root under a fixed tag key, which lets the root view later be
        // mapped back to this instance.
        root.setTag(2131296639, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs the flags; bit 0x2 alone is enough, because
                // executeBindings acts whenever either bit of the 0x3 mask is set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6 is the binding id of the card variable
        if (6 == variableId) {
            this.mChartCard = (com.lorvarex.features.home.domain.ChartCard) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            // Announces the change under the same id that setVariable checks, so observers of this
            // binding learn of the new card before the rebind runs.
            notifyPropertyChanged(6);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing under the lock means a setVariable that runs during binding
            // sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int chartCardCommunityPercent = 0;
        java.lang.String chartCardCurrentMonth = null;
        int chartCardBestPercent = 0;
        int chartCardCurrentPercent = 0;
        com.lorvarex.features.home.domain.ChartCard chartCard = mChartCard;
        java.lang.String cardHeaderHeadline = null;
        int chartCardLifetimePercent = 0;

        // With a null card every percent stays 0 and both texts stay null, so all four charts are
        // set to 0 and both labels receive null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (chartCard != null) {
                    // read chartCard.communityPercent
                    chartCardCommunityPercent = chartCard.getCommunityPercent();
                    // read chartCard.currentPercent
                    chartCardCurrentPercent = chartCard.getCurrentPercent();
                    // read chartCard.lifetimePercent
                    chartCardLifetimePercent = chartCard.getLifetimePercent();
                    // read chartCard.currentMonth
                    chartCardCurrentMonth = chartCard.getCurrentMonth();
                    // read chartCard.bestPercent
                    chartCardBestPercent = chartCard.getBestPercent();
                    // read chartCard.header
                    com.lorvarex.features.home.domain.CardHeader chartCardHeader = chartCard.getHeader();


                    if (chartCardHeader != null) {
                        // read chartCard.header.headline
                        cardHeaderHeadline = chartCardHeader.getHeadline();
                    }
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Each chart gets exactly one percent: best, community, current and lifetime in that
            // order. The labels get the month and the header headline, which stays null when the
            // card has no header.
            com.lorvarex.databinding.CustomBindingsKt.setPieViewPercent(this.chartOne, chartCardBestPercent);
            com.lorvarex.databinding.CustomBindingsKt.setPieViewPercent(this.chartTwo, chartCardCommunityPercent);
            com.lorvarex.databinding.CustomBindingsKt.setPieViewPercent(this.chartThree, chartCardCurrentPercent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelOne, chartCardCurrentMonth);
            com.lorvarex.databinding.CustomBindingsKt.setPieViewPercent(this.chartFour, chartCardLifetimePercent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelTwo, cardHeaderHeadline);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
