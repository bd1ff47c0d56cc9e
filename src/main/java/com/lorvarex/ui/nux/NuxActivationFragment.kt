/*
 * Collects an activation code and sends it to the API client when the next menu action is tapped.
 * A TextWatcher keeps activationCode in step with the input field, and the request's result and
 * error go to consumers built around this fragment. nuxDelegate must be assigned before back is
 * tapped, because delegate just reads it.
 */
package com.lorvarex.ui.nux

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import app.nux.ActivationErrorConsumer
import app.nux.ActivationResponseConsumer
import com.lorvarex.R
import com.lorvarex.globals.Mango
import com.lorvarex.globals.enums.Theme
import com.lorvarex.ui.fragments.BaseFragment
import com.lorvarex.util.Util
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_nux_activation.*

class NuxActivationFragment : BaseFragment() {
    lateinit var nuxDelegate: NuxDelegate

    var activationCode: String? = null

    override fun getTitle(): String = ""

    override fun getLayoutResId(): Int =
        R.layout.fragment_nux_activation

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_next, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    // Goes back through the delegate, then returns false to the caller rather than true.
    override fun onDeclineTapped(): Boolean {
        delegate.goBack()
        return false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_next -> {
                Util.hideKeyboard(inputActivationCode)
                // The checks run in order, so with no network and an empty code the user sees only
                // the offline toast and no request is sent.
                if (!Util.isNetworkConnected()) {
                    Toast.makeText(getContext(), R.string.error_and_offline, Toast.LENGTH_LONG).show()
                    return true
                }
                if (activationCode.isNullOrEmpty()) {
                    Toast.makeText(getContext(), R.string.missing_activation_code, Toast.LENGTH_LONG).show()
                    return true
                }
                // The request runs on the io scheduler; no observeOn is applied here, so this call
                // does not move the consumers to the main thread.
                Mango.apiClient.activateCode(activationCode).subscribeOn(Schedulers.io()).subscribe(ActivationResponseConsumer(this), ActivationErrorConsumer(this))
            }
        }
        // Every item, including any not matched above, is reported as handled.
        return true
    }

    val delegate: NuxDelegate
        get() = nuxDelegate

    override fun onResume() {
        super.onResume()
        setToolbarElevated(false)
        setActionBarShown(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        theme = Theme.White
        inputActivationCode.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                activationCode = s.toString()
            }
        })
    }

    companion object {

    }
}
