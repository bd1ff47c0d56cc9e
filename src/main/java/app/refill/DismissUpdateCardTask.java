/*
 * A Runnable that sets shouldShowOnUpdateCard to false on the popup item view's med.
 * MedUpdateMenuItemClickListener runs it inside MangoORM.transact for menu id 2.
 */
package app.refill;

import com.lorvarex.ui.views.RefillMedItemView;

public final class DismissUpdateCardTask implements Runnable {
    public final RefillMedItemView.MedUpdatePopupMenu medUpdatePopupMenu;

    public DismissUpdateCardTask(RefillMedItemView.MedUpdatePopupMenu medUpdatePopupMenu) {
        this.medUpdatePopupMenu = medUpdatePopupMenu;
    }

    @Override
    public final void run() {
        this.medUpdatePopupMenu.itemView.med.setShouldShowOnUpdateCard(false);
    }
}
