/*
 * A Runnable that marks the popup item view's med as archived. MedUpdateMenuItemClickListener runs
 * it through MangoORM.transact for menu id 3.
 */
package app.refill;

import com.lorvarex.ui.views.RefillMedItemView;

public final class ArchiveMedTask implements Runnable {
    public final RefillMedItemView.MedUpdatePopupMenu medUpdatePopupMenu;

    public ArchiveMedTask(RefillMedItemView.MedUpdatePopupMenu medUpdatePopupMenu) {
        this.medUpdatePopupMenu = medUpdatePopupMenu;
    }

    @Override
    public final void run() {
        this.medUpdatePopupMenu.itemView.med.setArchived(true);
    }
}
