/*
 * Shows a list of medication names, one TextView row per string, and gives each row's holder to a
 * MedNameClickListener for clicks. The holder keeps the bound name and a reference to this
 * adapter, which also holds the selection listener, so click handling can reach both through the
 * holder alone.
 */
package com.lorvarex.ui.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.text.CommonUtils;
import app.ui.listeners.MedNameClickListener;

import com.lorvarex.R;

import java.util.List;

public class MedNameAdapter extends RecyclerView.Adapter {

    public MedNameSelectedListener mListener;
    /**
     * getItemCount treats null as an empty list.
     */
    public List<String> items;

    public MedNameAdapter(MedNameSelectedListener listener) {
        mListener = listener;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 int position) {
        MedNameViewHolder viewholder = (MedNameViewHolder) holder;
        // The name is kept on the holder so click handling reads the string currently bound to
        // that row.
        viewholder.name = items.get(position);
        ((TextView) viewholder.itemView).setText(viewholder.name);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    public MedNameViewHolder createViewHolder(ViewGroup parent) {
        // The cast relies on the item layout's root being a TextView; onBindViewHolder casts
        // itemView the same way.
        TextView view = (TextView) CommonUtils.inflateView(parent, R.layout.item_med_name, parent, false);
        return new MedNameViewHolder(view);
    }

    public class MedNameViewHolder extends RecyclerView.ViewHolder {
        public final MedNameAdapter adapter = MedNameAdapter.this;

        public String name;

        public MedNameViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new MedNameClickListener(this));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share one view type.
        return 0;
    }

    public interface MedNameSelectedListener {
        void onNameSelected(String name, int position);
    }
}
