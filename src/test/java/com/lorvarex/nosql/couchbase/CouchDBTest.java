/*
 * Exercises the CouchDB instance from the app's component. Storing the same anchor object twice
 * must update one document rather than add a second. Prefix lookup must find documents by the
 * start of their iden, across both anchors and attribute maps.
 */
package com.lorvarex.nosql.couchbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorvarex.MangoApp;
import com.lorvarex.domain.CareRecipient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CouchDBTest {

    @Test
    public void storedDocumentsAreFoundByPrefixAndUpdatedInPlace() {
        CouchDB couchDb = MangoApp.instance.component.getCouchDb();

        CareRecipient recipient = new CareRecipient();
        recipient.setName("Ada");
        couchDb.storeAnchor(recipient);
        recipient.setName("Ada L.");
        // The second store of the same object updates in place: the found document's revision
        // starting with 2- shows one update on top of the first write.
        couchDb.storeAnchor(recipient);

        Map<String, Object> attributes = new HashMap<>();
        attributes.put("iden", "reduxDay_2024-05-01");
        attributes.put("type", "day");
        couchDb.storeAttributes(attributes);

        List<Map<String, Object>> found = couchDb.findDocumentsByPrefix("reduxCareRecipient_");
        assertEquals(1, found.size());
        assertEquals("Ada L.", found.get(0).get("name"));
        assertTrue(((String) found.get(0).get("_rev")).startsWith("2-"));
        // The bare redux prefix matches both the care recipient document and the day document
        // stored through storeAttributes, so the count rises from one to two.
        assertEquals(2, couchDb.findDocumentsByPrefix("redux").size());
    }
}
