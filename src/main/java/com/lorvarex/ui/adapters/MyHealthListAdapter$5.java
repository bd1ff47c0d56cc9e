package com.lorvarex.ui.adapters;

import android.view.View;

/**
 * Holder for the default view, used for unlisted types.
 */
public class MyHealthListAdapter$5 extends MyHealthListAdapter.ViewHolder {
    public MyHealthListAdapter$5(MyHealthListAdapter adapter, View itemView) {
        adapter.super(itemView);
    }
}
