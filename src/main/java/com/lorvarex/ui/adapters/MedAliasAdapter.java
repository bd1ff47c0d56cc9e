/*
 * Shows aliases as plain text rows of a single view type. aliases is null until setAliases stores
 * a list, and getItemCount reports 0 until then. Each bind records the alias on its holder and
 * shows its name. Row clicks go to a MedAliasClickListener built from the holder, whose adapter
 * field reaches this adapter and its AliasSelectedListener.
 */
package com.lorvarex.ui.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.text.CommonUtils;
import app.ui.listeners.MedAliasClickListener;

import com.lorvarex.struct.Alias;

import java.util.List;

public class MedAliasAdapter extends RecyclerView.Adapter {

    public AliasSelectedListener listener;
    public List<Alias> aliases;

    public MedAliasAdapter (AliasSelectedListener aliasSelectedListener) {
        this.listener = aliasSelectedListener;

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount () {
        return aliases == null ? 0 : aliases.size();
    }

    @Override
    public void onBindViewHolder (RecyclerView.ViewHolder holder, int position) {
        ((AliasViewHolder)holder).alias = aliases.get(position);

        ((TextView)holder.itemView).setText(((AliasViewHolder)holder).alias.getName());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder (ViewGroup parent, int viewType) {
        return createAliasViewHolder(parent);
    }

    public AliasViewHolder createAliasViewHolder (ViewGroup parent) {
        TextView aliasView = (TextView)CommonUtils.inflateView(parent, 2131493258, parent, false);

        return new AliasViewHolder(aliasView);
    }

    /**
     * Keeps the caller's list by reference, so later edits to it show only after another notify.
     */
    public void setAliases (List<Alias> aliases) {
        this.aliases = aliases;

        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType (int position) {
        // Every row shares type 0, so every holder comes from createAliasViewHolder.
        return 0;
    }

    public interface AliasSelectedListener {

        void onAliasSelected (Alias alias, int position);
    }

    public class AliasViewHolder extends RecyclerView.ViewHolder {
        public final MedAliasAdapter adapter = MedAliasAdapter.this;

        /**
         * Reassigned on every bind, so it matches the alias the row currently shows.
         */
        public Alias alias;

        public AliasViewHolder (View view) {
            super(view);

            view.setOnClickListener(new MedAliasClickListener(this));
        }
    }
}
