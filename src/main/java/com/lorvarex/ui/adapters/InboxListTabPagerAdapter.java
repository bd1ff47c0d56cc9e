/*
 * Supplies one inbox tab per person, in list order, each an InboxListFragment given that person
 * through setPerson. A tab's title is "Me" for a User and the care recipient's name otherwise.
 * Every non-User Person in the list must therefore be a CareRecipient, or getPageTitle throws
 * ClassCastException.
 */
package com.lorvarex.ui.adapters;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.lorvarex.domain.CareRecipient;
import com.lorvarex.domain.User;
import com.lorvarex.domain.interfaces.Person;
import com.lorvarex.ui.fragments.InboxListFragment;

import java.util.List;

public class InboxListTabPagerAdapter extends FragmentStatePagerAdapter {

    public List<Person> people;

    public InboxListTabPagerAdapter (FragmentManager fragmentManager, List<Person> people) {
        super(fragmentManager);

        this.people = people;
    }

    @Override
    public int getCount () {
        // people must be non-null, and the tab count follows its size.
        return people.size();
    }

    @Override
    public CharSequence getPageTitle (int position) {
        if (people.get(position) instanceof User) {
            return "Me";
        }

        return ((CareRecipient)people.get(position)).getName();
    }

    @Override
    public void restoreState (Parcelable state, ClassLoader loader) {
        // Only NullPointerException is caught; any other exception from the superclass still
        // propagates.
        try {
            super.restoreState(state, loader);
        } catch (NullPointerException e) {
            // State that cannot be restored is ignored
        }
    }

    @Override
    public Fragment getItem (int position) {
        Person person = people.get(position);
        // A new fragment is built each time the superclass has none for this position.
        InboxListFragment fragment = new InboxListFragment();
        fragment.setPerson(person);
        return fragment;
    }
}
