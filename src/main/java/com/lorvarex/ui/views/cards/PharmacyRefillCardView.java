/*
 * Builds a dismissible card listing the medications a pharmacy reports for refill, one tappable
 * row per med, under a two-line styled header. setPharmacy must run before updateContent or
 * shouldHide, since both read the pharmacy field; it also stores the refill list, records a
 * RefillPrompted analytics capture and tags the view with the pharmacy's iden. updateContent
 * restyles the header title and replaces every row in medListLayout. shouldHide hides the card
 * when that list is empty or the user fails isESI, and onFinishInflate logs a presentation event.
 */
package com.lorvarex.ui.views.cards;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import app.text.CommonUtils;
import app.listeners.cards.PharmacyRefillClickListener;
import app.listeners.cards.RefillCardClickListener;

import com.lorvarex.analytics.Analytics;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.domain.Med;
import com.lorvarex.domain.Pharmacy;
import com.lorvarex.globals.enums.Event;
import com.lorvarex.ui.views.RefillMedItemView;
import com.lorvarex.util.MeasureUtil;

import java.util.List;

public class PharmacyRefillCardView extends BaseDismissibleCardView {

    /**
     * Zero, used both as the left and top origin of the header icon's bounds and as the second
     * argument passed to each row's bind.
     */
    public static final int DEFAULT_VALUE = 0;

    @BindView(2131296514)
    public CardHeaderView cardHeaderView;

    @BindView(2131297121)
    public ViewGroup medListLayout;

    public Pharmacy pharmacy;
    /**
     * Re-read from the pharmacy in setPharmacy and again at the start of each updateContent, so
     * the rows reflect the list as it stands when content is built.
     */
    public List<Med> refillMeds;

    public PharmacyRefillCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void updateContent() {
        refillMeds = pharmacy.getRefillCardMeds();
        // Clears the header title's default caps and typeface so the spans below alone set weight
        // and case; the extra 5 dp of line spacing, converted to pixels for this display,
        // separates the two lines.
        cardHeaderView.titleView.setAllCaps(false);
        cardHeaderView.titleView.setTypeface(Typeface.DEFAULT);
        cardHeaderView.titleView.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()), 1.0f);

        // Upper-case header on the first line, pharmacy name in smaller text on the second
        String pharmacyRefillListHeader = getContext().getString(2131822048).toUpperCase();
        // The text is header + newline + name, so the name starts at header length + 1; e.g. a
        // 14-char header puts the newline at index 14 and the name from 15 to the end.
        final SpannableString titleSpannable = new SpannableString(
                CommonUtils.newBuilderTwoStrings(pharmacyRefillListHeader, "\n")
                        .append(pharmacy.getName()).toString());
        // Color and bold cover only the header range from 0 to its length, leaving the newline and
        // name unstyled by them.
        titleSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), 2131100057)), 0, pharmacyRefillListHeader.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleSpannable.setSpan(new StyleSpan(Typeface.BOLD), 0, pharmacyRefillListHeader.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // Shrinks the name line to 85% of the title size, from just past the newline to the end.
        titleSpannable.setSpan(
                new RelativeSizeSpan(0.85f),
                pharmacyRefillListHeader.length() + 1,
                titleSpannable.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        titleSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), 2131100094)), pharmacyRefillListHeader.length() + 1, titleSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        cardHeaderView.titleView.setText(titleSpannable);

        Drawable drawable = getContext().getDrawable(pharmacy.getPharmacyType().getMethodImage(true));
        // setCompoundDrawables draws nothing unless the drawable has bounds, unlike the
        // WithIntrinsicBounds variant, so the icon is sized to a 48 dp square here.
        drawable.setBounds(DEFAULT_VALUE, DEFAULT_VALUE, MeasureUtil.dpToPx(48), MeasureUtil.dpToPx(48));
        cardHeaderView.titleView.setCompoundDrawables(drawable, null, null, null);

        // Clearing first keeps repeated updateContent calls from stacking duplicate rows.
        medListLayout.removeAllViews();
        for (Med med : refillMeds) {
            // Inflated with attachToRoot false so layout params come from medListLayout while the
            // row is added explicitly below; the cast assumes the layout's root is a
            // RefillMedItemView.
            RefillMedItemView medItemView = (RefillMedItemView) LayoutInflater.from(getMainActivity())
                                                                              .inflate(2131493307, medListLayout, false);
            // One listener per med is shared by the whole-row click wrapper and by bind, so both
            // routes act on the same card and med.
            PharmacyRefillClickListener refillClickListener = new PharmacyRefillClickListener(this, med);

            medItemView.setOnClickListener(new RefillCardClickListener(refillClickListener, medItemView));
            medItemView.bind(med, DEFAULT_VALUE, refillClickListener);
            medListLayout.addView(medItemView);

            // Logged once per row, so a card with three meds logs three events on every
            // updateContent.
            Event.log(Event.CardRefillPharmacyMedCellPresented);

        }
    }

    @Override
    public boolean shouldHide() {
        // Reads the pharmacy's list fresh rather than refillMeds, so it gives the right answer
        // even before updateContent has run.
        return pharmacy.getRefillCardMeds()
                       .isEmpty() || !MangoORM.getUser()
                                              .isESI();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        Event.log(Event.CardRefillPharmacyPresented);
    }

    public void setPharmacy(Pharmacy pharmacy) {
        this.pharmacy = pharmacy;
        refillMeds = pharmacy.getRefillCardMeds();
        // Each call records a new capture with the current refill list.
        Analytics.captureWithMeds(Event.RefillPrompted, refillMeds);
        // e.g. a pharmacy whose iden is 42 gets the tag pharmacy_42.
        setTag("pharmacy_"+(pharmacy.getIden()));
    }

}
