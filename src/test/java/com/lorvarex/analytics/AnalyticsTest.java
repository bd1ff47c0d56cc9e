package com.lorvarex.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.lorvarex.AppStart;
import com.lorvarex.MangoApp;
import com.lorvarex.util.FileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/** S3: the events a fresh start captures wait in the local file until it holds a token, are uploaded, and dropped from the file. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    @Test
    public void startEventsAreUploadedAndDropped() throws Exception {
        String iden = AppStart.fresh();
        JsonNode events = StandInServer.shared().user(iden).get("events");
        assertTrue(AppStart.await(() -> events.size() > 0));
        JsonNode first = events.get(0);
        assertEquals(iden, first.path("metadata").path("userID").asText());
        String uuid = first.path("metadata").path("eventUUID").asText();
        assertTrue(AppStart.await(() -> !FileUtil.INSTANCE.readFile("analytics_events.json", MangoApp.instance).contains(uuid)));
    }
}
