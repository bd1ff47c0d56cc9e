package com.lorvarex.ui.adapters;

import android.view.View;

/**
 * Holder for MyHealthItemView rows, view types 3 and 4.
 */
public class MyHealthListAdapter$1 extends MyHealthListAdapter.ViewHolder {
    public MyHealthListAdapter$1(MyHealthListAdapter adapter, View itemView) {
        adapter.super(itemView);
    }
}
