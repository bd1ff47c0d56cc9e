/*
 * Base for full-screen dialog fragments: a subclass supplies layoutId, and onCreateDialog builds
 * an untitled, transparent, screen-filling Dialog around that inflated layout and binds
 * ButterKnife views to it. inflatedView and unbinder are lateinit, so subclasses must call
 * super.onCreateDialog before they use either one. onResume dims the system bars, and onDismiss
 * hands control to an optional dismissCallback.
 */
package com.lorvarex.ui.fragments.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.LayoutRes
import butterknife.ButterKnife
import butterknife.Unbinder
import com.lorvarex.ui.activities.BaseActivity
import com.lorvarex.ui.fragments.BaseFragment
import com.trello.rxlifecycle2.components.support.RxDialogFragment

abstract class BaseDialogFragment : RxDialogFragment() {

    lateinit var unbinder: Unbinder

    @get:LayoutRes
    abstract val layoutId: Int

    lateinit var inflatedView: ViewGroup

    /**
     * Invoked after the framework's own dismiss handling; when it is null, nothing extra runs.
     */
    var dismissCallback: (() -> Unit)? = null

    val baseActivity: BaseActivity?
        get() = activity as? BaseActivity

    val logTag: String
        get() = BaseFragment.tagFor(javaClass)

    /**
     * True only when a BaseActivity is attached and its redirectedToSplash is set.
     */
    val isBaseActivityReady: Boolean
        get() {
            val activity = baseActivity
            return activity != null && activity.redirectedToSplash
        }

    override fun onResume() {
        super.onResume()

        // Put the system bars into low-profile mode
        try {
            // Any exception here is swallowed, so a missing window only skips the low-profile
            // flag.
            dialog?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE
        }catch (ignore: java.lang.Exception){}
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.invoke()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext())
        // Requested before setContentView, because window features must be set before content is
        // added.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        inflatedView = activity?.layoutInflater?.inflate(layoutId, null) as ViewGroup
        dialog.setContentView(inflatedView)
        // The transparent background lets the layout's own drawing define the dialog's visible
        // shape.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val params = dialog.window?.attributes
        params?.gravity = Gravity.CENTER
        params?.height = ViewGroup.LayoutParams.MATCH_PARENT
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        dialog.window?.attributes = params

        unbinder = ButterKnife.bind(this, inflatedView)
        return dialog
    }

    companion object
}
