package com.lorvarex.ui.adapters;

import android.view.View;

/**
 * Holder for the footer, view type 1.
 */
public class MyHealthListAdapter$4 extends MyHealthListAdapter.ViewHolder {
    public MyHealthListAdapter$4(MyHealthListAdapter adapter, View itemView) {
        adapter.super(itemView);
    }
}
