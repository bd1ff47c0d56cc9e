/*
 * A shared singleton Consumer<Throwable> for RxJava subscriptions. Supplying it as the error
 * callback keeps RxJava from raising its missing-error-handler exception.
 */
package app.ui.listeners.raffle;

import io.reactivex.functions.Consumer;

@SuppressWarnings("Convert2MethodRef")
public final class RaffleErrorHandler implements Consumer<Throwable> {
  public static final RaffleErrorHandler instance = new RaffleErrorHandler();

  @Override public final void accept(Throwable throwable) {
    // errors are ignored
  }
}
