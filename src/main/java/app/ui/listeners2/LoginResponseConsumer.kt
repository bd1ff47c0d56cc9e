/*
 * Handles the login HTTP response on the thread it arrives on. On success it wipes local app data,
 * then stores the returned credentials in LoginTask's static fields and posts
 * LoginCompleteRunnable to the UI thread. On failure it dismisses the wait dialog and posts a
 * toast whose text depends on the status code.
 */
package app.ui.listeners2

import com.lorvarex.R
import com.lorvarex.domain.MangoORM
import com.lorvarex.globals.Mango
import com.lorvarex.globals.enums.Event
import com.lorvarex.initialization.LoginTask
import com.lorvarex.modals.DialogManager
import com.lorvarex.networking.responses.LoginResponse
import com.lorvarex.ui.fragments.LoginFragment
import com.lorvarex.util.Util
import io.reactivex.functions.Consumer
import retrofit2.Response

class LoginResponseConsumer(private val fragment: LoginFragment) : Consumer<Response<LoginResponse>> {

    override fun accept(loginResponse: Response<LoginResponse>) {
        "loginResponse.isSuccessful()? " + loginResponse.isSuccessful
        if (loginResponse.isSuccessful) {
            Event.log(Event.LoginSuccess)
            // A successful response must carry a body; a null body throws at the !! below.
            val response = loginResponse.body()
            "response.getAccountId(): " + response!!.accountId

            // The current user's ID is read before Mango.wipeApp() runs, and is kept in
            // LoginTask.oldUserId.
            LoginTask.oldUserId = MangoORM.getUser().userID
            Mango.wipeApp()
            LoginTask.accountId = response.accountId
            LoginTask.couchToken = response.couchToken
            LoginTask.couchUrl = response.couchUrl
            LoginTask.token = response.token
            Util.runOnUiThread(LoginCompleteRunnable(fragment), fragment.activity)
        } else {
            Event.log(Event.LoginFailure)
            val statusCode = loginResponse.code()

            DialogManager.dismissAndShowNext()
            // A 401 maps to the invalid email or password message. Any other unsuccessful code,
            // e.g. 500, gets the generic login error.
            Util.runOnUiThread(LoginToastTask(if (statusCode == 401) R.string.invalid_email_or_password else R.string.login_error), fragment.activity)
        }
    }
}
