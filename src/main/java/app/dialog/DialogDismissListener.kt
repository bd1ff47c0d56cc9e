/*
 * Clears DialogManager.currentDialog when the dismissed dialog is that current one; dismissing any
 * other dialog leaves it set.
 */
package app.dialog

import android.content.DialogInterface
import com.lorvarex.modals.DialogManager

object DialogDismissListener : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface?) {
        val currentDialog = DialogManager.currentDialog
        if (currentDialog == di) {
            DialogManager.currentDialog = null
        }
    }
}
