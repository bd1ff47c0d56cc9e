/*
 * Ignores the incoming item and returns the service's drugListVersionNumber() result, so any
 * trigger in a chain maps to one version lookup.
 */
package app.api.chain.handlers;

import com.lorvarex.networking.MangoApiClient;

import io.reactivex.functions.Function;

public final class DrugListVersionFetcher implements Function {
    public final MangoApiClient apiClient;

    public DrugListVersionFetcher(MangoApiClient mangoApiClient) {
        this.apiClient = mangoApiClient;
    }

    @Override
    public final Object apply(Object obj) {
        return this.apiClient.service.drugListVersionNumber();
    }
}
