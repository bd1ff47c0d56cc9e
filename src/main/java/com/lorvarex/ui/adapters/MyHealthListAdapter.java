/*
 * Adapter for a My Health list built from header, footer, pharmacy, health item and default rows.
 * onCreateViewHolder maps view type 0 to a card header, 1 to a footer, 2 to a pharmacy row, 3 and
 * 4 to a health item row, and any other value to a default row. Every holder extends ViewHolder,
 * which registers this adapter as the row's click listener. All row clicks therefore arrive in
 * onClick, where the clicked view's class decides what happens.
 */
package com.lorvarex.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.text.CommonUtils;

import com.lorvarex.R;
import com.lorvarex.ui.views.MyHealthItemView;
import com.lorvarex.ui.views.PharmacyItemView;
import com.lorvarex.ui.views.cards.CardHeaderView;

public class MyHealthListAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        throw null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                View footer = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_my_health_footer, parent, false);
                // The footer is the only row tagged, with the string footer.
                footer.setTag("footer");
                ViewHolder footerHolder = new FooterViewHolder(this, footer);
                return footerHolder;
            case 2:
                PharmacyItemView pharmacyView = (PharmacyItemView) CommonUtils.inflateView(parent, R.layout.view_pharmacy_item, parent, false);
                return new PharmacyViewHolder(this, pharmacyView);
            case 0:
                CardHeaderView header = (CardHeaderView) CommonUtils.inflateView(parent, R.layout.view_card_header, parent, false);
                return new HeaderViewHolder(this, header);
            // Types 3 and 4 share one layout and one holder class.
            case 3:
            case 4:
                MyHealthItemView itemView = (MyHealthItemView) CommonUtils.inflateView(parent, R.layout.view_my_health_item, parent, false);
                return new ItemViewHolder(this, itemView);
            default:
                View defaultView = CommonUtils.inflateView(parent, R.layout.view_my_health_default, parent, false);
                return new DefaultViewHolder(this, defaultView);
        }
    }

    @Override
    public int getItemCount() {
        // Reports no rows.
        return 0;
    }


    public interface ItemSelectedListener {
    }


    @Override
    public void onClick(View v) {
        // Views of other classes, such as header, footer and default rows, fall through both
        // checks, so their clicks have no effect here.
        if (v instanceof MyHealthItemView) {
            MyHealthItemView itemView = (MyHealthItemView) v;
            if (itemView.getSchedulable() != null) {
                itemView.getSchedulable();
                throw null;
            }
        }

        if (v instanceof PharmacyItemView) {
            PharmacyItemView itemView = (PharmacyItemView) v;
            if (itemView.getPharmacy() != null) {
                itemView.getPharmacy();
                throw null;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        throw null;
    }

    /**
     * Base holder for all row kinds; attaching the click listener here gives each subclass click
     * routing just by calling this constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(MyHealthListAdapter.this);
        }
    }

    /**
     * The nested holders are static, so each one takes the adapter explicitly and calls
     * adapter.super(...) to run the inner ViewHolder constructor against it.
     */
    public static class ItemViewHolder extends MyHealthListAdapter.ViewHolder {
        public ItemViewHolder(MyHealthListAdapter adapter, View itemView) {
            adapter.super(itemView);
        }
    }

    public static class PharmacyViewHolder extends MyHealthListAdapter.ViewHolder {
        public PharmacyViewHolder(MyHealthListAdapter adapter, View itemView) {
            adapter.super(itemView);
        }
    }

    public static class HeaderViewHolder extends MyHealthListAdapter.ViewHolder {
        public HeaderViewHolder(MyHealthListAdapter adapter, View itemView) {
            adapter.super(itemView);
        }
    }

    public static class FooterViewHolder extends MyHealthListAdapter.ViewHolder {
        public FooterViewHolder(MyHealthListAdapter adapter, View itemView) {
            adapter.super(itemView);
        }
    }

    public static class DefaultViewHolder extends MyHealthListAdapter.ViewHolder {
        public DefaultViewHolder(MyHealthListAdapter adapter, View itemView) {
            adapter.super(itemView);
        }
    }
}
