/*
 * Holds fancy toasts back while a wait dialog, another toast or a reminder dialog is open; pending
 * toasts wait in FancyToast.pendingToasts and are popped one at a time. A shown toast keeps
 * currentToast set until clearAndShowNext clears it, and dismissAndShowNext does the same for
 * currentDialog; each then tries the next toast.
 */
package com.lorvarex.modals

import android.app.Dialog
import android.content.Context
import app.dialog.ToastShowTask
import com.lorvarex.MangoApp
import com.lorvarex.globals.Mango
import com.lorvarex.mango.R
import com.lorvarex.ui.activities.BaseActivity
import com.lorvarex.ui.fragments.ReminderDialogFragment
import com.lorvarex.util.Util

object DialogManager {

    private val LOCK = Any()
    var currentDialog: Dialog? = null
    var currentToast: FancyToast? = null

    init {
        dismissAndShowNext()
        currentToast = null
    }

    @JvmStatic
    fun showWaitDialog(context: Context) {
        showWaitDialogWithCancel(context, false)
    }

    @JvmStatic
    fun showWaitDialogWithCancel(context: Context, cancelable: Boolean) {
        val waitDialog = WaitDialog(context)
        waitDialog.setCancelable(cancelable)
        waitDialog.show()
        // Recorded so that showNextToast holds toasts back until dismissAndShowNext runs.
        currentDialog = waitDialog
    }

    @JvmStatic
    fun dismissAndShowNext() {
        // A failing dismiss is ignored and currentDialog is still cleared, so a dialog that could
        // not be closed does not block the toast queue.
        try {
            currentDialog?.dismiss()
        } catch (ignore: Exception) {
        } finally {
            currentDialog = null
        }

        val activity: BaseActivity? = MangoApp.instance.homeActivity
        if (activity != null && !activity.isFinishing) {
            showNextToast(activity)
        }

    }

    @JvmStatic
    fun showNextToast(activity: BaseActivity?) {
        synchronized(LOCK) {
            // Delay if we're manually delaying
            if (Mango.shouldDelayToasts) {
                return
            }

            if (currentDialog != null) {
                return
            }

            if (currentToast != null) {
                return
            }

            if (activity != null && !activity.isFinishing) {
                // Take no action while a reminder dialog is showing
                val reminderDialogFragment =
                    activity.findFragment(ReminderDialogFragment::class.java)
                if (reminderDialogFragment != null) {
                    return
                }
                // Pops from the head, so toasts show in the order they were enqueued.
                currentToast =
                    if (FancyToast.pendingToasts.isNotEmpty()) FancyToast.pendingToasts.removeAt(0) else null
                val toast = currentToast
                if (toast != null) {
                    // show a new toast in UI thread
                    val layoutId = when (toast) {
                        is FancyToastPoints -> R.layout.view_fancy_toast_points
                        else -> R.layout.view_fancy_toast
                    }
                    // Only the display goes to the UI thread; the queue and currentToast are
                    // updated here under LOCK.
                    Util.runOnUiThread(ToastShowTask(activity, layoutId, toast), activity)
                }
            }
        }
    }

    fun clearAndShowNext(activity: BaseActivity?) {
        // The lock is reentrant, so the nested showNextToast call takes it again without blocking.
        synchronized(LOCK) {
            (activity as? BaseActivity)?.coordinatorLayout?.removeAllViews()
            currentToast = null
            showNextToast(activity)
        }
    }
}
