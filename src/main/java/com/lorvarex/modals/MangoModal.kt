/*
 * Subclasses supply the title and layout; show copies them into the builder through configure
 * before the base show runs.
 */
package com.lorvarex.modals

import android.content.Context

abstract class MangoModal(context: Context) : SingleButtonDialog<MangoModal>(context) {

    abstract val title: String
    abstract val layoutResId: Int

    override fun show() {
        configure()
        super.show()
    }

    open fun configure() {
        setTitle(title)
        builder.setView(layoutResId)
    }

}
