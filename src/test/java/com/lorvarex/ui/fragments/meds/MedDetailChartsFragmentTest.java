/*
 * Seeds another user's synced data in the shared StandInServer database named "other". It then
 * adds the matching med as the app's user and reads the community adherence shown on the charts
 * tab of the med's detail. The seeded med m1 has four doses over two days, and the percent on the
 * chart must come out as 50.
 */
package com.lorvarex.ui.fragments.meds;

import static org.junit.Assert.assertEquals;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.lorvarex.domain.Med;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.features.home.ui.activities.HomeActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;
import standin.server.SyncDatabase;

/** J3: a med's charts tab shows the community adherence the stand-in counts from another user's synced days. */
@RunWith(RobolectricTestRunner.class)
public class MedDetailChartsFragmentTest {
    @Test(timeout = 180_000)
    public void showsCommunityPercent() throws Exception {
        ObjectMapper json = new ObjectMapper();
        SyncDatabase other = StandInServer.shared().database("other");
        // The lexicompNo on m1 is what ties the other user's med to the med added below.
        other.put("reduxUser", (ObjectNode) json.readTree("{\"meds\":[{\"iden\":\"m1\",\"lexicompNo\":\"1002\"}]}"));
        // Each dose points at m1 through schedulableID; taken is yes, no or notYet, and the notYet
        // dose has no response.
        other.put("reduxDay_2024-01-02", (ObjectNode) json.readTree("{\"doses\":["
                + "{\"schedulableID\":\"m1\",\"time\":\"2024-01-02T08:00:00Z\",\"taken\":\"yes\",\"response\":\"2024-01-02T08:01:00Z\"},"
                + "{\"schedulableID\":\"m1\",\"time\":\"2024-01-02T20:00:00Z\",\"taken\":\"no\",\"response\":\"2024-01-02T20:01:00Z\"},"
                + "{\"schedulableID\":\"m1\",\"time\":\"2024-01-03T08:00:00Z\",\"taken\":\"yes\",\"response\":\"2024-01-03T08:01:00Z\"},"
                + "{\"schedulableID\":\"m1\",\"time\":\"2024-01-03T20:00:00Z\",\"taken\":\"notYet\"}]}"));
        HomeActivity home = HomeActivityTest.startHome();
        Med med = MedFormFragmentTest.addMed(home, "lisino"); // LISINOPRIL, lexicomp 1002: saving loads its community chart
        // The community percent arrives after saving, so the loop settles up to 50 times while it
        // is still zero and then goes on either way, leaving the assertion to catch a value that
        // never came.
        for (int i = 0; i < 50 && med.getCommunityPercent() == 0; i++) MedFormFragmentTest.settle();
        MedDetailFragment detail = MedFormFragmentTest.shown(MedDetailFragmentTest.openDetail(home, med), MedDetailFragment.class);
        MedDetailChartsFragment charts = (MedDetailChartsFragment) detail.getChildFragmentManager().getFragments().get(1); // the pager keeps tab 1 ready
        assertEquals(50, charts.communityPercent.getPercent()); // 2 taken of 4 (one answered no, one past unanswered)
    }
}
