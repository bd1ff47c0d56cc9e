/*
 * Supplies the tabs of a medication's detail screen to a ViewPager, choosing the page count,
 * titles and fragments from the same med. Meds taken as needed get two tabs (info, alerts), and
 * all others get three (info, charts, alerts). getCount, getPageTitle and getItem must therefore
 * keep the same position order. getItem builds each fragment fresh and hands it the med before the
 * pager attaches it.
 */
package com.lorvarex.ui.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.lorvarex.R;
import com.lorvarex.domain.Med;
import com.lorvarex.ui.fragments.meds.MedDetailAlertsFragment;
import com.lorvarex.ui.fragments.meds.MedDetailChartsFragment;
import com.lorvarex.ui.fragments.meds.MedDetailInfoFragment;
import com.lorvarex.util.StringUtil;

public class MedDetailTabPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Read on every count, title and item call, so replacing it without notifying the pager can
     * leave the count and the pages out of step.
     */
    public Med med;

    public MedDetailTabPagerAdapter(FragmentManager fragmentManager, Med med) {
        super(fragmentManager);
        this.med =  med;
    }

    @Override
    public int getCount() {
        // Example: a take-as-needed med yields 2, with positions 0 and 1; any other med yields 3.
        return med.isTakeAsNeeded() ? 2 : 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions outside the cases below fall through and get this empty title.
        CharSequence result = "";
        if(med.isTakeAsNeeded()) {
            switch (position){
                case 0:
                    result = StringUtil.getString(R.string.med_detail_fragment_tab_info);
                    break;
                case 1:
                    result = StringUtil.getString(R.string.med_detail_fragment_tab_alerts);
                    break;
            }
        } else {
            switch (position){
                case 0:
                    result = StringUtil.getString(R.string.med_detail_fragment_tab_info);
                    break;
                case 1:
                    result = StringUtil.getString(R.string.med_detail_fragment_tab_charts);
                    break;
                case 2:
                    result = StringUtil.getString(R.string.med_detail_fragment_tab_alerts);
                    break;
            }
        }
        return result;
    }

    @Override
    public Fragment getItem(int position) {
        // Stays null for a position outside the cases below.
        Fragment fragment = null;
        if(med.isTakeAsNeeded()) {
            switch (position){
                case 0: {
                    MedDetailInfoFragment infoFragment = new MedDetailInfoFragment();
                    infoFragment.med = med;
                    fragment = infoFragment;
                    break;
                }
                // For take-as-needed meds the alerts tab sits at position 1, the slot that holds
                // the charts tab for other meds.
                case 1: {
                    MedDetailAlertsFragment alertsFragment = new MedDetailAlertsFragment();
                    alertsFragment.setMed(med);
                    fragment = alertsFragment;
                    break;
                }
            }
        } else {
            switch (position){
                case 0: {
                    MedDetailInfoFragment infoFragment = new MedDetailInfoFragment();
                    infoFragment.med = med;
                    fragment = infoFragment;
                    break;
                }
                case 1: {
                    MedDetailChartsFragment chartsFragment = new MedDetailChartsFragment();
                    chartsFragment.med = med;
                    fragment = chartsFragment;
                    break;
                }
                // Alerts is the last tab for scheduled meds; it receives the med through a setter,
                // while the info and charts fragments take the public field.
                case 2: {
                    MedDetailAlertsFragment alertsFragment = new MedDetailAlertsFragment();
                    alertsFragment.setMed(med);
                    fragment = alertsFragment;
                    break;
                }
            }
        }
        return fragment;
    }
}
