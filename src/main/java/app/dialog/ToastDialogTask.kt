/*
 * Runnable that calls DialogManager.clearAndShowNext with the toast view's mainActivity.
 */
package app.dialog

import com.lorvarex.modals.DialogManager
import com.lorvarex.modals.DismissibleToastView

class ToastDialogTask(val toastView: DismissibleToastView) : Runnable
{
    override fun run()
    {
        DialogManager.clearAndShowNext(toastView.mainActivity)
    }
}
