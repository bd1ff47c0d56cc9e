/*
 * Gives MangoModal a title from string resources and the hub_background layout, applied when
 * shown.
 */
package com.lorvarex.modals

import android.content.Context

import com.lorvarex.R

class HubModal(context: Context) : MangoModal(context) {

    override val title: String = context.getString(R.string.hub_modal_title)
    override val layoutResId: Int = R.layout.hub_background

}
