/*
 * Gathers pharmacy detail objects from each paged response into the list passed at construction.
 * Every call adds the body's objects and emits that one shared list, so later pages also change
 * lists that were emitted earlier.
 */
package app.api.chain;

import com.lorvarex.networking.responses.PaginationResponse;
import com.lorvarex.struct.MedPharmacyDetail;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

import retrofit2.Response;

public final class PaginationObjectsAppender implements Function<Object, Observable<List<MedPharmacyDetail>>> {
    public final List objects;

    public PaginationObjectsAppender(List list) {
        this.objects = list;
    }

    @Override
    public final Observable<List<MedPharmacyDetail>> apply(Object obj) {
        Response response = (Response) obj;
        // Unsuccessful or bodiless responses are skipped without error.
        if (response.isSuccessful() && response.body() != null) {
            this.objects.addAll(((PaginationResponse) response.body()).getObjects());
        }
        return Observable.just(this.objects);
    }
}
