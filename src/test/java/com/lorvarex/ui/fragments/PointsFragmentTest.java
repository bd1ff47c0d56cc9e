/*
 * Adds a first med, which shows a badge toast tagged FirstMed in Home's coordinator layout;
 * tapping the toast opens PointsFragment. The test checks the screen's total against the day sums,
 * the current level and the points left to the next level. It then waits for the products to load
 * and checks the level-1 product and its header. Tapping the product should open
 * ProductDetailFragment with that product as its argument.
 */
package com.lorvarex.ui.fragments;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvarex.AppStart;
import com.lorvarex.R;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.features.home.ui.activities.HomeActivityTest;
import com.lorvarex.features.home.ui.activities.NavHelperActivity;
import com.lorvarex.globals.Const;
import com.lorvarex.modals.DismissibleToastView;
import com.lorvarex.networking.responses.ProductResponse;
import com.lorvarex.persistence.sql.DaySumDataSource;
import com.lorvarex.ui.fragments.meds.MedFormFragmentTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/** P1: the first med's badge toast opens the rewards screen: the points, the level, the points to the next one and the level's products; a product opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class PointsFragmentTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.shared();
    }

    @Test(timeout = 180_000)
    public void badgeToastOpensRewardsWithPointsLevelAndTheLevelsProducts() throws Exception {
        HomeActivity home = HomeActivityTest.startHome();
        MedFormFragmentTest.addMed(home, "lisino");
        // The expected total is read from the day-sum store after the med is added, so it includes
        // any points that adding it earned.
        int points = DaySumDataSource.INSTANCE.pointTotal();
        // The badge toast is taken as the coordinator layout's first child.
        DismissibleToastView toast = (DismissibleToastView) home.getCoordinatorLayout().getChildAt(0);
        assertEquals(Const.TrackingTag.FirstMed, toast.fancyToast.getTrackingTag());
        toast.performClick();
        NavHelperActivity helper = Screens.pushed(home);
        PointsFragment rewards = MedFormFragmentTest.shown(helper, PointsFragment.class);
        assertEquals(String.valueOf(points), rewards.totalPoints.getText().toString());
        assertEquals(home.getString(R.string.current_level, 1), rewards.currentLevel.getText().toString());
        // The points still needed are 50 minus the current total, with level 2 next; for example,
        // 10 points gives 40 to go.
        assertEquals(home.getString(R.string.points_to_next_level, 50 - points, 2), rewards.pointsToGo.getText().toString());

        // Products load asynchronously, so the count is awaited to exceed two and then checked to
        // be exactly three.
        AppStart.await(() -> rewards.productAdapter.getItemCount() > 2);
        assertEquals(3, rewards.productAdapter.getItemCount()); // intro, the level-1 product not featured, footer
        assertEquals("Music card", ((ProductResponse) rewards.productAdapter.items.get(1)).getName());
        RecyclerView list = rewards.productList;
        TextView header = list.findViewById(R.id.order_notes); // level 1's header, above the products as laid out
        // When the header is not shown, the comparison gets an empty string, so the assertion
        // fails on visibility as well as on text.
        assertEquals("Reach level 2 to play the raffle for these gifts.", header.isShown() ? header.getText().toString() : "");
        list.measure(0, 0);
        // Laid out by hand so the view holder at adapter position 1, the product row, exists and
        // can be clicked.
        list.layout(0, 0, 1080, 5000);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        MedFormFragmentTest.settle();
        ProductDetailFragment detail = MedFormFragmentTest.shown(helper, ProductDetailFragment.class);
        // The detail screen receives the product as a Serializable under the productArg key.
        assertEquals("Music card", ((ProductResponse) detail.getArguments().getSerializable("productArg")).getName());
    }
}
