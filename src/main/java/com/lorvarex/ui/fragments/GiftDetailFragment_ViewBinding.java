/*
 * Binds GiftDetailFragment's views by first running the parent ProductDetailFragment binding on
 * the same source view. It then wires the claim gift button so that taps call
 * onClaimButtonClicked.
 */
package com.lorvarex.ui.fragments;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvarex.R;

public class GiftDetailFragment_ViewBinding extends ProductDetailFragment_ViewBinding {
    @UiThread
    public GiftDetailFragment_ViewBinding(final GiftDetailFragment fragment, View source) {
        super(fragment, source);
        // findRequiredView fails if the layout has no claim_gift_button. The debouncing listener
        // drops taps that arrive before the previous one is handled.
        Utils.findRequiredView(source, R.id.claim_gift_button, "method 'onClaimButtonClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View param0) {
                fragment.onClaimButtonClicked();
            }
        });
    }
}
