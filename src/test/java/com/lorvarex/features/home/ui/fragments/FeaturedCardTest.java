/*
 * Checks that Today offers the featured product as a card and that tapping the card leads to the
 * product's detail. featuredCard scans the Today adapter's cards for one whose NavAction targets
 * action_productDetails. The test waits for that card, lays out the list so a view holder exists,
 * and checks the card's bound title. It then clicks the card and checks the destination, the
 * product's featured flag and the detail title.
 */
package com.lorvarex.features.home.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.databinding.DataBindingUtil;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lorvarex.AppStart;
import com.lorvarex.R;
import com.lorvarex.features.home.domain.CardTemplate;
import com.lorvarex.features.home.domain.NavAction;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.features.home.ui.activities.HomeActivityTest;
import com.lorvarex.mango.databinding.ViewCardTemplateRightImageBindingImpl;
import com.lorvarex.ui.fragments.ProductDetailFragment;
import com.lorvarex.ui.fragments.meds.MedFormFragmentTest;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import standin.server.StandInServer;

/** C2: Today shows the level's featured product the server offers as a card with its featured title; its tap opens the product's detail, titled once its image loads. */
@RunWith(RobolectricTestRunner.class)
public class FeaturedCardTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.shared();
    }

    /**
     * Returns the adapter position of the first card whose action is a NavAction to
     * action_productDetails, or -1 if no card matches. The instanceof check skips cards with other
     * action types before the cast.
     */
    static int featuredCard(TodayFragment today) {
        List<CardTemplate> cards = today.getViewModel().getCardsAdapter().getCards();
        for (int i = 0; i < cards.size(); i++)
            if (cards.get(i).getAction() instanceof NavAction && ((NavAction) cards.get(i).getAction()).getActionNavId() == R.id.action_productDetails) return i;
        return -1;
    }

    @Test(timeout = 240_000)
    public void featuredProductCardOpensItsDetail() throws Exception {
        HomeActivity home = HomeActivityTest.startHome();
        // Today shown anew (away to My Health and back): the first Today of a fresh install asks before the user has a level
        BottomNavigationView tabs = home.findViewById(R.id.nav_view);
        tabs.setSelectedItemId(R.id.navigation_medications);
        ShadowLooper.idleMainLooper();
        tabs.setSelectedItemId(R.id.overviewFragment);
        ShadowLooper.idleMainLooper();
        TodayFragment today = (TodayFragment) home.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
        // Cards arrive asynchronously, so the test waits until the featured card is present rather
        // than reading the list once.
        assertTrue(AppStart.await(() -> featuredCard(today) >= 0));
        RecyclerView list = TodayFragmentTest.findRecycler(today.getView());
        // RecyclerView creates view holders only during layout. A 1080 by 20000 pixel layout
        // leaves room for a long list, so findViewHolderForAdapterPosition can return a holder for
        // a card far down.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        // The position is recomputed against the current list before its bound item view is taken.
        android.view.View card = list.findViewHolderForAdapterPosition(featuredCard(today)).itemView;
        // The card is bound through the right-image template, and its mboundView1 holds the title
        // view.
        assertEquals("A coffee on us at level 1", ((ViewCardTemplateRightImageBindingImpl) DataBindingUtil.getBinding(card)).mboundView1.titleView.getText().toString());
        card.performClick();
        ShadowLooper.idleMainLooper();

        NavController nav = Navigation.findNavController(home, R.id.nav_host_fragment);
        assertEquals(R.id.productDetailFragment, nav.getCurrentDestination().getId());
        // After the tap, the detail is the nav host's primary navigation fragment.
        ProductDetailFragment detail = (ProductDetailFragment) home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(detail.getProductResponse().isFeatured());
        // The loop stops after ten settle rounds; if the title is still empty, the assertion below
        // reports it.
        for (int i = 0; i < 10 && detail.titleView.length() == 0; i++) MedFormFragmentTest.settle(); // the title is set once its image loads
        assertEquals("Coffee card from Bean Co", detail.titleView.getText().toString());
    }
}
