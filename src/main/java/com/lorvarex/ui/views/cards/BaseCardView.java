/*
 * Abstract base for card views: each card binds its views after inflation and supplies
 * updateContent, which refresh calls unless a subclass overrides refresh.
 */
package com.lorvarex.ui.views.cards;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.lorvarex.ui.activities.BaseActivity;

import javax.annotation.Nullable;

public abstract class BaseCardView extends RelativeLayout {

    public abstract void updateContent();

    @Nullable
    public Fragment getCardList() {
        return null;
    }

    public BaseCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void refresh() {
        updateContent();
    }

    public BaseActivity getMainActivity() {
        // Precondition: the card must be inflated with a BaseActivity as its context; any other
        // context makes this cast throw ClassCastException.
        return (BaseActivity) getContext();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Binds using the target's runtime class, so a subclass's annotated fields are filled
        // before the rest of its own onFinishInflate runs.
        ButterKnife.bind(this, this);
    }
}
