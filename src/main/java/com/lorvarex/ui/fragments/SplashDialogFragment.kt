package com.lorvarex.ui.fragments

import androidx.annotation.LayoutRes
import butterknife.OnClick
import com.lorvarex.R
import com.lorvarex.ui.fragments.dialog.BaseDialogFragment

class SplashDialogFragment : BaseDialogFragment() {
  /**
   * Only set through newInstance. Since it is lateinit, a click before it is assigned only dismisses.
   */
  private lateinit var dismissedRunnable: Runnable

  @OnClick(R.id.button)
  fun buttonClicked() {
    // The dialog is dismissed before the callback runs.
    dismiss()

    if (::dismissedRunnable.isInitialized) dismissedRunnable.run()
  }

  @LayoutRes
  override val layoutId: Int = R.layout.fragment_splash_dialog

  companion object {
    @JvmStatic fun newInstance(dismissedRunnable: Runnable): SplashDialogFragment {
      val dialogFragment = SplashDialogFragment()

      dialogFragment.dismissedRunnable = dismissedRunnable

      return dialogFragment
    }
  }
}
