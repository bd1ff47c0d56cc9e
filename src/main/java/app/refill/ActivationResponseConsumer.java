/*
 * An RxJava success consumer that casts each emitted item to a Retrofit Response and passes it to
 * the view's handleActivationResponse, whatever its status code.
 */
package app.refill;

import com.lorvarex.ui.views.SplashTermsActivationView;

import io.reactivex.functions.Consumer;

import retrofit2.Response;

public final class ActivationResponseConsumer implements Consumer {
    public final SplashTermsActivationView view;

    public ActivationResponseConsumer(SplashTermsActivationView view) {
        this.view = view;
    }

    @Override
    public final void accept(Object obj) {
        int initFlag = SplashTermsActivationView.UNSET;
        this.view.handleActivationResponse((Response) obj);
    }
}
