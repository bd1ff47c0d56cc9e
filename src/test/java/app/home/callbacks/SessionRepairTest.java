package app.home.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.lorvarex.AppStart;
import com.lorvarex.MangoApp;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.globals.Mango;
import com.lorvarex.networking.requests.DeviceInfoHeaders;
import com.lorvarex.struct.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/**
 * A6, through the classes HomeActivity.onCreate calls (Home itself does not open here yet): a lost couch token is
 * refreshed and the push restarts; an unregistered user's lost API token comes back by passwordless auth.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionRepairTest {
    @Test
    public void lostTokensAreRepaired() throws Exception {
        ObjectNode account = StandInServer.shared().user(AppStart.fresh());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).get();
        MangoApp.instance.component.inject(home);

        Mango.getPrefs().edit().putString("couchPassword", "").commit();
        assertTrue(Session.isMissingCBLToken());
        new CouchTokenRefreshCallback(home).accept(
                home.apiClient.service.refreshToken(new DeviceInfoHeaders(home.apiClient.getAuthorizationHeader())).blockingFirst());
        assertEquals(account.get("couchToken").asText(), Session.getCouchPassword());
        assertNotNull(home.couchDB.pushReplication);

        Mango.getPrefs().edit().putString("token", "").commit();
        assertTrue(Session.isMissingDjangoToken());
        new InitCouchSession(home, MangoORM.getUser()).run();
        assertEquals(account.get("token").asText(), Session.getToken());
        home.couchDB.stopReplications();
    }
}
