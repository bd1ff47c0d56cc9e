/*
 * Shows the signed-in user's inbox as a vertical list and opens a detail screen for the message
 * that is tapped. On view creation, loadMessages builds the list, an InboxAdapter is made from it,
 * and showMessages switches between the list and the empty view. The same load-and-show pair runs
 * again for each DataRefreshEvent delivered on the main thread while the fragment is registered,
 * between onStart and onStop. A tap marks the message read inside a MangoORM transaction, records
 * analytics, picks a destination fragment by message type, and finally asks Mango for a data
 * refresh.
 */
package com.lorvarex.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.ButterKnife
import com.lorvarex.MangoApp
import com.lorvarex.R
import com.lorvarex.analytics.Analytics
import com.lorvarex.domain.CareRecipient
import com.lorvarex.domain.MangoORM
import com.lorvarex.domain.Message
import com.lorvarex.domain.Program
import com.lorvarex.domain.interfaces.Person
import com.lorvarex.domain.interfaces.nonSponsoredMessages
import com.lorvarex.domain.interfaces.sponsoredMessages
import com.lorvarex.events.DataRefreshEvent
import com.lorvarex.features.home.ui.activities.HomeActivity
import com.lorvarex.features.home.ui.activities.NavHelperActivity
import com.lorvarex.globals.Mango
import com.lorvarex.globals.enums.Event
import com.lorvarex.globals.enums.MessageType
import com.lorvarex.ui.adapters.InboxAdapter
import com.lorvarex.util.StringUtil
import kotlinx.android.synthetic.main.fragment_recycler_list_inbox.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.DateTime

/**
 * Open so that subclasses can reuse the list; a subclass that sets program stops refresh events
 * from reloading the list.
 */
open class InboxListFragment : BaseMangoFragment(), InboxAdapter.MessageSelectedListener {
    public override fun getViewModel(): ViewModel? = null
    override fun getLayoutResId() = R.layout.fragment_recycler_list_inbox
    override fun getTitle(): String =
        getString(R.string.page_inbox)

    /**
     * Source of the listed messages outside the premium-content case. When it is null the list is
     * empty, and a CareRecipient gets its own empty-view text.
     */
    var person: Person? = null
    private var adapter: InboxAdapter? = null
    /**
     * Nothing in this class assigns it; while it is non-null, onDataRefreshed leaves the list as
     * it is.
     */
    protected var program: Program? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_recycler_list_inbox, container, false)
        unbinder = ButterKnife.bind(this, view)
        setHasOptionsMenu(true)
        // A retained instance survives configuration changes, so person and adapter are kept when
        // the activity is recreated.
        retainInstance = true
        return view
    }

    override fun onResume() {
        super.onResume()
        closeDrawer()
    }

    override fun onStart() {
        super.onStart()
        // Registration is paired with onStop, so refresh events reach the fragment only while it
        // is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val mLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        val messages = loadMessages()

        adapter = InboxAdapter(messages, this)

        vRecyclerInbox!!.layoutManager = mLayoutManager
        vRecyclerInbox!!.adapter = adapter

        // These defaults hold for a non-empty list; showMessages below flips them when the list is
        // empty.
        vEmptyView!!.visibility = View.GONE
        vRecyclerInbox!!.visibility = View.VISIBLE

        showMessages(messages)
        Event.log(Event.InboxDetailsViewWillAppear)
    }

    /**
     * For an ESI user who has at least one sponsored message but no valid HIPAA authorization, the
     * result is the non-sponsored messages followed by one placeholder, and the sponsored messages
     * themselves are left out. Otherwise it is person's messages, or an empty list if person is
     * null. With 3 sponsored messages, the placeholder excerpt uses the plural form for 3 with 3
     * as its argument.
     */
    fun loadMessages(): List<Message> {
        val ret: MutableList<Message> = mutableListOf()
        val user = MangoORM.getUser()
        if (user.isESI() && user.sponsoredMessages().any() && !user.hasValidHipaaAuthorization()) {
            // Placeholder entry that leads to the HIPAA authorization screen
            val message = Message(false)
            message.messageType = MessageType.PremiumContent
            message.title = StringUtil.getString(R.string.inbox_of_premium_content)
            message.excerpt =
                StringUtil.getQuantityStringWithArgs(R.plurals.inbox_unlock_premium_content,
                                                     user.sponsoredMessages().count(),
                                                     user.sponsoredMessages().count())
            // The placeholder is stamped with the current time each time the list is built.
            message.date = DateTime()
            ret.addAll(user.nonSponsoredMessages())
            ret.add(message)
        } else {
            return person?.getMessages() ?: ret
        }
        return ret
    }

    /**
     * An empty list hides the recycler and shows the empty view. Otherwise the adapter gets the
     * new list, so the adapter must already exist from onViewCreated.
     */
    fun showMessages(messages: List<Message>) {
        if (messages.isEmpty()) {
            vEmptyView!!.visibility = View.VISIBLE
            vRecyclerInbox!!.visibility = View.GONE
            // Other kinds of person keep the empty text set in the layout.
            if (person is CareRecipient) {
                vEmptyView!!.setText(R.string.inbox_empty_view_care_recipient)
            }
        } else {
            vEmptyView!!.visibility = View.GONE
            vRecyclerInbox!!.visibility = View.VISIBLE

            adapter!!.setMessages(messages)
        }
        // The empty line that a subclass words (the alerts tab's) shows only with the empty view.
        view?.findViewById<View>(R.id.empty_view_message_tv)?.visibility = vEmptyView!!.visibility
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDataRefreshed(event: DataRefreshEvent?) {
        // A non-null adapter means onViewCreated has already run, so the views used by
        // showMessages exist.
        if (adapter != null && program == null) {
            showMessages(loadMessages())
        }
    }

    override fun isElevated(): Boolean {
        return false
    }

    override fun onMessageSelected(message: Message) {
        // The write is skipped when nothing would change. firstRead is set only once, so it keeps
        // the time of the first opening.
        if (!message.isRead || message.firstRead == null) {
            MangoORM.transact {
                message.isRead = true
                if (message.firstRead == null) {
                    message.firstRead = DateTime()
                }
            }
        }

        Analytics(Event.MessageOpened).withMessage(message).captureWithoutKiss()

        when {
            // Each branch logs its own event and presents a screen for the message; matching is by
            // enum identity.
            message.messageType === MessageType.Leaflet -> {
                Event.log(Event.Leaflet)
                val urlFragment = InboxWebViewFragment.newInstance(message)
                baseActivity!!.presentFragment(urlFragment)
            }
            message.messageType === MessageType.Food -> {
                Event.log(Event.InboxFoodView)
                val fragment = InboxFoodFragment()
                fragment.message = message
                baseActivity!!.presentFragment(fragment)
            }
            // Disclaimer messages reuse the food screen but are logged as a custom medication
            // view.
            message.messageType === MessageType.Disclaimer -> {
                Event.log(Event.CustomMedView)
                val fragment = InboxFoodFragment()
                fragment.message = message
                baseActivity!!.presentFragment(fragment)
            }
            message.messageType === MessageType.WebMessage -> {
                Event.log(Event.InboxMangoView)
                val fragment = InboxWebViewFragment.newInstance(message)
                baseActivity!!.presentFragment(fragment)
            }
            message.messageType === MessageType.OTC -> {
                Event.log(Event.OTCTableViewWillAppear)
                val args = Bundle()
                args.putSerializable("param_message", message)
                // The message goes into the arguments under "param_message". Inside a
                // NavHelperActivity it is presented directly, inside a HomeActivity it goes
                // through the navigation destination, and in any other activity nothing opens.
                if (activity is NavHelperActivity) {
                    val fragment = InboxOTCFragment()
                    fragment.arguments = args
                    (activity as? NavHelperActivity)?.presentFragment(fragment)
                } else {
                    (activity as? HomeActivity)?.run {
                        navigateTo(R.id.inboxOTC, args)
                    }
                }
            }
            message.messageType === MessageType.Drug -> {
                Event.log(Event.DrugInteractionsView)
                val fragment = InboxRxFragment()
                fragment.message = message
                baseActivity!!.presentFragment(fragment)
            }
            message.messageType === MessageType.Charity
                    || message.messageType === MessageType.Gift -> {
                Event.log(if (message.messageType === MessageType.Gift) Event.IAGDetailView else Event.CharityMessageView)
                val fragment = InboxProductFragment()
                fragment.message = message
                baseActivity!!.presentFragment(fragment)
            }
            message.messageType === MessageType.Sponsored -> {
                Event.log(Event.SponsoredMessageViewed)
                val fragment = InboxWebViewFragment.newInstance(message)
                baseActivity!!.presentFragment(fragment)
            }
            // The only branch that logs no event of its own, apart from the shared MessageOpened
            // capture.
            message.messageType === MessageType.UnbrandedCampaign -> {
                val fragment = InboxWebViewFragment.newInstance(message)
                baseActivity!!.presentFragment(fragment)
            }
            message.messageType === MessageType.Provider -> {
                Event.log(Event.ProviderMessageWillAppear)
                val fragment = InboxWebViewFragment.newInstance(message)
                baseActivity!!.presentFragment(fragment)
            }
            message.messageType === MessageType.ESIWelcome -> {
                Event.log(Event.ESIMessageWillAppear)
                val fragment = InboxWebViewFragment.newInstance(message)
                baseActivity!!.presentFragment(fragment)
            }
            message.messageType === MessageType.PartnerContent -> {
                Event.log(Event.PartnerContentMessageViewed)
                val fragment = InboxWebViewFragment.newInstance(message)
                baseActivity!!.presentFragment(fragment)
            }
            // This is the placeholder built by loadMessages; tapping it opens the authorization
            // screen instead of message content.
            message.messageType === MessageType.PremiumContent -> {
                Analytics(Event.HIPAAAuthPremiumContentCellTapped).captureWithoutKiss()
                val fragment = AuthorizationFragment()
                baseActivity!!.presentFragment(fragment)
            }
            message.messageType === MessageType.Generic -> {
                Event.log(Event.InboxMangoView)
                val fragment = InboxWebViewFragment.newInstance(message)
                baseActivity!!.presentFragment(fragment)
            }
            else -> {
                // An unknown type only shows a toast, shown with the application instance as
                // context.
                Toast.makeText(MangoApp.instance, R.string.Oops_Error_with_message,
                               Toast.LENGTH_SHORT).show()
            }
        }

        // Runs after every branch, including the error toast, so the read state just saved can be
        // picked up by the refresh.
        Mango.dataRefresh()
    }

    override fun isToolbarShown(): Boolean {
        return true
    }

    override fun isBackButtonShown(): Boolean {
        return false
    }

    companion object
}
