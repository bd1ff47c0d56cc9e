/*
 * Shows the medicines that interact with the ingredients of one message's medication, as a
 * searchable list. onCreate reads the Message from the arguments, builds the sorted alias list and
 * a normalized search name for each alias name, and onViewCreated binds that list to the adapter
 * and search box. Typing hands the query to a background MedAliasFilterTask, keeping only the
 * newest task, while clearing the box restores the full list. Tapping a row opens the detail
 * screen with the alias and the same message.
 */
package com.lorvarex.ui.fragments

import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.listeners2.InboxOTCEditorActionListener
import app.ui.listeners2.InboxOTCTouchListener
import app.ui.listeners2.MedAliasFilterTask
import app.ui.listeners2.MedAliasNameComparator
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorvarex.R
import com.lorvarex.domain.MangoORM
import com.lorvarex.domain.Message
import com.lorvarex.features.home.ui.activities.NavHelperActivity
import com.lorvarex.globals.enums.Event
import com.lorvarex.struct.Alias
import com.lorvarex.ui.activities.BaseActivity
import com.lorvarex.ui.adapters.MedAliasAdapter
import com.lorvarex.ui.decorators.BottomBorderDecoration
import com.lorvarex.util.MedSearchUtil
import com.lorvarex.util.Util
import java.util.concurrent.Future

class InboxOTCFragment : BaseMangoFragment(), MedAliasAdapter.AliasSelectedListener {
    override fun getLayoutResId(): Int = R.layout.fragment_inbox_otc
    private var message: Message? = null
    var aliasAdapter: MedAliasAdapter? = null
    /**
     * Handle of the newest filter task, so the next keystroke can cancel it.
     */
    private var searchFuture: Future<*>? = null
    var aliases = mutableListOf<Alias>()
    private var aliasNames: List<String> = emptyList()
    /**
     * Filled in onCreate with one entry per aliasNames entry, in the same order.
     */
    lateinit var searchNames: MutableList<String>
    override fun getTitle(): String =
        getString(R.string.title_inbox_otc_interactions)

    override fun isToolbarShown(): Boolean =
        false

    override fun isBackButtonShown(): Boolean =
        false

    override fun isElevated(): Boolean =
        true

    override fun getViewModel(): ViewModel? =
        null

    // fragment_inbox_otc is a plain layout (no data binding), so it is inflated directly.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutResId(), container, false)

    override fun onPause() {
        super.onPause()
        Util.hideKeyboard(view)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the activity flag is set, nothing below runs: the list, count label and search box
        // keep their layout defaults.
        if (!isActivityFlagSet()) {
            // mutate() gives this field its own background drawable, so the tint does not reach
            // other views sharing the same drawable.
            requireView().findViewById<EditText>(R.id.search_input).background.mutate().setColorFilter(
                ContextCompat.getColor(requireContext(), R.color.colorPrimary),
                PorterDuff.Mode.SRC_ATOP
            )

            aliasAdapter = MedAliasAdapter(this)

            requireView().findViewById<RecyclerView>(R.id.recycler_view).run {
                adapter = aliasAdapter
                layoutManager = LinearLayoutManager(activity)
                setHasFixedSize(true)
                addItemDecoration(BottomBorderDecoration(R.color.colorBoarder))
                setOnTouchListener(InboxOTCTouchListener.INSTANCE)
            }

            // aliasNames was built in onCreate, which the fragment lifecycle runs before this
            // method.
            updateCountLabel(aliasNames.size)

            aliasAdapter!!.aliases = aliases

            requireView().findViewById<EditText>(R.id.search_input).addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // An empty query skips the background task and shows the full list again, with
                    // its count.
                    if (TextUtils.isEmpty(s)) {
                        aliasAdapter!!.aliases = aliases
                        updateCountLabel(aliases.size)
                    } else {
                        // Cancel a search still running before starting the next one
                        searchFuture?.let{ future ->
                            future.cancel(true)
                            searchFuture = null
                        }
                        searchFuture = Util.submitTask(MedAliasFilterTask(s.toString(), this@InboxOTCFragment))
                    }
                    // Runs for both empty and non-empty text, so each change of the query shows
                    // the top of the list.
                    requireView().findViewById<RecyclerView>(R.id.recycler_view).scrollToPosition(0)
                }

                override fun afterTextChanged(s: Editable) {}
            })

            requireView().findViewById<EditText>(R.id.search_input).setOnEditorActionListener(InboxOTCEditorActionListener.INSTANCE)
        }
    }

    /**
     * Needs the view to exist, because requireView throws otherwise. A count of 1 uses the
     * singular string, and any other count, 0 included, fills the plural format: 3 gives the
     * plural text with 3.
     */
    fun updateCountLabel(count: Int) {
        val label = if (count == 1) {
            getString(R.string.txt_inbox_otc_count_singular)
        } else {
            String.format(getString(R.string.txt_inbox_otc_count_plural), count)
        }
        requireView().findViewById<TextView>(R.id.count_label).text = label
    }

    override fun onAliasSelected(alias: Alias, pos: Int) {
        Event.log(Event.OTCItemView)
        val args = Bundle()
        args.putSerializable("alias", alias)
        // message may be null here if the arguments held none, and it is passed on as it is.
        args.putSerializable("param_message", message)
        val host = activity
        // A NavHelperActivity host gets the detail fragment directly through presentFragment. Any
        // other host navigates through the navigation graph, with the same arguments.
        if (host is NavHelperActivity) {
            val fragment = InboxOTCDetailFragment().apply {
                arguments = args
            }
            (activity as? BaseActivity)?.presentFragment(fragment)
        } else {
            NavHostFragment.findNavController(this).navigate(R.id.toInboxOTCDetail, args, null)
        }
    }

    companion object {
        const val INITIAL_INDEX = 0
    }

    init {
        // Initializers and init blocks run in the order they appear, so searchNames is an empty
        // list before onCreate fills it.
        searchNames = ArrayList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            val m = args.getSerializable("param_message")
            if (m is Message) {
                message = m
            }
        }
        // Cleared so the list holds only the aliases built here from this message.
        aliases.clear()

        message?.let { message ->
            if (message.med != null) {
                // Produces one Alias for each alias of each interacting ingredient, paired with
                // that ingredient's lexicompNo. For example, two interactions whose ingredients
                // have 3 and 1 aliases give 4 entries. Duplicates are kept.
                for (ingredient in message.med.ingredients) {
                    for (interaction in ingredient.interactions) {
                        for (alias in interaction.ingredient!!.aliases) {
                            val inbox_otc_alias = Alias(alias, interaction.ingredient!!.lexicompNo)
                            aliases.add(inbox_otc_alias)
                        }
                    }
                }

                aliases.sortWith(MedAliasNameComparator)

            } else {
                // With no med, or no message at all (the elvis branch below), the list stays empty
                // and only a Crashlytics breadcrumb is logged.
                FirebaseCrashlytics.getInstance().log("5 InboxOTCFragment No med found for message")
            }
        } ?: FirebaseCrashlytics.getInstance().log("5 InboxOTCFragment No med found for message")

        aliasNames = Alias.getNamesForCollection(aliases)
        searchNames.clear()

        for (name in aliasNames) {
            // Each name uses the stored drug's normalizedName when the apothecary knows it, and
            // falls back to normalizing the raw name, so every alias name gets exactly one search
            // name.
            val drug = MangoORM.getApothecary().getDrugByName(name)
            if (drug == null) {
                searchNames.add(MedSearchUtil.normalizeQuery(name))
            } else {
                searchNames.add(drug.normalizedName)
            }
        }
    }
}
