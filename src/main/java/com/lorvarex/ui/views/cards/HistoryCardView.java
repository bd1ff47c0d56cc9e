/*
 * Fills a statistics card with three values: the medication streak from
 * DaySumDataSource.medStreak(), and the user's lifetime and current-month percentages. A fourth
 * value, the check-in streak, is shown only when the user has active check-ins. updateContent runs
 * once from onFinishInflate, after the click listener and header title are set, and can run again
 * when the data changes. In the four-value case, helper methods resize each hexagon, convert
 * padding from dp integer resources to pixels, and set the labels to 12sp. A negative percentage
 * is shown as a fixed string resource instead of a number.
 */
package com.lorvarex.ui.views.cards;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import app.listeners.cards.HistoryCardClickListener;

import com.facebook.stetho.R;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.persistence.sql.DaySumDataSource;

public class HistoryCardView extends BaseCardView {
    @BindView(2131296514)
    public CardHeaderView cardHeaderView;
    @BindView(2131296630)
    public TextView currentNumber;
    @BindView(2131297560)
    public TextView streakNumber;
    @BindView(2131297561)
    public TextView streakText;
    @BindView(2131297045)
    public TextView lifetimeNumber;
    @BindView(R.id.content)
    public ViewGroup contentLayout;

    @BindView(2131296525)
    public TextView careStreakNumber;
    @BindView(2131296527)
    public TextView careStreakText;

    @BindView(2131296524)
    public ViewGroup careStreakLayout;
    @BindView(2131297130)
    public ViewGroup medStreakLayout;
    @BindView(2131297044)
    public ViewGroup lifetimeLayout;
    @BindView(2131296629)
    public ViewGroup currentMonthLayout;

    @BindView(2131297128)
    public ViewGroup medStreakHex;
    @BindView(2131297042)
    public ViewGroup lifetimeHex;
    @BindView(2131296627)
    public ViewGroup currentMonthHex;
    @BindView(2131296522)
    public ViewGroup careStreakHex;

    @BindView(2131297129)
    public TextView medStreakLabel;
    @BindView(2131297043)
    public TextView lifetimeLabel;
    @BindView(2131296628)
    public TextView currentMonthLabel;
    @BindView(2131296523)
    public TextView careStreakLabel;

    public HistoryCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Do any initialization of views.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        setOnClickListener(new HistoryCardClickListener(this));
        cardHeaderView.setTitle(2131821753);
        updateContent();
    }

    /**
     * Used when the data in this card view changes.
     */
    @Override
    public void updateContent() {
        int streak = DaySumDataSource.medStreak();
        int lifetime = MangoORM.getUser().getMedLifetimePercent();
        int currentMonth = MangoORM.getUser().getMedCurrentPercent();
        int careStreak = DaySumDataSource.checkInStreak();

        streakNumber.setText(Integer.toString(streak));
        // getQuantityString picks the plural form of the label that matches the streak count in
        // the current locale.
        streakText.setText(getResources().getQuantityString(2131689475, streak));

        // Layout changes happen only in this branch; otherwise the check-in layout is simply
        // hidden.
        if (MangoORM.getUser().hasActiveCheckIns()) {
            careStreakLayout.setVisibility(VISIBLE);
            careStreakNumber.setText(Integer.toString(careStreak));
            careStreakText.setText(getResources().getQuantityString(2131689475, careStreak));

            applyHexSize(medStreakHex);
            applyHexSize(lifetimeHex);
            applyHexSize(currentMonthHex);
            applyHexSize(careStreakHex);

            applyPaddingDp(medStreakLayout, 2131361817, 2131361820);
            applyPaddingDp(lifetimeLayout, 2131361817, 2131361820);
            applyPaddingDp(currentMonthLayout, 2131361817, 2131361820);
            applyPaddingDp(careStreakLayout, 2131361817, 2131361820);
            // The content layout gets its own pair of padding resources, different from the pair
            // used by the four statistic layouts.
            applyPaddingDp(contentLayout, 2131361816, 2131361817);

            setLabelTextSize(medStreakLabel);
            setLabelTextSize(lifetimeLabel);
            setLabelTextSize(currentMonthLabel);
            setLabelTextSize(careStreakLabel);
        } else {
            careStreakLayout.setVisibility(GONE);
        }

        // A negative percentage prints the fixed string resource; 0 and above print as digits, so
        // 87 becomes "87".
        if (lifetime < 0) {
            lifetimeNumber.setText(2131820880);
        } else {
            lifetimeNumber.setText(Integer.toString(lifetime));
        }

        if (currentMonth < 0) {
            currentNumber.setText(2131820880);
        } else {
            currentNumber.setText(Integer.toString(currentMonth));
        }
    }

    /**
     * Sets the hexagon to 65 x 69 dp, converted to pixels.
     */
    public final void applyHexSize(ViewGroup view) {
        int heightPx = 69;
        int widthPx = 65;
        float scale = getResources().getDisplayMetrics().density;

        // The cast requires the hexagon's parent to supply LinearLayout.LayoutParams; any other
        // type throws ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)view.getLayoutParams();
        // Converts dp to pixels by multiplying by density, then adds 0.5 before truncating so the
        // result rounds. At density 2.75, 69 dp gives 190 px and 65 dp gives 179 px.
        int paddingHeightPx = (int) ((heightPx * scale) + 0.5f);
        int paddingWidthPx = (int) ((widthPx * scale) + 0.5f);

        layoutParams.height = paddingHeightPx;
        layoutParams.width = paddingWidthPx;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Applies padding read from integer resources as dp values.
     */
    public final void applyPaddingDp(ViewGroup view, int paddingX, int paddingY) {
        float scale = getResources().getDisplayMetrics().density;
        // The resources hold plain integers treated as dp, not dimension resources, so they are
        // scaled here with the same rounding step: 8 at density 2.0 gives 16 px.
        int paddingXPx = getResources().getInteger(paddingX);
        int paddingYPx = getResources().getInteger(paddingY);
        paddingXPx = (int) ((paddingXPx * scale) + 0.5f);
        paddingYPx = (int) ((paddingYPx * scale) + 0.5f);

        // X is used for left and right padding, Y for top and bottom.
        view.setPadding(paddingXPx, paddingYPx, paddingXPx, paddingYPx);
    }

    public final void setLabelTextSize(TextView textView) {
        // Uses sp units, so the 12 scales with the user's font size setting.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
    }
}
