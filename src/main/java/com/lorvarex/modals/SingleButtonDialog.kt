/*
 * Wraps an AlertDialog.Builder behind chained setters that return the subclass type T and note
 * whether a positive button was set. show skips a finishing Activity, asks canShow, then creates
 * and shows the dialog, records it as DialogManager.currentDialog, and calls
 * DialogManager.dismissAndShowNext when it is dismissed. Configure buttons before show, since
 * canShow adds a default OK button only when none was set.
 */
package com.lorvarex.modals

import android.app.Activity
import android.app.AlertDialog
import android.content.Context

import androidx.annotation.StringRes

import com.lorvarex.R

/**
 * Wrap an [AlertDialog] and only present a positive button. If a positive button is never specified, use the default positive button.
 *
 * @param context necessary to configure the builder and throw some dialog callbacks.
 */
public open class SingleButtonDialog<T : SingleButtonDialog<T>> {

    @JvmField public val builder: AlertDialog.Builder

    public constructor(context: Context) {
        this.builder = AlertDialog.Builder(context)
    }

    public var hasPositiveButton = false

    public fun setMessage(message: CharSequence): T {
        builder.setMessage(message)
        // This unchecked cast holds when T is the declaring subclass, as with HowBoutaButton and
        // MangoModal.
        return this as T
    }

    public fun setPositiveButtonRes(@StringRes positiveButtonRes: Int, clickListener: Runnable? = null): T {
        val positiveButtonText = builder.context.getString(positiveButtonRes)
        return setPositiveButton(positiveButtonText, clickListener)
    }

    public fun setOkButton(clickListener: Runnable): T {
        val okButtonText = builder.context.getString(android.R.string.ok)
        return setPositiveButton(okButtonText, clickListener)
    }

    public fun setPositiveButton(positiveButtonText: String, clickListener: Runnable? = null): T {
        // A null listener still gives a button that only closes the dialog.
        builder.setPositiveButton(positiveButtonText) { _, _ -> clickListener?.run() }
        hasPositiveButton = true
        return this as T
    }

    public fun setTitle(title: CharSequence): T {
        builder.setTitle(title)
        return this as T
    }

    public open fun show() {
        val context = builder.context

        if (context is Activity && context.isFinishing) return

        if (canShow()) {
            val dialog = builder.create().apply {
                setOnDismissListener { DialogManager.dismissAndShowNext() }
                window?.setWindowAnimations(R.style.ToolTipDialog)
                show()
            }
            DialogManager.currentDialog = dialog
        }
    }

    public open fun canShow(): Boolean {
        val context = builder.context
        return when {
            context == null -> false
            (context is Activity && context.isFinishing) -> false
            else -> {
                // This is not a pure check: each call notifies DialogManager and may add a button.
                DialogManager.dismissAndShowNext()

                // The default OK has no action and never overrides a button set earlier.
                if (!hasPositiveButton) {
                    val okButtonText = context.getString(android.R.string.ok)
                    setPositiveButton(okButtonText)
                }

                true
            }
        }
    }
}
