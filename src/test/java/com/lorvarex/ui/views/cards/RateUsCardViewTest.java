package com.lorvarex.ui.views.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvarex.R;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.features.home.domain.CardTemplate;
import com.lorvarex.features.home.domain.CardType;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.features.home.ui.activities.HomeActivityTest;
import com.lorvarex.features.home.ui.fragments.TodayFragment;
import com.lorvarex.features.home.ui.fragments.TodayFragmentTest;
import com.lorvarex.ui.fragments.meds.MedFormFragmentTest;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import standin.server.StandInServer;

/** L9: at an even level Today shows the rate-us card; "rate us" opens the Play Store once and the card stays away. */
@RunWith(RobolectricTestRunner.class)
public class RateUsCardViewTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.shared();
    }

    @Test
    public void rateUsOpensPlayStore() throws Exception {
        HomeActivityTest.startHome();
        // The level is written after the first home start, and a fresh HomeActivity is then built,
        // whose Today fragment supplies the cards checked below.
        MangoORM.transact(() -> MangoORM.getUser().setLevel(2));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        MedFormFragmentTest.settle();
        TodayFragment today = MedFormFragmentTest.shown(home, TodayFragment.class);
        List<CardTemplate> cards = today.getViewModel().getCardsAdapter().getCards();
        int position = -1;
        // Whichever RATE_US card comes last in the adapter gives the position; position stays -1
        // when there is none, which the next assertion catches.
        for (int i = 0; i < cards.size(); i++) if (cards.get(i).getCardType() == CardType.RATE_US) position = i;
        assertTrue(position >= 0);
        RecyclerView list = TodayFragmentTest.findRecycler(today.requireView());
        // Measuring and laying out by hand in a 20000-pixel-tall frame lets the RecyclerView bind
        // holders far down the list, since findViewHolderForAdapterPosition gives null for a
        // position that is not laid out.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        RateUsCardView card = (RateUsCardView) list.findViewHolderForAdapterPosition(position).itemView;
        card.buttonsView.findViewById(R.id.right_button_container).performClick();
        Intent store = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The data string must end in "id=" plus this app's package name, so the listing opened is
        // this app's own.
        assertTrue(store.getDataString().endsWith("id=" + home.getPackageName()));
        assertFalse(MangoORM.getUser().isCanRequestRating());
        assertTrue(card.shouldHide());
    }
}
