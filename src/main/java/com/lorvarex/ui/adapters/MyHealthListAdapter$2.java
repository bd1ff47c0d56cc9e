package com.lorvarex.ui.adapters;

import android.view.View;

/**
 * Holder for PharmacyItemView rows, view type 2.
 */
public class MyHealthListAdapter$2 extends MyHealthListAdapter.ViewHolder {
    public MyHealthListAdapter$2(MyHealthListAdapter adapter, View itemView) {
        adapter.super(itemView);
    }
}
