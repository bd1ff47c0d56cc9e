package com.lorvarex.initialization;

import static org.junit.Assert.assertEquals;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.lorvarex.AppStart;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.globals.Mango;
import com.lorvarex.struct.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/** A2: a fresh start creates its anonymous account on the server (create, login with the device id, profile) and keeps its credentials. */
@RunWith(RobolectricTestRunner.class)
public class MangoAppInitializationTest {
    @Test
    public void freshStartCreatesAccountOnServer() throws Exception {
        String iden = AppStart.fresh();

        // The server's stored account is looked up by the username that fresh returned.
        ObjectNode account = StandInServer.shared().user(iden);
        assertEquals(Mango.getPrefs().getString("device_id", null), account.get("device_id").asText());
        assertEquals(MangoORM.getUser().getAnalyticsId(), account.get("analytics_user_id").asText());
        assertEquals(account.get("token").asText(), Session.getToken());
        // The server's couchToken is what Session hands out as the Couch password.
        assertEquals(account.get("couchToken").asText(), Session.getCouchPassword());
        assertEquals(StandInServer.shared().origin(), Session.getCouchUrl());
        assertEquals(iden, MangoORM.getUser().getUsername());
    }
}
