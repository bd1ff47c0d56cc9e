/*
 * When run, reads the gifts URI from the activation code response and passes it to setEsiGiftsURI
 * on the MangoORM user, the same work GiftsUriUpdater does.
 */
package app.sync.tasks;

import com.lorvarex.domain.MangoORM;
import com.lorvarex.networking.responses.ActivationCodeResponse;

public final class GiftsUriSetter implements Runnable {
    public final ActivationCodeResponse activationCodeResponse;

    public GiftsUriSetter(ActivationCodeResponse activationCodeResponse) {
        this.activationCodeResponse = activationCodeResponse;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MangoORM.getUser().setEsiGiftsURI(this.activationCodeResponse.getGiftsUri());
    }
}
