/*
 * Handles the login button. It reads the email and password from the fragment's view, rejects bad
 * input or a missing connection with a toast, and otherwise sends a credential login request. The
 * response goes to LoginResponseConsumer and errors go to LoginRegisterErrorConsumer, both bound
 * to the fragment. The wait dialog shown just before the request is dismissed on the response path
 * by LoginResponseConsumer or LoginCompleteRunnable.
 */
package app.ui.listeners2

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.Toast
import com.lorvarex.MangoApp
import com.lorvarex.R
import com.lorvarex.globals.Mango
import com.lorvarex.modals.DialogManager
import com.lorvarex.networking.responses.LoginResponse
import com.lorvarex.ui.fragments.LoginFragment
import com.lorvarex.util.Util
import com.lorvarex.util.ValidationUtil
import io.reactivex.schedulers.Schedulers
import retrofit2.Response

class LoginClickListener(private val fragment: LoginFragment) : View.OnClickListener {
    
    override fun onClick(view: View?) {
        val emailString = fragment.requireView().findViewById<EditText>(R.id.email).text.toString()
        val passwordString = fragment.requireView().findViewById<EditText>(R.id.password).text.toString()
        
        // Checks run in order and only the first failure is toasted: email format, then an empty
        // password, then connectivity.
        if (ValidationUtil.isInvalidEmail(emailString)) {
            Toast.makeText(MangoApp.instance, R.string.invalid_email, Toast.LENGTH_LONG).show()
        } else if (TextUtils.isEmpty(passwordString)) {
            Toast.makeText(MangoApp.instance, R.string.invalid_password, Toast.LENGTH_LONG).show()
        } else {
            if (!Util.isNetworkConnected()){
                Toast.makeText(MangoApp.instance, R.string.internet_disconnected, Toast.LENGTH_LONG).show()
            }else{
                DialogManager.showWaitDialogWithCancel(fragment.requireContext(), false)
                // subscribeOn(io) runs the call on an IO thread, and there is no observeOn, so
                // both consumers run off the main thread. That is why they post their UI work
                // through Util.runOnUiThread. bindToLifecycle ends the stream at the fragment's
                // matching lifecycle event.
                Mango.apiClient.loginWithCredentials(emailString, passwordString).subscribeOn(Schedulers.io())
                        .compose(fragment.bindToLifecycle<Response<LoginResponse>>())
                        .subscribe(LoginResponseConsumer(fragment), LoginRegisterErrorConsumer(fragment))
            }
        }
    }
}
