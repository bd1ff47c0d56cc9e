/*
 * Shows one interaction message in detail and asks the server for interactions between the
 * message's med and a second alias. onCreate takes the message and the alias from the arguments
 * under "param_message" and "alias". onViewCreated injects dependencies, stops early when the
 * activity flag is set or there is no network, and then starts the request, whose result goes to
 * DrugInteractionResponseConsumer. Rendering draws from currentMessage, not from messageFromList.
 */
package com.lorvarex.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import app.ui.listeners2.DrugInteractionResponseConsumer
import com.lorvarex.MangoApp
import com.lorvarex.R
import com.lorvarex.domain.Message
import com.lorvarex.globals.Mango
import com.lorvarex.globals.MangoLookup
import com.lorvarex.modals.DialogManager
import com.lorvarex.networking.requests.ActualBetweenDrugInteractionRequest
import com.lorvarex.struct.Alias
import com.lorvarex.ui.views.IconView
import com.lorvarex.util.Util
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_inbox_otc_detail.*

class InboxOTCDetailFragment : BaseMangoFragment() {
    public override fun getViewModel(): ViewModel? = null
    override fun getLayoutResId() = R.layout.fragment_inbox_otc_detail
    override fun getTitle(): String =
        getString(R.string.title_inbox_rx)

    lateinit var messageFromList: Message
    // This class never assigns it, so showMessageContent draws nothing until it is set from
    // outside.
    var currentMessage: Message? = null
    // Read only when the message has a med. If the arguments carried no Alias, that read throws.
    lateinit var otherMedAlias: Alias

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val component = MangoApp.instance.component
        component.inject(this)

        // Returning here skips both the request and the rendering.
        if (isActivityFlagSet()) {
            return
        }
        if (!Util.isNetworkConnected()) {
            showOfflineView()
            return
        }
        // Reading messageFromList throws if onCreate found no Message in the arguments.
        val medId = messageFromList.med
        if (medId != null) {
            val ctx = requireContext()
            // The wait dialog opens before the request starts; the error path below closes it.
            DialogManager.showWaitDialog(ctx)
            val apiClient = Mango.apiClient
            val req = ActualBetweenDrugInteractionRequest(medId, otherMedAlias)
            // The subscription is bound to the fragment lifecycle. The request runs on the IO
            // thread and the result is rendered on the main thread. An error is printed, the wait
            // dialog closed and the offline view shown.
            apiClient.service.getActualDrugInteractions(req.url)
                ?.compose(bindToLifecycle())
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(DrugInteractionResponseConsumer(this),
                           { error ->
                               error.printStackTrace()
                               DialogManager.dismissAndShowNext()
                               showOfflineView()
                           })
        }
        // Runs at once without waiting for the response, and also when the message has no med.
        showMessageContent()
    }

    private fun showOfflineView() {
        vOfflineView.visibility = View.VISIBLE
        vMessagesContentView.visibility = View.GONE
    }

    fun showMessageContent() {
        // The network is checked again because this method is public and can be called on its own.
        if (!Util.isNetworkConnected()) {
            showOfflineView()
            return
        }
        val messageCopy = currentMessage
        if (messageCopy != null) {
            // Severity sets both the header text and its background colour.
            vTopContentHeader.text = MangoLookup.getMessageHeaderString(messageCopy.severity)
            vTopContentHeader.setBackgroundColor(MangoLookup.getMessageSeverityColor(
                messageCopy.severity))
            val medId = messageCopy.med
            if (medId != null) {
                val detailIcon = view?.findViewById<View>(R.id.inbox_detail_icon)
                // The med is bound only when the view found is an IconView.
                if (detailIcon is IconView) {
                    detailIcon.bindItem(medId)
                }
            }
            vMessageHeaderText.text = messageCopy.title
            vMessageBodyText.text = messageCopy.body
            // The content is made visible only when there is a message to show.
            vMessagesContentView.visibility = View.VISIBLE
        }
    }

    override fun isBackButtonShown(): Boolean {
        return false
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val messageFromIntent = arguments?.getSerializable("param_message")
        // Only a Message is accepted; anything else leaves the lateinit unset.
        if (messageFromIntent is Message) {
            messageFromList = messageFromIntent
        }

        val aliasFromIntent = arguments?.getSerializable("alias")
        if (aliasFromIntent is Alias) {
            otherMedAlias = aliasFromIntent
        }
    }

    override fun isElevated(): Boolean {
        return false
    }

    override fun isToolbarShown(): Boolean {
        return true
    }

    companion object {
        const val defaultId = 0
    }
}
