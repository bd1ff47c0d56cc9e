package com.lorvarex.ui.adapters;

import android.view.View;

/**
 * Holder for the CardHeaderView, view type 0.
 */
public class MyHealthListAdapter$3 extends MyHealthListAdapter.ViewHolder {
    public MyHealthListAdapter$3(MyHealthListAdapter adapter, View itemView) {
        adapter.super(itemView);
    }
}
