/*
 * Shows a check-in's medicines as a header row, one row per medicine and a footer row. items mixes
 * the header and footer view types, stored as Integer markers, with LilMed objects, and
 * getItemViewType tells them apart by class, so setMeds must keep that layout. A removal reported
 * by a medicine row comes back through onMedRemoved and goes to the outer listener's
 * onMedSelected. Footer taps log an Event and then go to CheckInMedListClickListener.
 */
package com.lorvarex.ui.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.refill.CheckInMedOverflowClickListener;
import app.text.CommonUtils;
import app.ui.listeners.CheckInMedListClickListener;

import com.lorvarex.domain.LilMed;
import com.lorvarex.globals.enums.Event;
import com.lorvarex.ui.views.CheckInMedItemView;

import java.util.ArrayList;
import java.util.List;

public class CheckInMedListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements CheckInMedItemView.OnMedRemovedListener {

    /**
     * View type codes. HEADER and FOOTER values are also stored in items as marker entries, so
     * changing them changes both roles.
     */
    private static final int HEADER_VIEW_TYPE = 0;
    private static final int MED_VIEW_TYPE = 1;
    private static final int FOOTER_VIEW_TYPE = 2;

    public OnCheckInMedUpdatedListener listener;
    /**
     * Raw list of Integer markers and LilMed entries; after setMeds it reads [0, meds..., 2].
     */
    public List items;
    /**
     * When true, bound medicine rows hide their overflow menu; setMeds resets it to false.
     */
    public boolean overflowHidden;

    public CheckInMedListAdapter (OnCheckInMedUpdatedListener listener) {
        this.listener = listener;

        items = new ArrayList();

        notifyDataSetChanged();
    }

    @Override
    public void onMedRemoved (LilMed med) {
        // A row's removal callback is reported to the outer listener as a selection of that
        // medicine.
        listener.onMedSelected(med);
    }

    @Override
    public int getItemCount () {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType (int position) {
        // Any entry that is not a LilMed is unboxed as an Integer marker, and any other class here
        // would throw ClassCastException.
        if (items.get(position) instanceof LilMed) {
            return MED_VIEW_TYPE;
        } else {
            // Header and footer entries store their view type
            return (int) items.get(position);
        }
    }

    @Override
    public void onBindViewHolder (RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);

        if (viewType == MED_VIEW_TYPE) {
            CheckInMedItemView view = (CheckInMedItemView)holder.itemView;
            LilMed med = (LilMed)items.get(position);
            boolean hideOverflow = overflowHidden;

            view.med = med;
            view.listener = this;
            view.medIcon.bindItem(med, true);
            view.nameView.setText(med.getName());

            // Visibility is set in both branches, so a recycled row does not keep the previous
            // row's menu state.
            if (hideOverflow) {
                view.overflowMenu.setVisibility(View.GONE);
            } else {
                view.overflowMenu.setOnClickListener(new CheckInMedOverflowClickListener(view));
                view.overflowMenu.setVisibility(View.VISIBLE);
            }
        } else if (viewType == FOOTER_VIEW_TYPE) {
            // A new listener wrapping this adapter is made on each bind, and the event is logged
            // before delegating to it.
            final CheckInMedListClickListener clickListener = new CheckInMedListClickListener(this);

            ((TextView)holder.itemView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick (View v) {
                    Event.log(Event.CareRecipientAddMedsAddMedicineCellTapped);
                    clickListener.onClick(v);
                }
            });
        } else if (viewType == HEADER_VIEW_TYPE) {
            TextView headerView =
                    (TextView)(holder.itemView);

            // size counts the header and footer too: one medicine gives 3 and picks the first
            // text, none gives 2 and picks the second.
            if (items.size() > 2)
                headerView.setText(2131820681);
            else
                headerView.setText(2131820682);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder (ViewGroup parent, int viewType) {
        if (viewType == HEADER_VIEW_TYPE) {
            TextView headerView = (TextView)CommonUtils.inflateView(parent, 2131493204, parent, false);

            return new RecyclerView.ViewHolder(headerView) {};
        }

        if (viewType == FOOTER_VIEW_TYPE) {
            TextView footerView = (TextView)CommonUtils.inflateView(parent, 2131493131, parent, false);

            return new RecyclerView.ViewHolder(footerView) {};
        }

        // Any view type other than header or footer gets a medicine row; ViewHolder is abstract,
        // hence the empty anonymous subclasses.
        CheckInMedItemView view = (CheckInMedItemView)CommonUtils.inflateView(parent, 2131493205, parent, false);

        return new RecyclerView.ViewHolder(view) {};
    }

    /**
     * Rebuilds items in place as header marker, then the medicines in order, then the footer
     * marker, and redraws every row. An empty meds list still leaves the header and footer.
     */
    public void setMeds (List<LilMed> meds) {
        overflowHidden = false;

        this.items.clear();
        this.items.add(HEADER_VIEW_TYPE);
        this.items.addAll(meds);
        this.items.add(FOOTER_VIEW_TYPE);

        notifyDataSetChanged();
    }

    /**
     * Passed into the constructor; onMedSelected receives medicines removed from a row.
     */
    public interface OnCheckInMedUpdatedListener {

        void onMedSelected (LilMed med);
        void onMedsUpdated ();
    }
}
