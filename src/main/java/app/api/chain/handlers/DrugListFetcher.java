/*
 * Ignores its input and returns the service's drugList() result, so each upstream item maps to one
 * drug list call.
 */
package app.api.chain.handlers;

import com.lorvarex.networking.MangoApiClient;

import io.reactivex.functions.Function;

public final class DrugListFetcher implements Function {
    public final MangoApiClient apiClient;

    public DrugListFetcher(MangoApiClient mangoApiClient) {
        this.apiClient = mangoApiClient;
    }

    @Override
    public final Object apply(Object obj) {
        return this.apiClient.service.drugList();
    }
}
