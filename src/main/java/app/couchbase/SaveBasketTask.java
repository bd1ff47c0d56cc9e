/*
 * Runnable that upserts the given untyped map into the basket through the ORM.
 */
package app.couchbase;

import com.lorvarex.domain.MangoORM;

import java.util.Map;

public final class SaveBasketTask implements Runnable {
	public final Map basketData;

	@Override
	public final void run() {
		MangoORM.basket().upsertAnchor(this.basketData);
	}

	public SaveBasketTask(Map basketData) {
		this.basketData = basketData;
	}
}
