/*
 * Binds GiftListFragment's gift list and no-network views from the inflated layout, and fails if
 * either view is missing or is not of the expected type.
 */
package com.lorvarex.ui.fragments;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvarex.R;

public class GiftListFragment_ViewBinding implements Unbinder {
    @UiThread
    public GiftListFragment_ViewBinding(GiftListFragment target, View source) {
        target.giftList = Utils.castView(Utils.findRequiredView(source, R.id.gift_list, "field 'giftList'"), R.id.gift_list, "field 'giftList'", RecyclerView.class);
        target.noNetwork = Utils.castView(Utils.findRequiredView(source, R.id.no_network, "field 'noNetwork'"), R.id.no_network, "field 'noNetwork'", ViewGroup.class);
    }

    /**
     * Leaves the fragment's view fields set; nothing is cleared on unbind.
     */
    @Override
    public void unbind() {
    }
}
