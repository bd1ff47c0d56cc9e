/*
 * Holds the home screen's list of card templates, re-sorted by ascending priority whenever cards
 * are added, and binds each one into the layout named by its card type. Binding attaches click
 * listeners to whichever action, secondary and dismiss views the layout contains, gives hub
 * enrollment cards their matching program and pushes the template into the data binding.
 * handleItemAction turns a card's action into state setup, analytics capture, navigation and a
 * call to the callback listener. The add, update and remove methods change the shared cards list
 * and then notify the RecyclerView.
 */
package com.lorvarex.features.home.ui.adapters

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView

import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView

import com.lorvarex.R
import app.home.cards.clicks.CardActionClickListener
import app.home.cards.clicks.CardDismissClickListener
import app.home.cards.clicks.CardsAdapterClickListener
import app.home.cards.clicks.TwoButtonCardClickListener

import com.lorvarex.analytics.Analytics
import com.lorvarex.features.home.domain.Action
import com.lorvarex.features.home.domain.CardSimpleItem
import com.lorvarex.features.home.domain.CardTemplate
import com.lorvarex.features.home.domain.CardType
import com.lorvarex.features.home.domain.InvokableAction
import com.lorvarex.features.home.domain.NavAction
import com.lorvarex.features.home.domain.TwoButtonCardTemplate
import com.lorvarex.globals.enums.Event
import com.lorvarex.domain.MangoORM
import com.lorvarex.struct.NuxState
import com.lorvarex.ui.adapters.BaseAdapter
import com.lorvarex.ui.views.cards.HubEnrollmentCardView
import com.lorvarex.ui.views.cards.SurveyCardView

class CardsAdapter(
    val cards: MutableList<CardTemplate>,
    onItemCallbackListener: BaseAdapter.OnItemCallbackListener<CardTemplate>,
): BaseAdapter<CardTemplate>(
    onItemCallbackListener
) {
    override fun getLayoutId(position: Int): Int {
        val card = cards[position]
        // The layout comes only from the card type, so two templates of the same type share a
        // layout.
        return card.cardType.layoutResId
    }

    fun getItemForPosition(position: Int): Any {
        return cards[position]
    }

    override fun getItemCount(): Int {
        return cards.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val viewHolder = holder as ViewHolder
        val template = cards[position]

        // When the layout has a primary action button, only that button reacts to taps; layouts
        // without one make the whole card clickable.
        if (viewHolder.itemView.findViewById<Button>(R.id.card_action_btn) != null) {
            viewHolder.itemView.findViewById<Button>(R.id.card_action_btn)
                ?.setOnClickListener(CardActionClickListener(this, template))
        } else {
            viewHolder.itemView.setOnClickListener(CardsAdapterClickListener(this, template))
        }

        // Only two-button templates get a listener on the secondary button, and only if their
        // layout contains that button.
        if (template is TwoButtonCardTemplate) {
            viewHolder.itemView.findViewById<Button>(R.id.card_action_btn_secondary)
                ?.setOnClickListener(
                    TwoButtonCardClickListener(this, template)
                )
        }

        // The dismiss listener receives the position as it was at this bind.
        viewHolder.itemView.findViewById<ImageView>(R.id.card_action_dismiss)
            ?.setOnClickListener(
                CardDismissClickListener(this, position, template)
            )

        // Survey cards refresh their content on every bind
        if (template.cardType == CardType.SURVEY) {
            (viewHolder.itemView as SurveyCardView?)?.updateContent()
        }

        // The hub enrollment card's text and button work from its program, the card's reference
        (viewHolder.itemView as? HubEnrollmentCardView)?.program =
            MangoORM.getUser().getPrograms().find { it.activationCode == template.referenceId }

        // 6 is the data-binding variable id of the card template
        viewHolder.binding.setVariable(6, template)
        // Bindings run at once, so the row shows this template right away instead of on a later
        // frame.
        viewHolder.binding.executePendingBindings()
    }

    fun addItem(item: CardTemplate) {
        // New cards are appended, then the whole list is re-sorted and refreshed, so an added card
        // lands by priority rather than at the end; no duplicate referenceId check is made here.
        cards.add(item)
        orderItemsByPriority()
    }

    fun addItems(items: List<CardTemplate>) {
        cards.addAll(items)
        orderItemsByPriority()
    }

    fun handleItemAction(
        view: View,
        item: CardTemplate,
        itemAction: Action?,
    ) {
        when (itemAction) {
            is NavAction -> {
                // Only these two destinations start a guided schedule, and only when the arguments
                // carry a paramActivationCode.
                if (itemAction.actionNavId == R.id.action_to_novel_cards_flow_graph ||
                    itemAction.actionNavId == R.id.action_to_specialty_pharmacy_flow_graph) {
                    val paramAC = itemAction.arguments?.getString("paramActivationCode")
                    if (paramAC != null) {
                        NuxState.initializeGuidedSchedule(paramAC)
                    }
                }

                // When an analytics event is present, the try-again event first restarts the hub
                // for the program code in the ac argument; every event, of any type, is then
                // captured before navigating.
                itemAction.analyticsEvent?.run {
                    when (this.event) {
                        Event.TcIncompleteEnrollmentCardTryAgainTapped -> {
                            val programAC = itemAction.arguments?.getString("ac")
                            if (programAC != null) {
                                NuxState.restartForHub(programAC)
                            }
                        }
                        else -> {}
                    }
                    capture()
                }

                // Navigation passes the action's own arguments bundle, and the listener hears of
                // the click only after navigate returns.
                view.findNavController()
                    .navigate(itemAction.actionNavId, itemAction.arguments)
                callbackListener?.onItemClick(item, view.id)
            }
            is InvokableAction -> {
                // Invokable actions skip state setup, analytics and navigation; a null or other
                // action does nothing.
                callbackListener?.onItemClick(item, view.id)
            }
        }
    }

    fun containsReferenceId(referenceId: String): Boolean {
        // True if any card has this reference; false on an empty list.
        return cards.any { it.referenceId == referenceId }
    }

    fun orderItemsByPriority() {
        // sortBy is stable and ascending: priorities 3, 1, 2 become 1, 2, 3, and ties keep their
        // order; the refresh below runs even for empty or single-card lists.
        if (cards.size > 1) {
            cards.sortBy { it.priority }
        }

        notifyDataSetChanged()
    }

    fun removeItem(referenceId: String) {
        // Only the first card with this referenceId is removed; a missing one gives -1 and nothing
        // changes.
        val index = cards.indexOfFirst { it.referenceId == referenceId }
        if (index >= 0) {
            cards.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    fun updateItem(item: CardTemplate) {
        for ((position, simpleItem) in cards.withIndex()) {
            // Every card whose referenceId matches is replaced, so duplicates all become the new
            // item; the argument must be a CardSimpleItem for the cast to succeed.
            if (simpleItem.referenceId == (item as CardSimpleItem).referenceId) {
                cards[position] = item
            }
        }
        // The full refresh runs even when no card matched, and the list is not re-sorted, so a
        // changed priority keeps its old place.
        notifyDataSetChanged()
    }
}
