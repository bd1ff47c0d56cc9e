package com.lorvarex.modals

import android.content.Context

import androidx.annotation.StringRes

/**
 * A [SingleButtonDialog] that also presents a negative button. If a negative button is never specified, use the default cancel button.
 *
 * @param context necessary to configure the builder and throw some dialog callbacks.
 */
public open class TwoButtonDialog : SingleButtonDialog<TwoButtonDialog> {

    public constructor(context: Context) : super(context)

    public var hasNegativeButton: Boolean = false

    /**
     * The default Cancel is added only once the parent check passes, so it follows the default OK.
     */
    public override fun canShow(): Boolean {
        if (super.canShow()) {
            if (!hasNegativeButton) {
                val clearButtonText = builder.context.getString(android.R.string.cancel)
                setNegativeButton(clearButtonText)
            }
            return true
        }
        return false
    }

    /**
     * These return TwoButtonDialog, so chained calls on a subclass lose the subclass type.
     */
    public fun setNegativeButtonRes(@StringRes cancelButtonRes: Int, clickListener: Runnable? = null): TwoButtonDialog {
        val cancelButtonText = builder.context.getString(cancelButtonRes)
        return setNegativeButton(cancelButtonText, clickListener)
    }

    public fun setCancelButton(clickListener: Runnable): TwoButtonDialog {
        val cancelButtonText = builder.context.getString(android.R.string.cancel)
        return setNegativeButton(cancelButtonText, clickListener)
    }

    public fun setNegativeButton(cancelButtonText: String, clickListener: Runnable? = null): TwoButtonDialog {
        builder.setNegativeButton(cancelButtonText) { _, _ -> clickListener?.run() }
        // Setting this flag stops canShow from adding the default Cancel over this button.
        hasNegativeButton = true
        return this
    }
}
