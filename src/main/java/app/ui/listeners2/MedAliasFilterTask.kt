/*
 * Searches the fragment's medication names for a query, keeps the aliases whose uppercased name is
 * in the result, and posts the matches to the UI thread.
 */
package app.ui.listeners2

import com.lorvarex.struct.Alias
import com.lorvarex.ui.fragments.InboxOTCFragment
import com.lorvarex.util.MedSearchUtil
import com.lorvarex.util.Util
import java.util.Locale

class MedAliasFilterTask(medName: String, inboxFragment: InboxOTCFragment) : Runnable {
    private val medName: String = medName
    private val inboxFragment: InboxOTCFragment = inboxFragment

    override fun run() {
        val names = inboxFragment.searchNames
        val aliases = inboxFragment.aliases
        val normalized = MedSearchUtil.search(medName, null, names)
        val matches = ArrayList<Alias>()
        for (alias in aliases) {
            // Alias names are uppercased with the default locale before the lookup. For example,
            // alias "aspirin" matches only if the result holds "ASPIRIN".
            if (normalized.contains(alias.name.uppercase(Locale.getDefault()))) {
                matches.add(alias)
            }
        }

        // The matches go to the UI thread inside a MedAliasUpdater, so only that update step is
        // tied to the UI thread.
        Util.runOnUiThread(
                MedAliasUpdater(inboxFragment, matches), inboxFragment.activity)
    }
}
