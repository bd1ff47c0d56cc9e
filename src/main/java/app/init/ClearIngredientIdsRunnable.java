/*
 * Runnable that strips every ingredient id from each med in the given list; LoginSuccessRunnable
 * runs it through MangoORM.transact.
 */
package app.init;

import com.lorvarex.domain.LilMed;
import com.lorvarex.initialization.LoginTask;

import java.util.List;

public final class ClearIngredientIdsRunnable implements Runnable {

    public final List meds;

    public ClearIngredientIdsRunnable(List meds) {
        this.meds = meds;
    }

    @Override
    public void run() {
        List meds = this.meds;
        boolean debug = LoginTask.sessionActive;
        // The raw list is cast here, so any element that is not a LilMed throws
        // ClassCastException.
        for (LilMed med : (List<LilMed>)meds) {
            med.removeAllIngredientIDs();
        }
    }

}
