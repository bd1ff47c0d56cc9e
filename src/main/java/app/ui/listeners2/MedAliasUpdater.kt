/*
 * Runnable that shows a new alias list. It updates the count label, hands the list to the adapter
 * and tells the adapter to redraw. The adapter must already exist, or this throws.
 */
package app.ui.listeners2

import com.lorvarex.struct.Alias
import com.lorvarex.ui.fragments.InboxOTCFragment

class MedAliasUpdater(val fragment: InboxOTCFragment, val aliases: List<Alias>)
    : Runnable {

    override fun run() {
        fragment.updateCountLabel(aliases.size)
        fragment.aliasAdapter!!.apply {
            this.aliases = this@MedAliasUpdater.aliases
            notifyDataSetChanged()
        }
    }
}
