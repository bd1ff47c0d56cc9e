/*
 * Wraps each result of a paged partner program message response in a PartnerProgramMessage and
 * adds it to the list held from construction. It then emits that same list, so repeated calls
 * accumulate.
 */
package app.api.chain;

import com.lorvarex.networking.responses.PaginatedResponseNew;
import com.lorvarex.networking.responses.PartnerProgramMessageResponse;
import com.lorvarex.struct.PartnerProgramMessage;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

import retrofit2.Response;

public final class PartnerMessageListMapper implements Function<Object, Observable<List<PartnerProgramMessage>>> {
    public final List messages;

    public PartnerMessageListMapper(List list) {
        this.messages = list;
    }

    @Override
    public final Observable<List<PartnerProgramMessage>> apply(Object obj) {
        Response response = (Response) obj;
        // A failed response or a null body is not treated as an error here; nothing is added.
        if (response.isSuccessful() && response.body() != null) {
            for (PartnerProgramMessageResponse messageResponse : (List<PartnerProgramMessageResponse>) ((PaginatedResponseNew) response.body())
                    .getResults()) {
                // Messages are added in the result order of each page, so the list follows page
                // order and then result order.
                this.messages.add(new PartnerProgramMessage(messageResponse));
            }
        }
        return Observable.just(this.messages);
    }
}
