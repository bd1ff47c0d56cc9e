package com.lorvarex.nosql.couchbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorvarex.AppStart;
import com.lorvarex.domain.MangoORM;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;
import standin.server.SyncDatabase;

/** S1: a fresh install pushes its user document to the server's sync database; a change the server holds reaches the app's user on its next start. */
@RunWith(RobolectricTestRunner.class)
public class CouchDBReplicationTest {
    @Test
    public void userDocumentSyncsBothWays() throws Exception {
        String iden = AppStart.fresh();
        SyncDatabase remote = StandInServer.shared().database(iden);
        assertTrue(AppStart.await(() -> remote.get("reduxUser") != null));
        assertEquals(iden, remote.get("reduxUser").get("iden").asText());

        remote.put("reduxUser", remote.get("reduxUser").put("snoozeDelay", 30));
        AppStart.again();
        assertTrue(AppStart.await(() -> MangoORM.getUser().getSnoozeDelay() == 30));
    }
}
