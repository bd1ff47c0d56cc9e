/*
 * Passes a version response only when its version number is strictly greater than the stored
 * Apothecary version. For example, with a stored version of 7, a server version of 8 passes, while
 * 7 or lower is filtered out.
 */
package app.api.chain.handlers;

import com.lorvarex.domain.Apothecary;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.networking.responses.DrugListVersionResponse;

import io.reactivex.functions.Predicate;

public final class DrugListNewerPredicate implements Predicate {
    public static final DrugListNewerPredicate INSTANCE = new DrugListNewerPredicate();

    @Override
    public final boolean test(Object obj) {
        DrugListVersionResponse response = (DrugListVersionResponse) obj;
        Apothecary apothecary = MangoORM.getApothecary();
        return response.getVersionNumber() > apothecary.getVersion();
    }
}
