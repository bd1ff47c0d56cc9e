/*
 * Runnable that turns a JSON object into a map with the activity's serializer, takes its
 * nameValuePairs entry, drops the phone-number key and adds the rest to the current user.
 */
package app.splash;

import com.lorvarex.domain.MangoORM;
import com.lorvarex.domain.User;
import com.lorvarex.ui.activities.SplashActivity;

import java.util.Map;

import org.json.JSONObject;

public final class BranchDataApplier implements Runnable {
	public final SplashActivity activity;
	public final JSONObject data;

	@Override
	public final void run() {
		User user = MangoORM.getUser();
		// JSONObject keeps its entries in a field named nameValuePairs, so the key/value data sits
		// one level down in the serialized map.
		Map map = (Map) this.activity.serializer.toMap(this.data).get("nameValuePairs");
		map.remove("+phone_number");
		user.addBranchData(map);
	}

	public BranchDataApplier(SplashActivity activity, JSONObject data) {
		this.activity = activity;
		this.data = data;
	}
}
