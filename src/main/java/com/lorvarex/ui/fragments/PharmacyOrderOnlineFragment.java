package com.lorvarex.ui.fragments;

import android.os.Bundle;

import com.lorvarex.domain.Pharmacy;
import com.lorvarex.globals.enums.Event;

/**
 * Online refill ordering: the pharmacy's website in the web view, under the pharmacy's name. The
 * refill intro dialog sets pharmacy before showing it.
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
}
