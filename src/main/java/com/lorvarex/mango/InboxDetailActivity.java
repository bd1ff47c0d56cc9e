/*
 * Shows one inbox item, passed as a serializable "inboxItem" extra, by choosing a detail fragment
 * from the item's type. The fragment receives the whole extras bundle as arguments and is placed
 * in fl_inbox_detail through FragmentNavigator. FOOD, RX and OTC share DrugFragment, and OTC_LIST,
 * INFO, GIFT and MANGO each get their own fragment and tag. The result is set to RESULT_OK at
 * creation, and Up acts like Back.
 */
package com.lorvarex.mango;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.lorvarex.activities.MangoActivity;
import com.lorvarex.mango.fragments.DrugFragment;
import com.lorvarex.mango.fragments.FragmentNavigator;
import com.lorvarex.mango.fragments.GiftFragment;
import com.lorvarex.mango.fragments.InboxItemFragment;
import com.lorvarex.mango.fragments.LeafletFragment;
import com.lorvarex.mango.fragments.MangoItemFragment;
import com.lorvarex.mango.fragments.OtcListFragment;
import com.lorvarex.types.InboxItem;
import com.lorvarex.types.InboxItem.InboxItemType;

public class InboxDetailActivity extends MangoActivity {
  public static final String TAG = "InboxDetailActivity";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_inbox_detail);
    // Set before anything else, so the caller receives RESULT_OK however the screen is left,
    // unless a later setResult changes it.
    setResult(Activity.RESULT_OK);
    Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
    if (myToolbar != null) {
      setSupportActionBar(myToolbar);
    }
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    Bundle inputBundle = getIntent().getExtras();
    // The intent must carry extras with an InboxItem under this key; a missing bundle or item
    // fails here or at getType below.
    InboxItem inboxItem = (InboxItem) inputBundle.getSerializable("inboxItem");

    // Three item types share the drug detail fragment; a type not named in any branch shows no
    // fragment and leaves the container empty.
    if (inboxItem.getType() == InboxItemType.FOOD ||
        inboxItem.getType() == InboxItemType.RX ||
        inboxItem.getType() == InboxItemType.OTC) {
      InboxItemFragment drugFragment = new DrugFragment();
      drugFragment.setArguments(inputBundle);
      // Each branch passes the same container id and the same two false flags; only the fragment
      // class and its tag differ.
      FragmentNavigator.show(
          getSupportFragmentManager(),
          R.id.fl_inbox_detail,
          drugFragment,
          "InboxDetailFragment",
          false,
          false);
    } else if (inboxItem.getType() == InboxItemType.OTC_LIST) {
      OtcListFragment otcListFragment = new OtcListFragment();
      otcListFragment.setArguments(inputBundle);
      FragmentNavigator.show(
          getSupportFragmentManager(),
          R.id.fl_inbox_detail,
          otcListFragment,
          "InboxOtcListFragment",
          false,
          false);
    } else if (inboxItem.getType() == InboxItemType.INFO) {
      LeafletFragment leafletFragment = new LeafletFragment();
      leafletFragment.setArguments(inputBundle);
      FragmentNavigator.show(
          getSupportFragmentManager(),
          R.id.fl_inbox_detail,
          leafletFragment,
          "InboxWebViewFragment",
          false,
          false);
    } else if (inboxItem.getType() == InboxItemType.GIFT) {
      GiftFragment giftfragment = new GiftFragment();
      giftfragment.setArguments(inputBundle);
      FragmentNavigator.show(
          getSupportFragmentManager(),
          R.id.fl_inbox_detail,
          giftfragment,
          "InboxGiftViewFragment",
          false,
          false);
    }
    else if (inboxItem.getType() == InboxItemType.MANGO) {
      MangoItemFragment fragment = new MangoItemFragment();
      fragment.setArguments(inputBundle);
      FragmentNavigator.show(
          getSupportFragmentManager(),
          R.id.fl_inbox_detail,
          fragment,
          "InboxMessageDetailFragment",
          false,
          false);
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean result = true;

    switch (item.getItemId()) {
      case android.R.id.home:
        // Up goes back to whichever screen launched this activity, not to a fixed parent.
        super.onBackPressed();
        break;
      default:
        result = super.onOptionsItemSelected(item);
        break;
    }

    return result;
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
  }
}
