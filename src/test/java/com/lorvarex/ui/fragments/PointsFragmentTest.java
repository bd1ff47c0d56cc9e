package com.lorvarex.ui.fragments;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvarex.AppStart;
import com.lorvarex.MangoApp;
import com.lorvarex.R;
import com.lorvarex.domain.UserPointsTest;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.features.home.ui.activities.NavHelperActivity;
import com.lorvarex.networking.responses.ProductResponse;
import com.lorvarex.persistence.sql.DaySumDataSource;
import com.lorvarex.ui.fragments.meds.MedFormFragmentTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import standin.server.StandInServer;

/** P1: the rewards tab shows the points, the level, the points to the next one and the level's products; a product opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class PointsFragmentTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.shared();
    }

    @Test(timeout = 180_000)
    public void rewardsShowPointsLevelAndTheLevelsProducts() throws Exception {
        HomeActivity home = UserPointsTest.week();
        int points = DaySumDataSource.INSTANCE.pointTotal();
        home.navigateTo(R.id.navigation_rewards, null); // as the points card does
        MedFormFragmentTest.settle();
        PointsFragment rewards = MedFormFragmentTest.shown(home, PointsFragment.class);
        assertEquals(String.valueOf(points), rewards.totalPoints.getText().toString());
        assertEquals(home.getString(R.string.current_level, 2), rewards.currentLevel.getText().toString());
        assertEquals(home.getString(R.string.points_to_next_level, 100 - points, 3), rewards.pointsToGo.getText().toString());

        AppStart.await(() -> rewards.productAdapter.getItemCount() > 2);
        assertEquals(3, rewards.productAdapter.getItemCount()); // intro, the level-2 product not featured, footer
        assertEquals("Tea card", ((ProductResponse) rewards.productAdapter.items.get(1)).getName());
        RecyclerView list = rewards.productList;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(NavHelperActivity.class.getName(), Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        ProductDetailFragment detail = (ProductDetailFragment) MangoApp.instance.currentFragment;
        assertEquals("Tea card", ((ProductResponse) detail.getArguments().getSerializable("productArg")).getName());
    }
}
