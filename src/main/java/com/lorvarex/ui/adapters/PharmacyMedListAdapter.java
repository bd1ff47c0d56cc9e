/*
 * Lists the meds of one pharmacy, optionally in a selection mode where each row shows a checkbox
 * instead of a remaining-supply bar. setPharmacy rebuilds items from meds sorted by
 * MedDaysRemainingComparator, with Integer markers for an address row and an info row around them.
 * getItemViewType reads those markers back as view types. Row clicks come to this adapter, which
 * in selection mode toggles the med in checkedMeds, adjusts selectedCount and tells the listener.
 * checkedMeds, selectedCount and selectionMode are shared by setPharmacy, binding and clicks, so
 * setPharmacy must run before rows are bound.
 */
package com.lorvarex.ui.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.text.CommonUtils;
import app.ui.listeners.MedDaysRemainingComparator;

import com.lorvarex.R;
import com.lorvarex.domain.Med;
import com.lorvarex.domain.Pharmacy;
import com.lorvarex.globals.enums.PharmacyType;
import com.lorvarex.ui.views.PharmacyMedListItemView;
import com.lorvarex.ui.views.meds.MedAmountRemainingView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PharmacyMedListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private static final int VIEW_TYPE_ADDRESS = 0;
    private static final int VIEW_TYPE_ITEM = 1;
    private static final int VIEW_TYPE_INFO = 2;
    public Pharmacy pharmacy;
    /**
     * Holds Med objects and Integer view-type markers together; each marker's value is its own
     * view type.
     */
    public List items = new ArrayList();
    /**
     * Checked state per med, keyed by Med; setPharmacy fills it with false for each listed med.
     */
    public Map<Med, Boolean> checkedMeds = new HashMap<>();
    public ItemSelectedListener listener;
    /**
     * Count of meds toggled on since the last setPharmacy.
     */
    public int selectedCount;
    public boolean selectionMode;

    public PharmacyMedListAdapter(ItemSelectedListener listener) {
        this.listener = listener;
        selectedCount = 0;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if ((items.get(position) instanceof Med)) {
            return VIEW_TYPE_ITEM;
        } else {
            // Non-Med entries are the Integer markers added by setPharmacy, so the unboxed value
            // is VIEW_TYPE_ADDRESS or VIEW_TYPE_INFO.
            return (int) items.get(position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        // Info rows get no binding here.
        if (viewType == VIEW_TYPE_ADDRESS) {
            ((TextView) holder.itemView).setText(pharmacy.getAddressString());
        } else if (viewType == VIEW_TYPE_ITEM) {
            PharmacyMedListItemView item = (PharmacyMedListItemView) holder.itemView;
            Med med = (Med) items.get(position);
            // Selection mode hides the supply bar and shows the checkbox with the med's stored
            // state.
            if (selectionMode) {
                Boolean checked = checkedMeds.get(med);
                item.med = med;
                item.bindMed(med);
                item.amountRemainingView.setVisibility(View.GONE);
                item.checkBox.setVisibility(View.VISIBLE);
                item.checkBox.setSelected(checked);
            } else {
                item.med = med;
                item.bindMed(med);
                item.amountRemainingView.setVisibility(View.VISIBLE);
                item.checkBox.setVisibility(View.GONE);
                MedAmountRemainingView amountRemainingView = item.amountRemainingView;
                amountRemainingView.med = med;
                // Fraction of a full supply left; for example, 15 of 30 gives 0.5.
                float progress = (float) (med.getQuantityRemaining() / med.getQuantityWhenFull());
                amountRemainingView.progress = progress;
                // Clamp the fill level and pick the bar colour
                if (progress > 1.0F) {
                    amountRemainingView.progress = 1.0F;
                    amountRemainingView.fillColor = amountRemainingView.green;
                } else if (progress < 0.0F) {
                    amountRemainingView.progress = 0.0F;
                } else if (progress <= 0.025) {
                    amountRemainingView.progress = 0.025F;
                    amountRemainingView.fillColor = amountRemainingView.red;
                } else {
                    // Below 0.3 is red, so 0.2 is red and 0.5 is green; values above 1, such as
                    // 1.4, were capped at 1 and drawn green above.
                    amountRemainingView.fillColor = progress < 0.3 ? amountRemainingView.red : amountRemainingView.green;
                }
                // Progress and colour were set as plain fields, so the view is invalidated to
                // redraw with them.
                amountRemainingView.invalidate();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks outside selection mode do nothing.
        if (selectionMode && v instanceof PharmacyMedListItemView) {
            Med med = ((PharmacyMedListItemView) v).getMed();
            checkedMeds.put(med, !checkedMeds.get(med));
            // The count follows the new state: turning a med on adds one, and turning it off
            // subtracts one.
            selectedCount =
                    checkedMeds.get(med) ? (selectedCount + 1) : (selectedCount - 1);
            // A full refresh rebinds every row so each checkbox reflects checkedMeds.
            notifyDataSetChanged();
            listener.onSelectionChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_ADDRESS:
                TextView tv = (TextView) CommonUtils.inflateView(parent, R.layout.item_pharmacy_tv, parent, false);
                // Anonymous holders suffice because binding reads holder.itemView directly.
                return new RecyclerView.ViewHolder(tv) {
                };
            case VIEW_TYPE_INFO:
                TextView tv2 = (TextView) CommonUtils.inflateView(parent, R.layout.item_pharmacy_tv_info, parent, false);
                return new RecyclerView.ViewHolder(tv2) {
                };
            case VIEW_TYPE_ITEM:
            default:
                PharmacyMedListItemView itemView = (PharmacyMedListItemView) CommonUtils.inflateView(parent, R.layout.item_pharmacy_tv_item, parent, false);
                // Only med rows get click handling.
                itemView.setOnClickListener(this);
                return new RecyclerView.ViewHolder(itemView) {
                };
        }
    }

    public void setPharmacy(Pharmacy pharmacy, boolean hasSelectionMode) {
        this.selectionMode = hasSelectionMode;
        this.pharmacy = pharmacy;
        items.clear();
        selectedCount = 0;
        // Selection mode lists refillable meds; otherwise the active meds are shown.
        List<Med> pharmacyMeds = hasSelectionMode
                ? pharmacy.getRefillableMeds()
                : pharmacy.getActiveMeds();
        // Sorting happens before the meds are added to items, so rows appear in comparator order.
        Collections.sort(pharmacyMeds, MedDaysRemainingComparator.INSTANCE);
        for (Med med : pharmacyMeds) {
            checkedMeds.put(med, false);
        }
        // Example: a Retail pharmacy outside selection mode gives [address, meds..., info]; in
        // selection mode it gives [meds..., info]; other pharmacy types show only the meds.
        if (!hasSelectionMode && pharmacy.getPharmacyType() == PharmacyType.Retail) {
            items.add(VIEW_TYPE_ADDRESS);
        }
        items.addAll(pharmacyMeds);
        if (pharmacy.getPharmacyType() == PharmacyType.Retail) {
            items.add(VIEW_TYPE_INFO);
        }
        notifyDataSetChanged();
    }

    public interface ItemSelectedListener {
        void onSelectionChanged();
    }
}
