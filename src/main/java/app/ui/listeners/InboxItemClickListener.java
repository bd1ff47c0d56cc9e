/*
 * Click handler for an inbox row. It ignores the clicked view and passes the holder's current
 * message to the adapter listener's onMessageSelected.
 */
package app.ui.listeners;

import android.view.View;

import com.lorvarex.ui.adapters.InboxAdapter;

public final class InboxItemClickListener implements View.OnClickListener {
    public final InboxAdapter.InboxViewHolder viewHolder;

    @Override public final void onClick(View view) {
        InboxAdapter.InboxViewHolder viewHolder = this.viewHolder;
        viewHolder.adapter.listener.onMessageSelected(viewHolder.message);
    }

    public InboxItemClickListener(InboxAdapter.InboxViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }
}
