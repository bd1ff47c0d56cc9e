/*
 * Shows the user's point total, current level, a progress bar and the points still needed for the
 * next level, and attaches a click listener. onFinishInflate sets the listener and header title
 * and fills the content at once; updateContent can run again to refresh from DaySumDataSource.
 */
package com.lorvarex.ui.views.cards;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import app.listeners.cards.PointsCardClickListener;

import com.lorvarex.globals.MangoLookup;
import com.lorvarex.persistence.sql.DaySumDataSource;
import com.lorvarex.struct.Level;
import com.lorvarex.ui.views.ProgressBarView;
import com.lorvarex.util.StringUtil;

public class PointsCardView extends BaseCardView {

    @BindView(2131296514)
    public CardHeaderView cardHeaderView;

    @BindView(2131296626)
    public TextView currentLevel;
    @BindView(2131297688)
    public TextView totalPoints;
    @BindView(2131297329)
    public TextView pointsToGo;

    @BindView(2131297326)
    public ProgressBarView progressBarView;

    public PointsCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void updateContent() {
        final int totalPointsValue = DaySumDataSource.pointTotal();
        final Level level = MangoLookup.getLevelForPoints(totalPointsValue);

        totalPoints.setText(
                Integer.toString(totalPointsValue)
        );

        // The format string receives the level number.
        currentLevel.setText(String.format(StringUtil.getString(2131821800), level.getLevel()));

        progressBarView.setPoints(totalPointsValue);

        // At the max level the remaining-points text is not written and keeps what it had; below
        // it the gap is the level's stop minus the total, e.g. stop 500 with 320 points gives 180.
        if (level.getLevel() != (Level.getMaxLevel())) {
            pointsToGo.setText(
                    String.format(StringUtil.getString(2131821801),
                            level.getStop() - totalPointsValue)
            );
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        setOnClickListener(new PointsCardClickListener(this));

        cardHeaderView.setTitle(2131821761);
        updateContent();
    }
}
