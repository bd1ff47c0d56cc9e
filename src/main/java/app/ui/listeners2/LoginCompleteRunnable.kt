/*
 * Final UI step after a successful login. It starts TaskService, dismisses the current dialog,
 * finishes the hosting activity and relaunches the app from SplashActivity.
 */
package app.ui.listeners2

import android.content.Intent
import com.lorvarex.modals.DialogManager
import com.lorvarex.notifications.TaskService
import com.lorvarex.ui.activities.SplashActivity
import com.lorvarex.ui.fragments.LoginFragment

class LoginCompleteRunnable(private val fragment: LoginFragment) : Runnable {

    override fun run() {
        TaskService.startTask(fragment.context, Intent())
        DialogManager.dismissAndShowNext()
        if (fragment.activity != null){
            fragment.activity!!.finish()
        }
        // This runs after finish(), which only schedules the activity's close, so the fragment can
        // still launch SplashActivity here.
        fragment.startActivity(Intent(fragment.activity, SplashActivity::class.java))
    }
}
