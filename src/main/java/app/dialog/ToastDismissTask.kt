/*
 * Runnable that dismisses the given toast view with its animation.
 */
package app.dialog

import com.lorvarex.modals.DismissibleToastView

class ToastDismissTask(val toastView: DismissibleToastView) : Runnable
{
    override fun run()
    {

        toastView.dismissWithAnimation()

    }
}
