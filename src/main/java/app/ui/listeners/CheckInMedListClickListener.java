package app.ui.listeners;

import android.view.View;

import com.lorvarex.ui.adapters.CheckInMedListAdapter;

public final class CheckInMedListClickListener implements View.OnClickListener {
    public final CheckInMedListAdapter adapter;

    /**
     * The clicked view is ignored; every click goes to the adapter's single onMedsUpdated
     * callback.
     */
    @Override public final void onClick(View view) {
        this.adapter.listener.onMedsUpdated();
    }

    public CheckInMedListClickListener(CheckInMedListAdapter adapter) {
        this.adapter = adapter;
    }
}
