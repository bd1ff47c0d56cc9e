/*
 * A Runnable that archives the med of the item view that owns the given PharmacyRefillPopupMenu.
 * The med is read through medItemView when the task runs, not when it is built.
 */
package app.refill;

import com.lorvarex.ui.views.RefillMedItemView;

public final class ArchivePharmacyRefillTask implements Runnable {
    public final RefillMedItemView.PharmacyRefillPopupMenu pharmacyRefillPopupMenu;

    public ArchivePharmacyRefillTask(RefillMedItemView.PharmacyRefillPopupMenu pharmacyRefillPopupMenu) {
        this.pharmacyRefillPopupMenu = pharmacyRefillPopupMenu;
    }

    @Override
    public final void run() {
        this.pharmacyRefillPopupMenu.medItemView.med.setArchived(true);
    }
}
