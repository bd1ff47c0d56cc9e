/*
 * Runs two checks in one test that share a single first start. In the first, the same remote alert
 * is fetched and handled twice, and the dialog on screen must stay the same instance. In the
 * second, the synced user record's model version is raised on the server, the next start must set
 * the downgrade flag, and the start after that must show a dialog with no session token left. The
 * order is required: the record is edited only once the first start has synced it.
 */
package app.home.callbacks;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.lorvarex.AppStart;
import com.lorvarex.MangoApp;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.globals.Const;
import com.lorvarex.globals.Mango;
import com.lorvarex.modals.DialogManager;
import com.lorvarex.struct.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;
import standin.server.SyncDatabase;

/** A8 rules: a remote alert already seen is not shown again; a synced user of a newer model makes the next start show the wipe dialog and wipe. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeGuardsTest {
    @Test
    public void seenAlertAndNewerModelFollowServer() throws Exception {
        StandInServer server = StandInServer.shared();
        // AppStart.fresh() performs the first start and returns the new user's iden, so remote is
        // that user's synced data on the server.
        SyncDatabase remote = server.database(AppStart.fresh());
        // The activity is built without setup and then injected, so home.apiClient can be used
        // without running its lifecycle.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).get();
        MangoApp.instance.component.inject(home);
        // The seeded alert has id 7; both handler calls below fetch this same record.
        server.seed.putObject("alert").put("id", 7).put("title", "Outage").put("message", "Back soon").put("rule", "currv >= 1");

        new RemoteAlertHandler(home).accept(home.apiClient.service.getRemoteAlert(Const.REMOTE_ALERT_URL).blockingFirst());
        Dialog shown = DialogManager.INSTANCE.getCurrentDialog();
        assertTrue(shown.isShowing());
        // The second call gets the same alert id, and assertSame checks that no new dialog
        // replaced the first one.
        new RemoteAlertHandler(home).accept(home.apiClient.service.getRemoteAlert(Const.REMOTE_ALERT_URL).blockingFirst());
        assertSame(shown, DialogManager.INSTANCE.getCurrentDialog());

        assertTrue(AppStart.await(() -> remote.get("reduxUser") != null));
        // Writes model version 18 into the user record that the server holds.
        remote.put("reduxUser", remote.get("reduxUser").put("modelVersion", 18));
        AppStart.again();
        assertTrue(AppStart.await(() -> Mango.getPrefs().getBoolean("loginErrorDowngrade", false)));
        // The start after the flag was set; it should show the dialog and leave no session token.
        AppStart.again();
        assertTrue(DialogManager.INSTANCE.getCurrentDialog().isShowing());
        assertTrue(Session.isMissingDjangoToken());
    }
}
