package com.lorvarex.ui.fragments;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.lorvarex.R;
import com.lorvarex.domain.Pharmacy;
import com.lorvarex.globals.enums.Event;

/**
 * Online refill ordering: the pharmacy's website in the web view, under the pharmacy's name. The
 * refill intro dialog sets pharmacy before showing it. Done asks which meds were ordered, as the
 * phone order does after the call.
 */
public class PharmacyOrderOnlineFragment extends WebViewFragment {

    public Pharmacy pharmacy;

    @Override
    public String getTitle() {
        return pharmacy.getName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before the view is created, which loads url.
        url = pharmacy.getWebsite();
        super.onCreate(savedInstanceState);
        Event.log(Event.RefillWebViewAppeared);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.done, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.done_item) return false;
        Event.log(Event.RefillWebViewDoneTapped);
        ConfirmOrderDialogFragment dialog = ConfirmOrderDialogFragment.newInstance(pharmacy);
        dialog.show(getParentFragmentManager(), dialog.getLogTag());
        return true;
    }
}
