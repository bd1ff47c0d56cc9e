/*
 * Click handler for a medication alias row. It reports the holder's alias and its position to the
 * adapter listener.
 */
package app.ui.listeners;

import android.view.View;

import com.lorvarex.ui.adapters.MedAliasAdapter;

public final class MedAliasClickListener implements View.OnClickListener {
    public final MedAliasAdapter.AliasViewHolder viewHolder;

    @Override public final void onClick(View view) {
        MedAliasAdapter.AliasViewHolder viewHolder = this.viewHolder;
        // The position comes from indexOf on the adapter's alias list at click time, so it is -1
        // if the alias is no longer in that list.
        int position = viewHolder.adapter.aliases.indexOf(viewHolder.alias);
        viewHolder.adapter.listener.onAliasSelected(viewHolder.alias, position);
    }

    public MedAliasClickListener(MedAliasAdapter.AliasViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }
}
