/*
 * Shared Action whose run does nothing, for places that require a completion callback.
 */
package app.splash;

import io.reactivex.functions.Action;

public final class EmptyAction implements Action {
	public static final EmptyAction INSTANCE;

	static {
		INSTANCE = new EmptyAction();
	}

	@Override
	public final void run() {
	}
}
