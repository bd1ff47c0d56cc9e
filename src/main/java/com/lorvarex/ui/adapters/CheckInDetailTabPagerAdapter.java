/*
 * Supplies a two-tab pager for one check-in. Tab 0 is a CheckInDetailInfoFragment given the
 * check-in, and tab 1 a CheckInDetailAlertsFragment given the check-in's care recipient. getCount
 * fixes the count at 2, so the pager asks only for positions 0 and 1, and the default branches,
 * which return an empty title or null, serve any other index. Fragments are built on demand, and
 * their data is handed over through a field and setPerson rather than arguments.
 */
package com.lorvarex.ui.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.lorvarex.domain.CareRecipient;
import com.lorvarex.domain.CheckIn;
import com.lorvarex.ui.fragments.caregiver.CheckInDetailAlertsFragment;
import com.lorvarex.ui.fragments.meds.CheckInDetailInfoFragment;
import com.lorvarex.util.StringUtil;

public class CheckInDetailTabPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Read each time getItem builds a page, so reassigning it affects only pages built afterwards.
     */
    public CheckIn checkIn;

    public CheckInDetailTabPagerAdapter (FragmentManager fragmentManager, CheckIn checkIn) {
        super(fragmentManager);

        this.checkIn = checkIn;
    }

    @Override
    public CharSequence getPageTitle (int position) {
        // Titles come from numeric string resource ids through StringUtil, and their positions
        // line up with getItem's cases.
        switch (position) {
            case 0:
                return StringUtil.getString(2131820695);

            case 1:
                return StringUtil.getString(2131820694);

            default:
                return "";
        }
    }

    @Override
    public Fragment getItem (int position) {
        switch (position) {
            case 0: {
                CheckInDetailInfoFragment fragment = new CheckInDetailInfoFragment();
                fragment.checkIn = checkIn;
                return fragment;
            }

            case 1: {
                // The care recipient is read from the check-in when this page is built, not when
                // the adapter is made.
                CareRecipient careRecipient = checkIn.getCareRecipient();
                CheckInDetailAlertsFragment fragment = new CheckInDetailAlertsFragment();
                fragment.setPerson(careRecipient);
                return fragment;
            }

            default:
                return null;
        }
    }

    @Override
    public int getCount () {
        return 2;
    }
}
