/*
 * Login screen. Once the view exists, it injects dependencies from the app component, masks the
 * password field, attaches the sign-in and forgot-password click listeners and logs the view
 * event. When a nuxDelegate is present, the screen switches to the teal theme, and declining goes
 * back through that delegate.
 */
package com.lorvarex.ui.fragments

import android.graphics.Typeface
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import app.ui.listeners2.LoginClickListener
import app.ui.listeners2.LoginForgotPasswordClickListener
import com.lorvarex.MangoApp
import com.lorvarex.R
import com.lorvarex.globals.enums.Event
import com.lorvarex.globals.enums.Theme
import com.lorvarex.ui.nux.NuxDelegate
import com.lorvarex.util.StringUtil
import com.lorvarex.util.Util

class LoginFragment : BaseFragment() {
    override fun getLayoutResId(): Int = R.layout.fragment_login
    var nuxDelegate: NuxDelegate? = null
    override fun getTitle(): String =
        StringUtil.getString(R.string.login_title)

    override fun onDestroyView() {
        // Runs before super so the view still exists when the keyboard is hidden.
        Util.hideKeyboard(view)
        super.onDestroyView()
    }

    override fun onDeclineTapped(): Boolean {
        nuxDelegate?.goBack()
        // Returning true reports the decline as handled, even when nuxDelegate is null and nothing
        // happens.
        return true
    }

    override fun onResume() {
        super.onResume()
        closeDrawer()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Injection runs before the listeners and the nuxDelegate check below, so anything the
        // component supplies is in place for them.
        MangoApp.instance.component.inject(this)

        requireView().findViewById<EditText>(R.id.password).run {
            // Sets the typeface explicitly together with the password transformation, so the
            // masked field keeps the default typeface.
            typeface = Typeface.DEFAULT
            transformationMethod = PasswordTransformationMethod()
        }

        requireView().findViewById<Button>(R.id.sign_in_button).setOnClickListener(LoginClickListener(this))
        requireView().findViewById<TextView>(R.id.forgot_password_button).setOnClickListener(LoginForgotPasswordClickListener(this))
        Event.log(Event.LoginView)


        if (nuxDelegate != null) {
            theme = Theme.Teal
        }
    }

    companion object
}
