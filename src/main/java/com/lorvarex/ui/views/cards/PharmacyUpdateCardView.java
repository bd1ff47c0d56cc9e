/*
 * Builds a dismissible card that sets the current pharmacy for a group of meds beside a suggested
 * one. setData must run first: it stores the card data, resolves the current Pharmacy or leaves it
 * null, collects the meds that still resolve for the user, and sets a tag. updateContent fills the
 * header, description, a comma-joined list of med names and the two pharmacy panels. shouldHide
 * checks isESI and whether the user still holds details for the candidate's NPI with these med
 * names. removeCandidatePharmacy clears those details and drops the card data from the session;
 * onFinishInflate gives both buttons listeners built on this card.
 */
package com.lorvarex.ui.views.cards;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import app.text.CommonUtils;
import app.listeners.cards.PharmacyUpdateConfirmClickListener;
import app.listeners.cards.PharmacyUpdateConfirmListener;

import com.lorvarex.domain.MangoORM;
import com.lorvarex.domain.Med;
import com.lorvarex.domain.Pharmacy;
import com.lorvarex.globals.enums.Event;
import com.lorvarex.globals.enums.PharmacyType;
import com.lorvarex.struct.CandidatePharmacyCardData;
import com.lorvarex.struct.PharmacyInfo;
import com.lorvarex.struct.Session;
import com.lorvarex.ui.views.PharmacyUpdateItemView;
import com.lorvarex.util.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PharmacyUpdateCardView extends BaseDismissibleCardView {

    /**
     * Null when the card data has no existing pharmacy; updateContent then shows a placeholder,
     * and removeCandidatePharmacy passes only the candidate NPI.
     */
    public Pharmacy defaultPharmacy;
    /**
     * Set from the card data's pharmacy info in setData; updateContent and removeCandidatePharmacy
     * read it without a null check.
     */
    public PharmacyInfo candidatePharmacyInfo;

    /**
     * Kept so shouldHide can read the candidate NPI and removeCandidatePharmacy can remove this
     * exact entry from the session.
     */
    public CandidatePharmacyCardData candidateData;

    /**
     * Rebuilt by each setData from the med IDs, skipping IDs that don't resolve, so it can be
     * shorter than that ID list.
     */
    public List<Med> medications;
    @BindView(2131296513)
    public CardDoubleButtonView buttonsView;

    @BindView(2131296668)
    public TextView description;
    @BindView(2131297124)
    public TextView medNameList;
    @BindView(2131296657)
    public PharmacyUpdateItemView defaultPharmacyView;
    @BindView(2131296510)
    public PharmacyUpdateItemView candidatePharmacyView;
    @BindView(2131296514)
    public CardHeaderView cardHeaderView;

    public PharmacyUpdateCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void updateContent() {
        cardHeaderView.setTitle(getContext().getString(2131822040));
        description.setText(getContext().getString(2131822039));
        // Names join in list order, e.g. meds A and B give "A, B"; an empty list yields an empty
        // string.
        medNameList.setText(TextUtils.join(", ", getMedNames()));

        // Current pharmacy: name plus address (retail) or website, or a placeholder when none is set
        defaultPharmacyView.label.setText(StringUtil.getString(2131822036));
        // With no current pharmacy, a fixed placeholder is shown in italics and a muted color
        // instead of a name and contact line.
        if (defaultPharmacy == null) {
            defaultPharmacyView.pharmacyContactInfo.setText(2131822038);
            defaultPharmacyView.pharmacyContactInfo.setTextColor(ContextCompat.getColor(defaultPharmacyView.getContext(), 2131100095));
            defaultPharmacyView.pharmacyContactInfo.setTypeface(null, Typeface.ITALIC);
        } else {
            String defaultName = defaultPharmacy.getName();
            // The second line is the street address for Retail pharmacies and the website for any
            // other type.
            SpannableString defaultText = new SpannableString(CommonUtils.newBuilderTwoStrings(defaultName, "\n")
                    .append(defaultPharmacy.getPharmacyType() == PharmacyType.Retail ? defaultPharmacy.getAddress1() : defaultPharmacy.getWebsite()).toString());
            // The spans start at name length + 1, just past the newline: for an 8-char name the
            // contact line runs from index 9 to the end, colored and shrunk to 85%.
            defaultText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(defaultPharmacyView.getContext(), 2131100095)),
                    defaultName.length() + 1, defaultText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            defaultText.setSpan(new RelativeSizeSpan(0.85f), defaultName.length() + 1, defaultText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            defaultPharmacyView.pharmacyContactInfo.setText(defaultText);
        }

        // Suggested pharmacy, highlighted
        candidatePharmacyView.label.setText(StringUtil.getString(2131822037));
        // A highlighted label color and a background drawable set the candidate panel apart from
        // the current pharmacy.
        candidatePharmacyView.label.setTextColor(ContextCompat.getColor(candidatePharmacyView.getContext(), 2131099866));
        candidatePharmacyView.pharmacyContactInfo.setBackground(candidatePharmacyView.getContext().getDrawable(2131230910));
        // Same two-line layout as the current pharmacy, but read from PharmacyInfo, whose type
        // comes from getType and whose address comes from getAddressLine1.
        String candidateName = candidatePharmacyInfo.getName();
        SpannableString candidateText = new SpannableString(CommonUtils.newBuilderTwoStrings(candidateName, "\n")
                .append(candidatePharmacyInfo.getType() == PharmacyType.Retail ? candidatePharmacyInfo.getAddressLine1() : candidatePharmacyInfo.getWebsite()).toString());
        candidateText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(candidatePharmacyView.getContext(), 2131100095)),
                candidateName.length() + 1, candidateText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        candidateText.setSpan(new RelativeSizeSpan(0.85f), candidateName.length() + 1, candidateText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        candidatePharmacyView.pharmacyContactInfo.setText(candidateText);
    }

    @Override
    public boolean shouldHide() {
        // Hidden when the user fails isESI or has no med pharmacy details for the candidate NPI
        // with these med names; candidateData must already be set by setData.
        return !MangoORM.getUser()
                        .isESI() || !MangoORM.getUser()
                                             .hasMedPharmacyDetailsforInfoNPIAndMeds(candidateData.getPharmacyInfo()
                                                                                                  .getNpi(),
                                                                                     getMedNames());
    }

    public void removeCandidatePharmacy() {
        // With a current pharmacy, details are removed for both its pharmacy number and the
        // candidate NPI; without one, for the candidate NPI alone. Both calls pass the same med
        // names.
        if (defaultPharmacy != null) {
            MangoORM.getUser()
                    .removeMedPharmacyDetailsForInfoNPIAndMeds(Arrays.asList(defaultPharmacy.getPharmacyNo(), candidatePharmacyInfo.getNpi()),
                                                               getMedNames());
        } else {
            MangoORM.getUser()
                    .removeMedPharmacyDetailsForInfoNPIAndMeds(Collections.singletonList(candidatePharmacyInfo.getNpi()),
                                                               getMedNames());
        }
        Session.removeCandidatePharmacyCardData(candidateData);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Both buttons receive this card, so their listeners reach its data and
        // removeCandidatePharmacy; the left and right buttons use different listener classes.
        buttonsView.setLeftButton(2131822034, 2131231405, new PharmacyUpdateConfirmListener(this));
        buttonsView.setRightButton(2131822035, 2131231106, new PharmacyUpdateConfirmClickListener(this));
        Event.log(Event.CardUpdatePharmacyPresented);
    }

    public void setData(CandidatePharmacyCardData data) {
        // A fresh list each call, so a reused card keeps no meds from earlier data.
        medications = new ArrayList<>();
        candidateData = data;
        // getPharmacyFromID is consulted only when the data reports an existing pharmacy.
        defaultPharmacy = data.hasExistingPharmacy() ? MangoORM.getUser()
                                                               .getPharmacyFromID(data.getPharmacyID()) : null;
        candidatePharmacyInfo = data.getPharmacyInfo();
        for (String medId : data.getMedIDs()) {
            // The cast assumes every resolved schedulable is a Med; IDs that resolve to null are
            // skipped.
            Med schedulable = (Med) MangoORM.getUser()
                                            .getSchedulableFromID(medId);
            if (schedulable != null) {
                medications.add(schedulable);
            }
        }
        StringBuilder stringBuilder = new StringBuilder("pharmacy_");
        // Without an existing pharmacy the tag is the first med ID plus the candidate NPI, so the
        // ID list needs at least one entry or get(0) throws; otherwise it is the pharmacy ID plus
        // NPI, e.g. ID 7 and NPI 123 give pharmacy_7123.
        if (!data.hasExistingPharmacy()) {
            stringBuilder.append(data.getMedIDs().get(0)).append(data.getPharmacyInfo().getNpi());
        } else {
            stringBuilder.append(data.getPharmacyID())
                         .append(data.getPharmacyInfo()
                                     .getNpi());
        }

        setTag(stringBuilder.toString());
    }

    /**
     * The same name list feeds the displayed text, the hide check and the removal, so all three
     * see the same set of meds.
     */
    private List<String> getMedNames() {
        List<String> results = new ArrayList<>();
        for (Med med : medications) {
            results.add(med.getName());
        }
        return results;
    }
}
