/*
 * Adds observable UI state for data binding: loading, toolbar visibility, transparency, title and
 * theme colors, starting from the Orange theme's colors. After BaseActivity's onCreate, it
 * inflates contentLayoutId through DataBindingUtil, binds itself as the layout's "activity"
 * variable so the layout can read these fields, and installs toolbar as the support action bar.
 */
package com.lorvarex.ui.activities

import android.os.Build
import android.os.Bundle
import android.view.WindowManager

import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.databinding.ViewDataBinding

import com.lorvarex.mango.BR
import com.lorvarex.globals.enums.Theme
import com.lorvarex.util.Util

import org.greenrobot.eventbus.EventBus

abstract class BaseMangoActivity : BaseActivity() {

    @JvmField var loading = ObservableBoolean(false)
    @JvmField var toolbarVisible = ObservableBoolean(true)
    @JvmField var transparent = ObservableBoolean(false)
    @JvmField var title = ObservableField<String>()
    @JvmField var toolbarColor: ObservableInt
    @JvmField var textColor: ObservableInt
    @JvmField var buttonColor: ObservableInt
    /**
     * A plain resolved color int, not an observable; setSystemBarColor is what applies it to the
     * window.
     */
    @JvmField var systemBarColor: Int

    init {
        val theme = Theme.Orange
        toolbarColor = ObservableInt(Util.getColor(theme.toolbarColor))
        textColor = ObservableInt(Util.getColor(theme.textColor))
        buttonColor = ObservableInt(Util.getColor(theme.buttonColor))
        systemBarColor = Util.getColor(theme.systemBarColor)
    }

    companion object

    /**
     * Takes an already-resolved color, unlike applyTheme, which takes resource ids. The window is
     * only changed on Lollipop and later.
     */
    fun setSystemBarColor(color: Int) {
        systemBarColor = color
        if (Util.isApiAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = systemBarColor
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val layoutId = contentLayoutId
        val binding = DataBindingUtil.setContentView<ViewDataBinding>(this, layoutId)

        binding.setVariable(BR.activity, this)

        // Runs after the layout is set, so a toolbar taken from the inflated views is available.
        setSupportActionBar(toolbar)
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        // Writes the same "restored" flag that BaseActivity.onCreate checks to decide on the
        // splash redirect.
        outState.putBoolean("restored", true)
        super.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
