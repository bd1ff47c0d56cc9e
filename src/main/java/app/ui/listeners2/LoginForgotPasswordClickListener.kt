/*
 * Opens the password reset screen from the login screen, using whichever navigation the hosting
 * activity offers.
 */
package app.ui.listeners2

import android.view.View
import com.lorvarex.ui.activities.BaseActivity
import com.lorvarex.ui.activities.SplashActivity
import com.lorvarex.ui.fragments.LoginFragment
import com.lorvarex.ui.fragments.PasswordResetFragment

class LoginForgotPasswordClickListener(private val fragment: LoginFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // BaseActivity is checked before SplashActivity; a host of neither type gets no
        // navigation.
        if (fragment.activity is BaseActivity) {
            (fragment.baseActivity)?.apply {
                val nextFragment = PasswordResetFragment()
                this.presentFragment(nextFragment)
            }
        } else if (fragment.activity is SplashActivity) {
            (fragment.activity as? SplashActivity)?.showFragment(PasswordResetFragment())
        }
    }
}
