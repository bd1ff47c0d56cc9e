/*
 * Shows the detail screen for one InboxItem taken from the launching intent. The item's type picks
 * the fragment. Leaflet, mango and gift items are shown at once with the item under "inboxItem",
 * and their id is reported to InboxTracker. Drug-like types are first loaded through InboxTracker,
 * and the fragment is built from the bundle it returns in a callback. The destroyed flag stops
 * that late callback from touching a finished activity.
 */
package com.lorvarex.mango;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.lorvarex.activities.MangoActivity;
import com.lorvarex.mango.fragments.DrugDataCallback;
import com.lorvarex.mango.fragments.DrugFragment;
import com.lorvarex.mango.fragments.GiftFragment;
import com.lorvarex.mango.fragments.LeafletFragment;
import com.lorvarex.mango.fragments.MangoItemFragment;
import com.lorvarex.mango.fragments.OtcListFragment;
import com.lorvarex.types.InboxItem;
import com.lorvarex.types.InboxItem.InboxItemType;
import com.lorvarex.util.InboxTracker;

import java.io.Serializable;

public class MyMedInboxDetailActivity extends MangoActivity {
    /**
     * Protected and set in onCreate before any fragment is shown, since both show paths replace
     * into this manager and container.
     */
    protected FragmentManager fm;
    protected int fragmentLayoutId;
    /**
     * Set in onDestroy and checked by the asynchronous drug-data callback.
     */
    private boolean destroyed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_med_inbox_detail);

        fm = getSupportFragmentManager();
        fragmentLayoutId = R.id.fl_my_med_inbox_detail;

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Intent intent = getIntent();
        Serializable extra = intent.getSerializableExtra("MyMedInboxFragment");
        // The extra must be present. A missing item leaves this null, and the switch below would
        // throw.
        InboxItem inboxItem = (InboxItem) extra;

        // A type not listed here leaves the container empty.
        switch (inboxItem.getType()) {
            case INFO:
                showLeafletItem(inboxItem);
                break;
            case MANGO:
                showMangoItem(inboxItem);
                break;
            case GIFT:
                showGiftItem(inboxItem);
                break;
            case FOOD:
            case RX:
            case OTC:
            case OTC_LIST:
                showDrugItem(inboxItem);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Set before the superclass teardown so that a callback arriving afterwards sees it.
        destroyed = true;
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected (MenuItem item) {
        boolean result;

        switch (item.getItemId()) {
            case android.R.id.home:
                // Home returns to the previous screen rather than a declared parent.
                super.onBackPressed();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    private void showLeafletItem(InboxItem inboxItem) {
        showFragment(new LeafletFragment(), inboxItem);
        InboxTracker.track(this, inboxItem.getId());
    }

    private void showMangoItem(InboxItem item) {
        showFragment(new MangoItemFragment(), item);
        InboxTracker.track(this, item.getId());
    }

    private void showGiftItem(InboxItem item) {
        showFragment(new GiftFragment(), item);
        InboxTracker.track(this, item.getId());
    }

    private void showDrugItem(final InboxItem item) {

        // The fragment is only shown once the callback delivers its arguments, so the container
        // stays empty until then.
        InboxTracker.track(getApplicationContext(), item, new DrugDataCallback() {
            @Override
            public void onDataLoaded(Bundle newArgs) {
                if (destroyed) {
                    return;
                }
                if (item.getType() == InboxItemType.FOOD
                        || item.getType() == InboxItemType.RX
                        || item.getType() == InboxItemType.OTC) {

                    Fragment mangoDrugFragment = new DrugFragment();
                    mangoDrugFragment.setArguments(newArgs);
                    // commitAllowingStateLoss lets the replace go through even if the callback
                    // arrives after the activity has saved its state, where commit would throw.
                    fm.beginTransaction().replace(fragmentLayoutId, mangoDrugFragment).commitAllowingStateLoss();

                } else if (item.getType() == InboxItemType.OTC_LIST) {
                    OtcListFragment otcLisFragment = new OtcListFragment();
                    otcLisFragment.setArguments(newArgs);
                    // The list fragment is given the same container this activity replaces into.
                    otcLisFragment.setContainerId(fragmentLayoutId);
                    fm.beginTransaction().replace(fragmentLayoutId, otcLisFragment).commitAllowingStateLoss();
                }
            }
        });
    }

    /**
     * Uses plain commit because it runs during onCreate, before any state has been saved.
     */
    private void showFragment(Fragment fragment, InboxItem item) {
        Bundle b = new Bundle();
        b.putSerializable("inboxItem", item);
        fragment.setArguments(b);
        fm.beginTransaction().replace(fragmentLayoutId, fragment).commit();
    }
}
