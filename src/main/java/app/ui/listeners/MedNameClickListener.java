/*
 * Click handler for a medication name row. It reports the holder's name and its position to the
 * adapter's mListener.
 */
package app.ui.listeners;

import android.view.View;

import com.lorvarex.ui.adapters.MedNameAdapter;

public final class MedNameClickListener implements View.OnClickListener {
    public final MedNameAdapter.MedNameViewHolder viewHolder;

    @Override public final void onClick(View view) {
        MedNameAdapter.MedNameViewHolder viewHolder = this.viewHolder;
        // The position comes from indexOf on the adapter's items at click time, so it is -1 if the
        // name is no longer in that list.
        int position = viewHolder.adapter.items.indexOf(viewHolder.name);
        viewHolder.adapter.mListener.onNameSelected(viewHolder.name, position);
    }

    public MedNameClickListener(MedNameAdapter.MedNameViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }
}
