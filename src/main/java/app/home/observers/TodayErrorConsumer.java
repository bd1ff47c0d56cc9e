/*
 * This shared RxJava Consumer receives stream errors, casting each one to Throwable, and nothing
 * is rethrown, so the error ends here.
 */
package app.home.observers;

import com.lorvarex.features.home.ui.fragments.TodayFragment;

import io.reactivex.functions.Consumer;

public final class TodayErrorConsumer implements Consumer {
    public static final TodayErrorConsumer INSTANCE = new TodayErrorConsumer();

    @Override
    final public void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        int defaultIndex = TodayFragment.DEFAULT_INDEX;
        // Both null checks guard the message lookup, so a null throwable or a messageless one
        // passes without an exception.
        if (throwable != null && throwable.getMessage() != null) {
            TodayFragment.class.toString();
        }
    }
}
